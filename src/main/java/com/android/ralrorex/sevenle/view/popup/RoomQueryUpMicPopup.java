/*
 * Shows another user's request to go up on mic, with their avatar, name and sex icon taken from
 * the socket message, and sends back the answer. Ok reports 1 and cancel reports 0 through
 * ChatRoomManager.roomUpMicAgree, and both close the popup. Tapping the avatar asks the room
 * activity's presenter for the sender's user info. The constructor calls onCreate itself right
 * after super.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.socket.SocketRoomUpMic;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;

import razerdp.basepopup.BasePopupWindow;

public class RoomQueryUpMicPopup extends BasePopupWindow implements View.OnClickListener {

    private SocketRoomUpMic socketRoomUpMic;
    private Context mContext;
    private ImageView iv_icon;
    private TextView tv_name;
    private ImageView iv_sex;
    private TextView cancel;
    private TextView ok;

    public RoomQueryUpMicPopup(@NonNull Context context, SocketRoomUpMic socketRoomUpMic) {
        super(context);
        mContext = context;
        this.socketRoomUpMic = socketRoomUpMic;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_query_up_mic_popup);
    }

    /**
     * Reads socketRoomUpMic fields directly, so the message passed to the constructor must not be
     * null.
     */
    protected void onCreate() {

        iv_icon = findViewById(R.id.iv_icon);
        iv_sex = findViewById(R.id.iv_sex);
        tv_name = findViewById(R.id.tv_name);
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        iv_icon.setOnClickListener(this);

        tv_name.setText(socketRoomUpMic.sendNickName);
        // A sex code of 1 shows the man icon; any other value shows the woman icon.
        if (socketRoomUpMic.sendUserSex == 1) {
            iv_sex.setImageResource(R.mipmap.ic_sex_man);
        } else {
            iv_sex.setImageResource(R.mipmap.ic_sex_woman);
        }

        ImageLoad.loadImageCircle(mContext, socketRoomUpMic.thumbIconURL, iv_icon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ok dismisses before sending agree = 1, while cancel sends 0 before dismissing.
            // Either way the popup ends closed.
            case R.id.ok:
                dismiss();
                ChatRoomManager.roomUpMicAgree(socketRoomUpMic, 1);
                break;
            case R.id.cancel:
                ChatRoomManager.roomUpMicAgree(socketRoomUpMic, 0);
                dismiss();
                break;
            case R.id.iv_icon:
                // Only works when the popup sits in a RoomActivity; otherwise the tap does nothing
                // and the popup stays open. The user id is turned into a string by concatenating
                // it with an empty string.
                if (mContext instanceof RoomActivity) {
                    ((RoomActivity) mContext).getPresenter().roomUserInfo(socketRoomUpMic.sendUserId + "");
                    dismiss();
                }
                break;

        }

    }
}
