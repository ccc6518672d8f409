package com.android.ralrorex.sevenle.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.module.tools.util.SharedPreferenceUtil;

/**
 * The app's key-value store (login token, user id, room and level flags), in the same file as the
 * tools module's {@link SharedPreferenceUtil}.
 */
public class SharedPreferenceUtils {

    private static SharedPreferenceUtils instance;

    private final Context appContext;
    private final SharedPreferences sp;

    private SharedPreferenceUtils(Context appContext) {
        this.appContext = appContext;
        // Both helpers read and write the same file, so a key written through one is seen by the
        // other.
        sp = appContext.getSharedPreferences(SharedPreferenceUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The store of the context's application (made again when the application changes). */
    public static synchronized SharedPreferenceUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The context is compared by identity, so only a different application object rebuilds the
        // store.
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPreferenceUtils(appContext);
        }
        return instance;
    }

    /** Stores a String, Integer, Boolean, Long or Float under its own type; anything else as text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // A key must always be read with the type it was stored under; getInt on a key written as
        // text throws ClassCastException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value removes the key, so getString then gives "". A Double or other type is
            // stored as its toString text.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk later, but reads in this process see the new value at once.
        editor.apply();
    }

    /** The stored text, or "" when none is stored. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /** The stored number, or 0 when none is stored. */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }
}
