/*
 * Shows a confirmation popup for adding a friend, with the message passed to the constructor.
 * Confirm dismisses the popup and then calls onConfirm if a listener is set. Cancel only dismisses
 * and sends no callback.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 添加好友确认弹框
 */
public class AddFriendPopup extends BasePopupWindow {

    /**
     * Public and possibly null; the confirm handler checks it at click time, so it can be set
     * after construction.
     */
    public onListener mListener;

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    public AddFriendPopup(Context context, String content) {
        super(context);
        TextView mTvContent = findViewById(R.id.tv_content);
        TextView mTvCancel = findViewById(R.id.tv_cancel);
        TextView mTvConfirm = findViewById(R.id.tv_confirm);

        mTvContent.setText(content);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_add_friend);
    }

    public interface onListener {
        void onConfirm();
    }
}
