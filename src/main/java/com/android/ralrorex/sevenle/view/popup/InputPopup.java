/*
 * Bottom popup with a title, one text field and cancel and ok buttons that hands the trimmed text
 * back through InputPopupCallback. The constructor only stores the texts; onCreate finds the views
 * and applies each one only when it is non-empty, so the layout's own text stays otherwise. Both
 * buttons report the id, data and text, clear the field and dismiss the popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class InputPopup extends BottomPopupView implements View.OnClickListener {
    private Handler mHandler = new Handler();
    Context context;
    public int id;
    public Object data;
    public InputPopupCallback callback;
    private String title;
    private String content;
    private String hint;
    private String cancel;
    private String ok;
    public TextView tv_title;
    public EditText info;
    public TextView tv_cancel;
    public TextView tv_ok;

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = (TextView) findViewById(R.id.tv_title);
        info = (EditText) findViewById(R.id.info);
        tv_cancel = (TextView) findViewById(R.id.cancel);
        tv_ok = (TextView) findViewById(R.id.ok);
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        // Empty or null strings leave the layout defaults in place; a hint also moves focus to the
        // field.
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
        if (!TextUtils.isEmpty(hint)) {
            info.setHint(hint);
            info.requestFocus();
        }
        if (!TextUtils.isEmpty(cancel))
            tv_cancel.setText(cancel);
        if (!TextUtils.isEmpty(ok))
            tv_ok.setText(ok);
        if (!TextUtils.isEmpty(content)) {
            info.setText(content);
            // The cursor goes after the preset content so typing continues at the end.
            info.setSelection(content.length());
        }
        // An Integer data doubles as the maximum length, e.g. 20 becomes LengthFilter(20); any
        // other data is only passed back to the callback.
        if (data != null && data instanceof Integer) {
            info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(data.toString()))});
        }
        // The soft keyboard is requested 200 ms after onCreate rather than at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(context, info);
            }
        }, 200);
    }

    public InputPopup(@NonNull Context context, int id, String title, String hint, String content, String cancel, String ok, Object data) {
        super(context);
        this.context = context;
        this.id = id;
        this.data = data;
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // setCallback has to be called before either button is tapped, since callback is
                // used without a null check; the text is trimmed, so "  hi " arrives as "hi".
                callback.cancel(id, data, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
            case R.id.ok:
                callback.ok(id, data, info.getText().toString().trim());
                // The field is cleared only after the callback has read the text.
                info.setText("");
                dismiss();
                break;
        }
    }

    public void setCallback(InputPopupCallback callback) {
        this.callback = callback;
    }

    public interface InputPopupCallback {
        void ok(int id, Object data, String text);

        void cancel(int id, Object data, String text);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_input;
    }
}
