package com.module.tools.util;

import android.content.Context;

/**
 * Reads the app's strings without a context at hand; {@link #init} must run once first.
 */
public class StringUtil {

    /**
     * Holds the application context only, so no activity is kept alive. It stays null until init,
     * and getString throws before then.
     */
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static String getString(int id) {
        return context.getString(id);
    }
}
