package com.module.tools.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the tools module (login token, user id, settings). {@link #init} must run
 * once with the application context before any read or write. It shares its file with the app's
 * SharedPreferenceUtils: the login screens store the token there and the network layer reads it
 * here, and logging out clears it here.
 */
public class SharedPreferenceUtil {

    /** The one preferences file of the app. */
    public static final String FILE_NAME = "sevenle_share_data";

    /**
     * Null until init runs, so any read or write before then throws a NullPointerException.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Holding the application context keeps an activity passed in here from being held by this
        // static field.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply writes to disk in the background, but this process can read the new value at once.
        sp.edit().putString(key, value).apply();
    }

    /** The stored text, or null when none is stored. */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void saveInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /** The stored number, or 0 when none is stored. */
    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** The stored flag, or false when none is stored. */
    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
