/*
 * Reads the screen height in pixels from the context's display metrics.
 */
package com.android.ralrorex.sevenle.custom_view.recyclerview_gallery;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
