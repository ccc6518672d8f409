/*
 * Follows the same inflate-and-style flow as FullScreenActivityDialog, but holds its activity
 * typed as AppCompatActivity. Subclasses give a layout id and bind views in initViews. onCreate,
 * run on the first show, inflates that layout, sets it as content and calls initViews. It then
 * sizes the window to full width and wrapped height at getGravity, with transparent, unpadded
 * decor.
 */
package com.android.ralrorex.sevenle.dialog;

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
import androidx.appcompat.app.AppCompatActivity;

public abstract class FullScreenDialog extends Dialog {

    public View contentView;
    public AppCompatActivity activity;

    public FullScreenDialog(@NonNull Context context) {
        super(context);
        setActivity(context);
    }

    public FullScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setActivity(context);
    }

    protected FullScreenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setActivity(context);
    }

    /**
     * Throws ClassCastException when the context is not an AppCompatActivity, so the dialog must
     * be built from one.
     */
    public void setActivity(Context activity) {
        this.activity = (AppCompatActivity) activity;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied; the window parameters below set the size instead.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), null);
        setContentView(contentView);

        initViews(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = getGravity();
        window.setAttributes(params);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Looks up views inside the inflated layout; calling it before onCreate fails because
     * contentView is still null.
     */
    public <T extends View> T find_view(int id) {
        return contentView.findViewById(id);
    }

    public abstract void initViews(View contentView);

    public abstract int getLayoutResourceId();

    public int getGravity() {
        return Gravity.CENTER;
    }
}
