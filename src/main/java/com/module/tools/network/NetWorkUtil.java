package com.module.tools.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network. The no-argument form uses the context given to
 * {@link #init}; before that it answers true and lets the request itself fail.
 */
public class NetWorkUtil {

    private static Context context;

    public static void init(Context appContext) {
        // Only the application context is kept, so this static field never holds an activity.
        context = appContext.getApplicationContext();
    }

    public static boolean isNetworkAvailable() {
        return context == null || isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            // A missing connectivity service counts as no network.
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as no network.
        return info != null && info.isConnected();
    }
}
