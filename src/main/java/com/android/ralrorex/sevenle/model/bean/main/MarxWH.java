/*
 * Mutable pair of int width and height, both 0 until assigned.
 */
package com.android.ralrorex.sevenle.model.bean.main;

public class MarxWH {
    public int width;
    public int height;
}
