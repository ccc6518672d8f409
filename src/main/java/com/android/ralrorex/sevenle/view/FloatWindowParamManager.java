package com.android.ralrorex.sevenle.view;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Window parameters of a floating window drawn over other apps.
 */
public class FloatWindowParamManager {

    /**
     * A window over other apps that takes no focus; fullscreen fills the screen, else it wraps
     * its content; touchable lets it receive touches, else they pass through it.
     */
    public static WindowManager.LayoutParams getFloatLayoutParam(boolean fullscreen, boolean touchable) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows over other apps;
        // TYPE_PHONE serves older versions. Both need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // A format with alpha lets transparent parts show what is behind.
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input and the back key with the app beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (!touchable) {
            // With NOT_TOUCHABLE, touches reach whatever lies under the window.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        int size = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = size;
        layoutParams.height = size;
        return layoutParams;
    }
}
