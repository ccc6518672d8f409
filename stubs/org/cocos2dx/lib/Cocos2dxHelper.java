// Stand-in for the Cocos2d-x Java library (org.cocos2dx.lib.Cocos2dxHelper), which no registry serves: hands out
// the game activity that Cocos2dxActivity registered.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }
}
