/*
 * Stores the logged-in account and its token as strings in a private SharedPreferences file named
 * IM, so they survive app restarts. init must run first, because every read and write goes through
 * the stored Context.
 */
package com.module.tools.im.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统配置信息管理
 */
public class IMPreferences {

    private static final String KEY_USER_ACCOUNT = "account";

    private static final String KEY_USER_TOKEN = "token";

    private static Context context;

    public static void init(Context context) {
        IMPreferences.context = context;
    }

    /**
     * 保存当前账号
     */
    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    /**
     * 获取上次登录的账号
     */
    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    /**
     * 保存当前账号的token
     */
    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    /**
     * 获取当前账号的token
     */
    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // commit writes synchronously, so a later getUserAccount or getUserToken call sees the new
        // value at once.
        editor.commit();
    }

    private static String getString(String key) {
        // Returns null when the key was never saved, for example before the first login.
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("IM", Context.MODE_PRIVATE);
    }
}
