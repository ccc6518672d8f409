/*
 * One-button prompt with an image, built from tip_with_icon_layout. initViews binds the message,
 * button and image and turns off dismissal by touching outside, so the button is the way the
 * prompt is closed. show stores the id and payload, shows the dialog, and fills in the image,
 * message and label where they are given. The button passes the id and payload to
 * TipWithIconDialogCallback when one is set and then dismisses.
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
import com.android.ralrorex.sevenle.glide.ImageLoad;

public class TipWithIconDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog implements View.OnClickListener {
    public TextView info;
    public TextView ok;
    public ImageView img;
    public TipWithIconDialogCallback callback;
    public int id;
    public Object data;

    public interface TipWithIconDialogCallback {
        void tipEnter(int id, Object data);
    }

    public TipWithIconDialog(@NonNull Context context) {
        super(context);
    }

    public TipWithIconDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipWithIconDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {

        info = (TextView) find_view(R.id.info);
        ok = (TextView) find_view(R.id.ok);
        img = (ImageView) find_view(R.id.img);
        ok.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    public void show(int id, int imgInt, String infoStr, String okStr, Object data) {
        this.id = id;
        this.data = data;
        super.show();
        // An imgInt of 0 skips the load and keeps whatever image the view already shows. Any other
        // value is handed to ImageLoad together with the dialog's activity.
        if (imgInt != 0) ImageLoad.loadImage(activity, imgInt, img);
        if (!TextUtils.isEmpty(infoStr)) info.setText(infoStr);
        if (!TextUtils.isEmpty(okStr)) ok.setText(okStr);
    }

    public void setCallback(TipWithIconDialogCallback callback) {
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
        return R.layout.tip_with_icon_layout;
    }

}
