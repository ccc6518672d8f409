/*
 * Bottom dialog asking the user to confirm one action, with an optional title. Close just
 * dismisses, while ok calls comfirmCenter on the callback, if any, and then dismisses.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;

public class ConfirmBottomDialog extends FullScreenDialog implements View.OnClickListener {
    TextView tv_title;
    String title;

    public ConfirmBottomDialog(@NonNull Context context) {
        super(context);
    }


    public void setCallback(ConfirmBottomDialogCallback callback) {
        this.callback = callback;
    }

    ConfirmBottomDialogCallback callback;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews(View view) {

        // Tapping outside dismisses the dialog without calling the callback.
        setCanceledOnTouchOutside(true);

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);

        tv_title = find_view(R.id.tv_title);
    }

    public void show(String title) {
        this.title = title;
        super.show();

        // An empty or null title keeps whatever title the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.exit_room_dialog;
    }

    @Override
    public void onClick(View v) {
        // Close never notifies the callback, so only ok signals confirmation.
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.ok:
                if (callback != null) {
                    callback.comfirmCenter();
                }
                dismiss();
                break;
        }
    }


    /**
     * 回调
     */
    public interface ConfirmBottomDialogCallback {

        /**
         * Called once when ok is pressed, before the dialog dismisses.
         */
        void comfirmCenter();
    }
}
