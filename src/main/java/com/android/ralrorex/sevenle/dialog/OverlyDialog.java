/*
 * A centered confirm dialog with cancel and ok buttons. It reports the tapped button, with the id
 * given to show, through OverlyDialogCallback and then dismisses itself. Whether it can be closed
 * without a button depends on the hosting activity, which is checked when the views are set up.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.room.RoomActivity;

public class OverlyDialog extends FullScreenDialog implements View.OnClickListener {

    public TextView cancel;
    public TextView ok;
    public int id;

    public OverlyDialog(@NonNull Context context) {
        super(context);
    }

    public OverlyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OverlyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public OverlyDialogCallback callback;

    public void setCallback(OverlyDialogCallback callback) {
        this.callback = callback;
    }

    public interface OverlyDialogCallback {

        void overlayOk(int id);

        void overlayCancel(int id);
    }

    @Override
    public void initViews(View view) {

        // Inside RoomActivity a tap outside or the back key closes it. Inside MainActivity only
        // the buttons do. Any other host keeps the dialog's existing setting.
        if (getActivity() instanceof RoomActivity) {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } else if (getActivity() instanceof MainActivity) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        cancel = (TextView) find_view(R.id.cancel);
        ok = (TextView) find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

    }

    /**
     * Stores the id that will be handed back to whichever callback method the tapped button
     * triggers.
     */
    public void show(int id) {
        this.id = id;
        super.show();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.overly_dialog;
    }

    /**
     * The callback runs before dismiss and is called without a null check, so setCallback must
     * come before the dialog is shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                callback.overlayCancel(id);
                dismiss();
                break;

            case R.id.ok:
                callback.overlayOk(id);
                dismiss();
                break;
        }
    }

}
