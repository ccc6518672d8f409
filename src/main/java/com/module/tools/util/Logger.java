package com.module.tools.util;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class Logger {

    private static final String TAG = "sevenle";

    public static void d(String msg) {
        // String.valueOf lets a null message be logged as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
