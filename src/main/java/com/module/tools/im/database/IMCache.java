/*
 * Holds the current IM account and a Context in static fields, shared by every caller in the
 * process.
 */
package com.module.tools.im.database;

import android.content.Context;

public class IMCache {

    private static String account;

    private static Context context;

    public static void init(Context context) {
        IMCache.context = context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        IMCache.account = account;
    }
}
