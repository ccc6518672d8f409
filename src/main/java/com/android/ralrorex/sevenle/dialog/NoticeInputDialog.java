/*
 * Collects an editable title and a longer body text in a full-screen dialog and reports them
 * through NoticeInputDialogCallback. show fills both fields from its arguments and raises the
 * keyboard on the title, while a TextWatcher on the body keeps a character counter up to date. ok
 * passes the id with the trimmed title and body, and cancel passes only the id. Both then clear
 * the body, hide the keyboard and dismiss.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;

public class NoticeInputDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog
        implements View.OnClickListener {

    /**
     * An EditText rather than a TextView, so the title can be typed and is read back on ok.
     */
    public EditText title;
    public TextView tv_left;
    public EditText info;
    public TextView cancel;
    public TextView ok;

    public int id;

    Handler mHandler = new Handler();

    private String titleStr;
    private String noticeInfo;

    public NoticeInputDialog(@NonNull Context context) {
        super(context);
    }

    public NoticeInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoticeInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void initViews(View view) {
        title = (EditText) find_view(R.id.title);
        info = (EditText) find_view(R.id.info);
        cancel = (TextView) find_view(R.id.cancel);
        ok = (TextView) find_view(R.id.ok);
        tv_left = find_view(R.id.tv_left);

        // The counter is the current body length over 1500, so 42 characters show "42/1500". This
        // watcher only displays the count.
        info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_left.setText(info.getText().length()+"/1500");
            }
        });

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

    }

    /**
     * Filling the body with setText also fires the watcher, so the counter matches the given text
     * at once. A null or empty string keeps whatever that field already holds.
     */
    public void show(int id, String titleStr, String inFoStr) {
        this.id = id;
        this.titleStr = titleStr;
        this.noticeInfo = inFoStr;
        super.show();
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        if (!TextUtils.isEmpty(inFoStr)) {
            info.setText(inFoStr);
        }

        // The keyboard is raised 200 ms later, on the title field, once the window is up.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(activity, title);
            }
        }, 200);
    }

    public NoticeInputDialogCallback callback;

    public void setCallback(NoticeInputDialogCallback callback) {
        this.callback = callback;
    }

    public interface NoticeInputDialogCallback {
        void ok(int id, String titleStr, String infoStr);

        void cancel(int id);
    }

    /**
     * A callback must be set before a button is tapped, since neither branch checks it for null.
     * Only the body is cleared here. The title keeps its text until a later show passes a
     * non-empty title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                callback.cancel(id);
                info.setText("");
                KeyboardUtil.hideSoftInput(activity);
                dismiss();
                break;

            case R.id.ok:
                callback.ok(id, title.getText().toString().trim(), info.getText().toString().trim());
                info.setText("");
                KeyboardUtil.hideSoftInput(activity);
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.notice_input_dialog;
    }
}
