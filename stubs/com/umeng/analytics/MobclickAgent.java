// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): events and sign-ins are accepted and
// not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> attributes) {
    }

    public static void onProfileSignIn(String userId) {
    }

    /** How pages are counted. */
    public enum PageMode {
        AUTO
    }
}
