/*
 * Drop-down menu with three rows, for group chat, adding a friend and scanning a code, and each
 * row forwards its tap to onListener. The popup's content comes from popup_message.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class MessagePopup extends PartShadowPopupView {
    private onListener mListener;

    public void setListener(onListener listener) {
        mListener = listener;
    }

    public MessagePopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs after the library has inflated the layout named by getImplLayoutId, so the three rows
     * can be found here.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llOrganizeGroupChat = findViewById(R.id.ll_organize_group_chat);
        LinearLayout llAddFriend = findViewById(R.id.ll_add_friend);
        LinearLayout llScanCode = findViewById(R.id.ll_scan_code);

        llOrganizeGroupChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener is set, and no row dismisses the popup itself.
                if (mListener != null) {
                    mListener.onClickGroupChat();
                }
            }
        });

        llAddFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickAddFriend();
                }
            }
        });

        llScanCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickScanCode();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_message;
    }

    /**
     * Each method matches one menu row.
     */
    public interface onListener {
        void onClickGroupChat();
        void onClickAddFriend();
        void onClickScanCode();
    }
}
