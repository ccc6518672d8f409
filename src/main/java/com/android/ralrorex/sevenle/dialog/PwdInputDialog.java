/*
 * Asks for a six-character room password in a full-width, undimmed dialog and hands a valid entry
 * to PwdInputDialogCallback. ok checks the length locally and shows an error text on failure. On
 * success it calls inputPwdFinish but leaves the dialog open, so the caller decides whether to
 * dismiss it or report a rejection through setError. cancel dismisses first, then calls
 * inputPwdCancel. An eye icon toggles whether the entered characters are shown.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.PasswordUnderLineEditText;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;

public class PwdInputDialog extends FullScreenDialog {

    private PasswordUnderLineEditText input_pwd;

    public TextView ok;
    public TextView cancel;
    public TextView tv_error;
    private ImageView iv_eye;

    Handler mHandler = new Handler();

    int id;

    public PwdInputDialog(@NonNull Context context) {
        super(context);
    }

    public PwdInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PwdInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Lets the caller show its own message, for example after the password is rejected. tv_error
     * exists only after initViews has run.
     */
    public void setError(String errorMsg) {
        tv_error.setText(errorMsg);
    }


    @Override
    public void initViews(View view) {
        input_pwd = findViewById(R.id.input_pwd);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        tv_error = findViewById(R.id.tv_error);
        iv_eye = findViewById(R.id.iv_eye);

        // A tap outside does not close this dialog.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width is stretched to match the screen, and dimAmount 0 keeps the content behind it
        // fully visible.
        attributes.dimAmount = 0;
        getWindow().setAttributes(attributes);

        input_pwd.setTextIndexChangeListener(new PasswordUnderLineEditText.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String text) {

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = input_pwd.getText().toString();
                // Exactly six characters are required. "123456" passes, while "" or "12345" shows
                // the room_input_pwd string and keeps the dialog open without calling the
                // callback.
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                    tv_error.setText(getContext().getString(R.string.room_input_pwd));
                    return;
                }
                // The callback is optional here. With none set, a valid entry only passes the
                // check and nothing else happens.
                if (callback != null) {
                    callback.inputPwdFinish(pwd);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.inputPwdCancel();
                }
            }
        });

        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state holds the visibility. Each tap flips it and redraws
                // the current text, shown or masked to match.
                boolean selected = !iv_eye.isSelected();
                iv_eye.setSelected(selected);
                showOrHidePwd(selected);
            }
        });

    }

    private void showOrHidePwd(boolean show) {
        String content = input_pwd.getText().toString();
        input_pwd.showDate(content, show);
    }

    public void show(int id) {
        this.id = id;
        super.show();

        // The keyboard opens 200 ms after the window is shown and is aimed at the password field.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(PwdInputDialog.this.getContext(),
                        input_pwd);
            }
        }, 200);
    }

    private PwdInputDialogCallback callback;

    public void setCallback(PwdInputDialogCallback callback) {
        this.callback = callback;
    }

    public interface PwdInputDialogCallback {
        void inputPwdFinish(String pwd);

        void inputPwdCancel();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.input_pwd_view;
    }
}
