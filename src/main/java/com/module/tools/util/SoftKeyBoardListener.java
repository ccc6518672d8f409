package com.module.tools.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, from the change of its window's
 * visible height.
 */
public class SoftKeyBoardListener {

    /** A change of the visible height larger than this (px) counts as the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private final OnSoftKeyBoardChangeListener listener;

    /**
     * Only the layout listener refers to this object, so it lives as long as the window's view
     * tree.
     */
    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline. A window that opens with the
                // keyboard already up takes that height as its baseline.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // The visible height falls from 2000 to 1200: the change is 800, reported as a
                // show of 800. Going back to 2000 reports a hide of 800.
                int change = rootViewVisibleHeight - visibleHeight;
                if (change > MIN_KEYBOARD_HEIGHT) {
                    SoftKeyBoardListener.this.listener.keyBoardShow(change);
                    // The baseline moves only when a change is reported. Smaller shifts leave it
                    // alone and so add up: two drops of 150 px report a show of 300.
                    rootViewVisibleHeight = visibleHeight;
                } else if (-change > MIN_KEYBOARD_HEIGHT) {
                    SoftKeyBoardListener.this.listener.keyBoardHide(-change);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /** Starts listening on the window of the activity the context is; other contexts are ignored. */
    public static void setListener(Context context, OnSoftKeyBoardChangeListener listener) {
        // For any other context no listener is attached and no error is raised.
        if (context instanceof Activity) {
            new SoftKeyBoardListener((Activity) context, listener);
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
