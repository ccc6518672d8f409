/*
 * Gives dialog fragments a shared setup: onCreateView inflates the layout id a subclass supplies
 * and passes it to initLogic, then onStart sizes the window, makes it transparent and, unless
 * showBottomAnim is overridden to false, anchors it at the bottom with a slide animation. The
 * fragment registers itself as the dialog's key and cancel listener, so a back press or a cancel
 * reaches the optional OnDismissListener. Subclasses change behaviour only through the
 * setCancelable and showBottomAnim hooks and the protected callBack. The integer constants tag
 * dialog kinds for callers.
 */
package com.android.ralrorex.sevenle.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.android.ralrorex.sevenle.R;

/**
 * Base for dialog fragments that fill the width, have a transparent background and, by default,
 * slide in from the bottom.
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener,
        DialogInterface.OnCancelListener {
    /**
     * DIALOG_BIRTH has no initializer, so it holds 0.
     */
    public static int DIALOG_BIRTH;
    /**
     * With DIALOG_BIRTH at 0, the tags run 0 and 2 to 15, so no tag holds 1.
     */
    public static int DIALOG_GENDER = 2;
    public static int DIALOG_FOCUS = 3;
    public static int DIALOG_QQ = 4;
    public static int DIALOG_WECHAT = 5;
    public static int DIALOG_DRIVER = 6;
    public static int DIALOG_FOLLOW = 7;
    public static int DIALOG_CANCEL_FOLLOW = 8;
    public static int DIALOG_ROOM_SETTING = 9;

    public static int DIALOG_BLACK_LIST = 10;
    public static int DIALOG_ROOM_NAME = 11;
    public static int DIALOG_BLACK_IN = 12;

    public static int DIALOG_CLEAR_LOCATION = 13;

    public static int DIALOG_NORMAL_BOX = 14;
    public static int DIALOG_SUPER_BOX = 15;

    /**
     * Cached in onStart and set to null in onDestroy, so it is null before the first start and
     * after destruction.
     */
    protected Dialog dialog;
    private OnDismissListener mDismissListener;
    /**
     * Only stored here through setDialogCallBack; subclasses read it.
     */
    protected DialogCallBack callBack;

    public void setDialogCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The container is passed without attachToRoot, so the inflated layout is attached to it
        // and that container is returned.
        View view = inflater.inflate(getContentViewId(), container);
        initLogic(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
            dialog.setOnCancelListener(this);
            // The window is only sized after onStart, because getDialog() has no window before
            // then.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This calls the no-argument hook below, not DialogFragment's setCancelable(boolean);
            // a subclass returning false also disables the back-key branch in onKey.
            dialog.setCancelable(setCancelable());
            if (showBottomAnim()) {
                final Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.DialogBottomStyle);
                final WindowManager.LayoutParams attr = window.getAttributes();
                attr.x = 0;
                final int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                // Setting y to the screen height with the bottom animation style places the window
                // at the lower edge.
                attr.y = screenHeight;
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Pushes the edited attributes back to the window so the x, y and size changes
                // take effect.
                dialog.onWindowAttributesChanged(attr);
            }
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initLogic(View view);

    protected boolean setCancelable() {
        return true;
    }

    protected boolean showBottomAnim() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog = null;
    }

    /**
     * Acts only on ACTION_DOWN, so one back press dismisses once and notifies the listener once
     * from here.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // 返回键时关闭
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && setCancelable()) {
            DialogInterface dialog = dialogInterface;
            if (dialog != null) {
                dialog.dismiss();
                if (mDismissListener != null)
                    mDismissListener.onDismiss();
            }
        }
        // False even after dismissing, so the key event is never reported as consumed.
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Covers cancels that do not pass through onKey; with no listener set, nothing is
        // notified.
        if (mDismissListener != null)
            mDismissListener.onDismiss();
    }

    /**
     * Passing null stops both onKey and onCancel from notifying anyone.
     */
    public void setOnDismissListener(OnDismissListener l) {
        mDismissListener = l;
    }

    public interface OnDismissListener {
        /**
         * Dialog 消失后回调。
         */
        void onDismiss();
    }


}
