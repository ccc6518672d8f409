/*
 * Base for dialogs where the subclass supplies a layout and binds its views, while the base
 * inflates the layout and styles the window. On first creation onCreate inflates
 * getLayoutResourceId, installs it and calls initViews. It then stretches the window to full width
 * with content height at getGravity, and strips its padding and background.
 */
package com.android.ralrorex.sevenle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FullScreenActivityDialog extends Dialog {

    public View contentView;
    public Activity activity;

    public FullScreenActivityDialog(@NonNull Context context) {
        super(context);
        setActivity(context);
    }

    public FullScreenActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setActivity(context);
    }

    protected FullScreenActivityDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setActivity(context);
    }

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException during
     * construction.
     */
    public void setActivity(Context activity) {
        this.activity = (Activity) activity;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView stays null until this runs, so find_view only works from initViews onward.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), null);
        setContentView(contentView);

        initViews(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = getGravity();
        window.setAttributes(params);
        // Clearing the decor padding and making both backgrounds transparent lets the layout reach
        // the screen edges and show its own background.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public <T extends View> T find_view(int id) {
        return contentView.findViewById(id);
    }

    public abstract void initViews(View contentView);

    public abstract int getLayoutResourceId();

    /**
     * Centre by default; subclasses override it, as GameInputTextDialog does with BOTTOM.
     */
    public int getGravity() {
        return Gravity.CENTER;
    }
}
