/*
 * Keeps the Context passed to init in a static field for the life of the process.
 */
package com.module.tools.im.chat;

import android.content.Context;

public class P2PChatManager {
    private static Context context;


    /**
     * 初始化管理器
     */
    public static void init(Context context) {
        P2PChatManager.context = context;
    }


}
