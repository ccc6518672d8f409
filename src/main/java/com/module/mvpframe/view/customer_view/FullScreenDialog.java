/*
 * A dialog that inflates a subclass-supplied layout, passes the inflated view to initViews, and
 * then shapes its window. The window fills the screen width, wraps the content height and is
 * placed by getGravity. Decor padding and background are removed so the layout draws edge to edge.
 * Each constructor casts its context to AppCompatActivity.
 */
package com.module.mvpframe.view.customer_view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class FullScreenDialog extends Dialog {

    public AppCompatActivity activity;
    public View contentView;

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

    public void setActivity(Context context) {
        // A context that is not an AppCompatActivity, such as the application context, makes this
        // cast throw ClassCastException during construction.
        activity = (AppCompatActivity) context;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null root, the layout's root width and height attributes are not applied, so the
        // window sizing below decides the dialog's size.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutResourceId(),null);
        setContentView(contentView);
        // initViews runs before the window attributes change, so subclasses set up their views
        // against the unsized window.
        initViews(contentView);
        Window win = getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = getGravity();
        win.setAttributes(layoutParams);
        // Without removing the decor padding, MATCH_PARENT would still leave a gap at the screen
        // edges.
        win.getDecorView().setPadding(0,0,0,0);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Override this to place the dialog elsewhere, for example Gravity.BOTTOM for a bottom sheet.
     */
    public  int getGravity(){
        return Gravity.CENTER;
    }
    public abstract int getLayoutResourceId();

    public abstract void initViews(View view);


    @SuppressWarnings("unchecked")
    public <T extends View> T find_view(int id) {
        // contentView is set only in onCreate, so calling this before the dialog is created throws
        // NullPointerException.
        return (T) contentView.findViewById(id);
    }

}
