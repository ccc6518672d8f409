package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list manager whose smooth scroll runs slowly, for a list that scrolls by itself.
 */
public class SmothLayoutManager extends LinearLayoutManager {

    /** Milliseconds to scroll one inch (LinearSmoothScroller's own speed is 25). */
    private static final float MILLISECONDS_PER_INCH = 200f;

    public SmothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is 200 / 480 ≈ 0.42, so 1000 px take
                // about 417 ms, against about 52 ms at the default 25.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
