/*
 * Bottom-anchored text input dialog that sends the entered text to a RoomInputTextDialogCallback.
 * show pre-fills the field, then raises the soft keyboard after a short delay. Tapping send
 * dismisses the dialog and rejects empty text with a toast. Otherwise it clears the field and
 * hands the text to the callback.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.module.tools.util.ToastUtil;

public class GameInputTextDialog extends FullScreenActivityDialog implements View.OnClickListener {
    private Window window;

    public EditText mEditText;
    String content;

    /**
     * Created on the constructing thread's Looper, so the delayed keyboard call runs on that
     * thread.
     */
    Handler mHandler = new Handler();

    private RoomInputTextDialogCallback callback;

    public GameInputTextDialog(@NonNull Context context) {
        super(context);
        window = getWindow();
    }

    public GameInputTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GameInputTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(RoomInputTextDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initViews(View contentView) {
        mEditText = findViewById(R.id.et_chat_content);
        findViewById(R.id.tv_chat_send).setOnClickListener(this);
        //点击空白处关闭
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        p.dimAmount = 0f;
        getWindow().setAttributes(p);     //设置生效

        mEditText.requestFocus();
    }

    public void show(String s) {
        this.content = s;
        super.show();
        // Null keeps whatever the field already holds; otherwise the cursor moves to the end, so
        // "hi" gives selection 2.
        if (s != null) {
            mEditText.setText(s);
            mEditText.setSelection(s.length());
        }
        // The 200 ms delay gives the window time to appear with the field focused before the
        // keyboard is requested.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(getContext(), mEditText);
            }
        }, 200);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_chat_send) {
            dismiss();//点击发送先关闭对话框
            String getText = mEditText.getText().toString();
            // Empty input leaves the dialog dismissed and the callback uncalled.
            if (TextUtils.isEmpty(getText)) {
                ToastUtil.show("请输入发送内容");
                return;
            }
            // With no callback the typed text stays in the field for the next show.
            if (callback != null) {
                mEditText.setText("");
                callback.sendText(getText);
            }
            dismiss();
        }
    }

    public interface RoomInputTextDialogCallback {

        void sendText(String text);

    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_input_text;
    }

}
