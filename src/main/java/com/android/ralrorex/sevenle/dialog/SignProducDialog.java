/*
 * Full-screen dialog built from the sign_produc_dialog layout that shows a title, body text, a
 * button label and an image loaded from a URL. initViews binds the four views and wires the
 * button. show(int, String, String, String, String, Object) then stores the id and payload, shows
 * the dialog and overwrites only the parts whose argument is non-empty. Pressing the button
 * dismisses the dialog.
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

public class SignProducDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog implements View.OnClickListener {

    public TextView title;
    public TextView info;
    public TextView ok;
    public ImageView iv;
    public TipDialogCallback callback;
    public int id;
    public Object data;

    public interface TipDialogCallback {
        void tipEnter(int id, Object data);
    }

    public SignProducDialog(@NonNull Context context) {
        super(context);
    }

    public SignProducDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SignProducDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        title = (TextView) find_view(R.id.title);
        info = (TextView) find_view(R.id.info);
        ok = (TextView) find_view(R.id.ok);
        iv = (ImageView) find_view(R.id.iv);
        ok.setOnClickListener(this);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Passing null for Titlestr therefore keeps the
     * title from the layout or from an earlier show, and an empty urlStr leaves the current image
     * in place rather than clearing it.
     */
    public void show(int id,String urlStr,String Titlestr,String contentStr, String okStr, Object data) {
        this.id = id;
        this.data = data;
        super.show();
        if (!TextUtils.isEmpty(Titlestr)) title.setText(Titlestr);
        if (!TextUtils.isEmpty(contentStr)) info.setText(contentStr);
        if (!TextUtils.isEmpty(okStr)) ok.setText(okStr);
        if (!TextUtils.isEmpty(urlStr)) ImageLoad.loadImage(activity,urlStr,iv);

    }

    public void setCallback(TipDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                dismiss();
                break;
        }

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.sign_produc_dialog;
    }

}
