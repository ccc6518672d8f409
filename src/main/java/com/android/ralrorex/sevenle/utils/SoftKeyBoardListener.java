/*
 * Watches each layout pass of the decor view and compares the window's visible height with the
 * last height taken as settled. A drop of more than 200 px is reported as the keyboard showing,
 * and a rise of more than 200 px as it hiding, each with the change in px. Callbacks go to
 * whatever listener setListener set last, and this class never removes its layout listener.
 */
package com.android.ralrorex.sevenle.utils;

import android.app.Activity;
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
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records the starting height; 0 means no height has
                // been taken yet.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 px or less neither report nor move the stored height, so several
                // small changes can add up past the limit.
                int change = rootViewVisibleHeight - visibleHeight;
                // Example: settled 2000 and visible 1200 give change 800, so keyBoardShow(800) is
                // called and 1200 becomes the settled height.
                if (change > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(change);
                    }
                    // The height is saved even when no listener is set, so a listener set later is
                    // measured from the current state.
                    rootViewVisibleHeight = visibleHeight;
                } else if (-change > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(-change);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
