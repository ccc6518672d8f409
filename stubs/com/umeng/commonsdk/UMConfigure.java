// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk.UMConfigure), in place of the served common 9.5.6,
// whose MobclickAgent lacks the onEvent(Context, String, Map<String, Object>) the code calls: no statistics are
// collected or sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /** No test device is registered. */
    public static String[] getTestDeviceInfo(Context context) {
        return new String[0];
    }
}
