/*
 * Input dialog reused for several purposes. show stores an id and an arbitrary data object, fills
 * in whichever texts are non-empty and opens the dialog. Either button hands the id, the data and
 * the current text to the InputDialogCallback, then dismisses. setCallback must be called before a
 * button can be tapped.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;

/**
 * A dialog with a title and one line of text to edit; ok hands the text back to the callback.
 */
public class InputDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog
        implements View.OnClickListener {

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    public TextView title;
    public EditText info;
    public TextView cancel;
    public TextView ok;

    @Override
    public void initViews(View view) {
        // find_view comes from the FullScreenDialog base class.
        title = find_view(R.id.title);
        info = find_view(R.id.info);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * id and data are not read here; they go back to the callback unchanged, so one callback can
     * tell its dialogs apart.
     */
    public int id;
    public Object data;

    /**
     * Shows the dialog with the text to edit in infoStr; empty strings keep the layout's texts.
     */
    public void show(int id, String titleStr, String infoStr, String cancelStr, String okStr, Object data) {
        this.id = id;
        this.data = data;
        super.show();

        // Null or empty strings leave that view's current text as it is.
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        if (!TextUtils.isEmpty(infoStr)) {
            info.setText(infoStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            cancel.setText(cancelStr);
        }
        if (!TextUtils.isEmpty(okStr)) {
            ok.setText(okStr);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.input_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // callback is used without a null check, so a tap before setCallback fails. Cancel
                // also reports the typed text.
                callback.cancel(id, data, info.getText().toString());
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data, info.getText().toString());
                dismiss();
                break;
        }
    }

    public void setCallback(InputDialogCallback callback) {
        this.callback = callback;
    }

    public InputDialogCallback callback;

    /**
     * 回调
     */
    public interface InputDialogCallback {

        void ok(int id, Object obj, String info);

        void cancel(int id, Object obj, String info);
    }
}
