package com.module.tools.util;

import android.content.Context;

/**
 * Screen and status bar sizes in pixels.
 */
public class ScreenUtils {

    /**
     * In pixels, and for the current orientation, so width and height swap when the screen turns.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The status bar's height from the system dimension, 0 when the system names none. */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension, which the check below
        // relies on.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
