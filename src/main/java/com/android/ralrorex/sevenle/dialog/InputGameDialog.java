/*
 * Shows a full-screen prompt with a title, one text field and cancel/ok buttons, and hands the
 * trimmed text back through InputDialogCallback. A caller sets the callback, then calls show with
 * an id and a data object. Both are kept in fields and passed back unchanged to ok or cancel, so
 * one callback can serve several prompts. Either button clears the field and dismisses, so the
 * next show of the same instance starts empty.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;

public class InputGameDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog
        implements View.OnClickListener {

    public TextView title;
    public TextView cancel;
    public TextView ok;
    /**
     * Caller-chosen tag returned with each callback; the dialog itself never reads it.
     */
    public int id;
    public EditText info;
    public Object data;

    Handler mHandler = new Handler();

    public InputGameDialog(@NonNull Context context) {
        super(context);
    }

    public InputGameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputGameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void initViews(View view) {
        title = find_view(R.id.title);
        info = find_view(R.id.info);
        cancel = find_view(R.id.cancel);
        ok = find_view(R.id.ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

    }

    /**
     * The texts are written after super.show(), using the views assigned in initViews. A null or
     * empty title, cancel or ok string leaves the layout's own text in place.
     */
    public void show(int id, String titleStr, String inFoStr, String cancelStr, String okStr, Object data) {
        this.id = id;
        this.data = data;
        super.show();
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            cancel.setText(cancelStr);
        }
        if (!TextUtils.isEmpty(okStr)) {
            ok.setText(okStr);
        }

        // The keyboard request waits 200 ms so it runs after the dialog window has been shown and
        // the field can take focus.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(activity, info);
            }
        }, 200);
    }

    public InputDialogCallback callback;

    public void setCallback(InputDialogCallback callback) {
        this.callback = callback;
    }

    public interface InputDialogCallback {
        void ok(int id, Object data, String str);

        void cancel(int id, Object data, String str);
    }

    /**
     * setCallback must be called before either button is tapped, because both branches call the
     * callback without a null check. The text is trimmed, so "  abc " arrives as "abc".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                callback.cancel(id, data, info.getText().toString().trim());
                // Clearing before dismiss keeps the typed text from reappearing on the next show
                // of this instance.
                info.setText("");
                dismiss();
                break;

            case R.id.ok:
                callback.ok(id, data, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.input_game_dialog;
    }
}
