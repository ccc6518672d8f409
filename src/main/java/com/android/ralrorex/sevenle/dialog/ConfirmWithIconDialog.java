/*
 * Shows a confirmation dialog with an icon, a message and two buttons, then reports which button
 * was pressed. A caller registers a callback with setCallback, then calls show with a request id
 * and an opaque data object. Both are stored and handed back unchanged to the callback's ok or
 * cancel method, after which the dialog dismisses itself.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;

public class ConfirmWithIconDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog implements View.OnClickListener {

    public ImageView img;
    public TextView info;
    public TextView cancel;
    public TextView ok;
    /**
     * Caller-chosen request id, so one callback can tell several confirmations apart; it is passed
     * back exactly as given.
     */
    public int id;
    public Object data;
    public ConfirmWithIconDialogCallBack callback;

    public ConfirmWithIconDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmWithIconDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmWithIconDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View contentView) {
        info = find_view(R.id.info);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);
        img = find_view(R.id.img);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * Null or empty strings and an img of 0 leave the layout's current text or background, so
     * reusing the dialog with empty values keeps whatever the previous call set.
     */
    public void show(int id, int img, String info, String cancel, String ok, Object data) {
        this.id = id;
        this.data = data;
        super.show();
        if (!TextUtils.isEmpty(info)) {
            this.info.setText(info);
        }
        if (!TextUtils.isEmpty(cancel)) {
            this.cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            this.ok.setText(ok);
        }
        if (img != 0) {
            this.img.setBackgroundResource(img);
        }
    }

    public void setCallback(ConfirmWithIconDialogCallBack callback) {
        this.callback = callback;
    }

    /**
     * Both buttons call the callback before dismissing, so a callback must be set before either
     * button is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                this.callback.cancel(id, data);
                dismiss();
                break;
            case R.id.ok:
                this.callback.ok(id, data);
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_with_icon_dialog;
    }

    public interface ConfirmWithIconDialogCallBack {
        public void ok(int id, Object data);

        public void cancel(int id, Object data);
    }
}
