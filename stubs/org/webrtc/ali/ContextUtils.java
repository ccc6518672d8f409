// Stand-in for AliRTC's WebRTC utilities (org.webrtc.ali.ContextUtils), which no registry serves: the
// application context the engine was created with.
package org.webrtc.ali;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
