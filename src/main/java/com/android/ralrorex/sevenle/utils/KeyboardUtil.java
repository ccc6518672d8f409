package com.android.ralrorex.sevenle.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtil {

    /** Hides the keyboard of the activity's focused view (the context must be an activity). */
    public static void hideSoftInput(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view, the decor view lends its window token, which belongs to the
            // same window, so the keyboard still closes.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(View view) {
        showSoftInput(view.getContext(), view);
    }

    public static void showSoftInput(Context context, View view) {
        // The view is made focusable first; otherwise requestFocus fails and the keyboard has no
        // view to type into.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** True when the keyboard covers more than a quarter of the activity's window. */
    public static boolean isShowSoftInput(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int height = decorView.getRootView().getHeight();
        // Example: a root height of 2000 with a visible bottom of 1400 leaves 600 px, which is
        // more than 500, so the keyboard counts as shown.
        return height - rect.bottom > height / 4;
    }
}
