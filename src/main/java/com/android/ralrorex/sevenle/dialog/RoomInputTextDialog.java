/*
 * Provides the room chat input bar: a bottom-anchored, full-width sheet with a text field and a
 * send icon. show can prefill the text, attaches a watcher that marks the send icon selected while
 * the field has text, and raises the keyboard after a short delay. Tapping send closes the sheet
 * and passes non-empty text to RoomInputTextDialogCallback.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.module.tools.util.ToastUtil;

public class RoomInputTextDialog extends FullScreenDialog implements View.OnClickListener {

    public EditText mEditText;
    ImageView tv_chat_send;
    /**
     * Text handed to the latest show call; it is used only to prefill the field.
     */
    String content;

    public RoomInputTextDialog(@NonNull Context context) {
        super(context);
    }

    public RoomInputTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RoomInputTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    Handler mHandler = new Handler();

    private RoomInputTextDialogCallback callback;

    public void setCallback(RoomInputTextDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initViews(View view) {


        mEditText = (EditText) findViewById(R.id.et_chat_content);
        tv_chat_send = findViewById(R.id.tv_chat_send);
        tv_chat_send.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.dimAmount = 0;
        getWindow().setAttributes(attributes);
        // Focus is requested here so the field is ready for the keyboard that show raises.
        mEditText.requestFocus();
    }

    /**
     * With non-null text, the field is filled and the cursor placed at its end, so "hello" puts
     * the cursor at index 5. Null leaves whatever the field already holds.
     */
    public void show(String text) {
        this.content = text;
        super.show();
        if (content != null) {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selected state drives the send icon's look: empty text gives false, and any
                // character gives true.
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    tv_chat_send.setSelected(false);
                } else {
                    tv_chat_send.setSelected(true);
                }
            }
        });

        // The keyboard opens 200 ms later, once the sheet's window is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(getContext(), mEditText);
            }
        }, 200);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_input_text;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Send dismisses first, so empty text closes the sheet and shows a toast without sending
     * anything. Non-empty text is cleared from the field before the callback receives it, so a
     * reopened sheet starts empty unless show is given text. With no callback set, the text stays
     * and nothing is sent. Whitespace is not trimmed, so "  " is sent as is.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_chat_send) {
            dismiss();
            String content = mEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show("请输入发送内容");
                return;
            }
            if (callback != null) {
                mEditText.setText("");
                callback.sendText(content);
            }
            dismiss();

        }
    }

    public interface RoomInputTextDialogCallback {
        void sendText(String content);
    }

}
