/*
 * Converts dp and sp to pixels with the context's own display metrics.
 */
package com.module.tools.util;

import android.content.Context;

/**
 * dp and sp to pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which is 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
