/*
 * Bottom dialog offering four fixed PK durations. Choosing one passes its number to the registered
 * callback and closes the dialog, while the close view and taps outside simply dismiss it without
 * a choice.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.android.ralrorex.sevenle.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PKSelectTimeDialog extends FullScreenDialog implements View.OnClickListener {
    /**
     * Optional receiver of the chosen duration; when null, a choice just closes the dialog.
     */
    PKSelectTimeDialogCallback callback;

    public void setCallback(PKSelectTimeDialogCallback callback) {
        this.callback = callback;
    }

    public PKSelectTimeDialog(Context context) {
        super(context);
    }

    public PKSelectTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PKSelectTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        // Touching outside cancels the dialog, the same as the close view, with no value sent.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.ll_1).setOnClickListener(this);
        findViewById(R.id.ll_3).setOnClickListener(this);
        findViewById(R.id.ll_5).setOnClickListener(this);
        findViewById(R.id.tv_10).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Each option sends its value first and then dismisses, so the callback runs while the dialog
     * is still showing. The values passed are 1, 3, 5 and 10, matching the minute labels beside
     * each case.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_1://1min
                if (callback != null) {
                    callback.setPKTime(1);
                }
                dismiss();
                break;
            case R.id.ll_3://3min
                if (callback != null) {
                    callback.setPKTime(3);
                }
                dismiss();
                break;
            case R.id.ll_5://5min
                if (callback != null) {
                    callback.setPKTime(5);
                }
                dismiss();
                break;
            case R.id.tv_10://10min
                if (callback != null) {
                    callback.setPKTime(10);
                }
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pk_select_time_dialog;
    }

    public interface PKSelectTimeDialogCallback {
        /**
         * Receives the selected duration as one of 1, 3, 5 or 10.
         */
        void setPKTime(int time);
    }
}
