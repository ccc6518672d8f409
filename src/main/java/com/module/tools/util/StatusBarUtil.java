package com.module.tools.util;

import android.content.res.Resources;

/**
 * Status bar facts.
 */
public class StatusBarUtil {

    /** The status bar's height in pixels from the system dimension, 0 when there is none. */
    public static int getStatusBarHeight() {
        // System resources need no context, so this works before any activity exists.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
