/*
 * Same one-button prompt flow as TipDialog, but inflated from the tip_with_gray_dialog layout.
 * show stores the id and payload, displays the dialog, and sets the message and button label when
 * they are non-empty. The button reports the id and payload through this class's own nested
 * TipDialogCallback, when one is set, before dismissing. That interface is a separate type from
 * TipDialog's, so a listener must implement the one declared here.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;

public class TipWithGrayDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog implements View.OnClickListener {
    public TextView info;
    public TextView ok;
    public TipDialogCallback callback;
    public int id;
    public Object data;

    public interface TipDialogCallback {
        void tipEnter(int id, Object data);
    }

    public TipWithGrayDialog(@NonNull Context context) {
        super(context);
    }

    public TipWithGrayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipWithGrayDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {

        info = (TextView) find_view(R.id.info);
        ok = (TextView) find_view(R.id.ok);
        ok.setOnClickListener(this);
    }

    public void show(int id, String infoStr, String okStr, Object data) {
        this.id = id;
        this.data = data;
        super.show();
        // Null or empty strings keep the layout's text, or the text from an earlier show, because
        // TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(infoStr)) info.setText(infoStr);
        if (!TextUtils.isEmpty(okStr)) ok.setText(okStr);
    }

    public void setCallback(TipDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                if (callback != null) callback.tipEnter(id, data);
                dismiss();
                break;
        }

    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.tip_with_gray_dialog;
    }

}
