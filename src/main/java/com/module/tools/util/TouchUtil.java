/*
 * Tests whether a touch lies strictly inside a view's own width and height. init only stores a
 * Context.
 */
package com.module.tools.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸view检测的判断类（判断是否在范围内）
 */

public class TouchUtil {
    private static Context context;
    public static void init(Context appCtx){
        context = appCtx;
    }

    public static boolean isTouchingTheView(View v, MotionEvent event) {
        int width = v.getWidth();
        int height = v.getHeight();
        // Edges are excluded, so an x of 0 or of width returns false.
        return (event.getX() > 0) && (event.getX() < width) &&
                (event.getY() > 0) && (event.getY() < height);
    }
}
