/*
 * Base values for loader ids per group. The three bases are 10000 apart.
 */
package com.android.ralrorex.sevenle.model.loader;

/**
 * DESC : 加载类id相联初始值
 */
public class LoaderStartOffset {
    public static int AD = 30000;
    public static int GALLERY = 10000;
    public static int LOADABLE_IMAGE_VIEW = 20000;
}
