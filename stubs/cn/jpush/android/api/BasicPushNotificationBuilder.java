// Stand-in for JPush (cn.jpush.android.api.BasicPushNotificationBuilder), which no registry serves: the look of
// push notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
