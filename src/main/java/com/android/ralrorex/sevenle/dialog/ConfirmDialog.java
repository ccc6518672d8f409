/*
 * General confirm dialog with a title, a message, and cancel and ok texts. show records an id and
 * a data object, opens the dialog and overrides only the texts that are non-empty, parsing the
 * message as HTML. Either button passes the same id and data back to the callback, so the callback
 * can tell which request it answers, and then dismisses the dialog.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;

import org.xml.sax.XMLReader;

public class ConfirmDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog
        implements View.OnClickListener {

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TextView title;
    public TextView info;
    public TextView cancel;
    public TextView ok;

    @Override
    public void initViews(View view) {
        title = find_view(R.id.title);
        info = find_view(R.id.info);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }


    public int id;
    public Object data;

    /**
     * @description 带html借口
     */
    public void show(int id, String titleStr, String infoStr, String cancelStr, String okStr, Object data) {
        // id and data are stored before showing so that whichever button is pressed later can
        // return them.
        this.id = id;
        this.data = data;
        super.show();

        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        if (!TextUtils.isEmpty(infoStr)) {
            // No image getter is given, and the tag handler ignores tags that Html does not know,
            // so only their inner text remains.
            info.setText(Html.fromHtml(infoStr, null, new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

                }
            }));
        }
        // Empty strings keep the button labels from the layout.
        if (!TextUtils.isEmpty(cancelStr)) {
            cancel.setText(cancelStr);
        }
        if (!TextUtils.isEmpty(okStr)) {
            ok.setText(okStr);
        }
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    public ConfirmDialogCallback callback;

    /**
     * 回调
     */
    public interface ConfirmDialogCallback {

        void ok(int id, Object data);

        void cancel(int id, Object data);

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.confirm_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The callback is called without a null check, so setCallback must come before a
                // button is tapped.
                callback.cancel(id, data);
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data);
                dismiss();
                break;
        }
    }
}
