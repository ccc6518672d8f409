/*
 * Floating window that shows the stored room's head portrait: tapping it reopens the room,
 * dragging moves it, and the delete button quits. The constructor reads the room and user values
 * from shared preferences once and wires the three listeners. On delete, the stored room keys are
 * cleared and FollowTouchPresenter is asked to end the room, release the seat, or leave the room,
 * depending on the room type. The presenter answers through the callbacks below. Each success
 * sends a command-20001 protobuf message over the shared socket client and stops RoomFloatService,
 * and each failure shows a toast.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.socketmanager.WebSocketRoomAndChatClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.service.RoomFloatService;
import com.android.ralrorex.sevenle.utils.RoundHeadUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.contract.FollowTouchContract;
import com.android.ralrorex.sevenle.view.popup.presenter.FollowTouchPresenter;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.module.tools.util.ToastUtil;
import com.squareup.picasso.Picasso;

import io.netty.buffer.ByteBuf;

public class FollowTouchView extends AbsFloatBase implements FollowTouchContract.View {

    private final WebSocketRoomAndChatClient mWebSocketRoomAndChatClient;
    private final FollowTouchPresenter mPresenter;
    private final String mToken;
    private final String mUserId;
    private Context mContext;
    private final String mRoomId;
    private final String mRoomHeadPortrait;
    private final String mSeatId;
    private final int mRoomType;

    public FollowTouchView(final Context context) {
        super(context);
        mContext = context;
        mPresenter = new FollowTouchPresenter(this);
        //从右开始显示
        mViewMode = 3;
        mGravity = Gravity.START | Gravity.TOP;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The window starts at the full display width and 80dp below the vertical middle; for
        // example, if dp2px(80) returns 240, a 1920px-tall display gives y = 960 + 240 = 1200.
        mAddX = width;
        mAddY = height / 2 + StringUtils.dp2px(80);

        inflate(R.layout.float_window_room);
        // These values are read once and kept in final fields, so the delete flow and the
        // presenter callbacks still use the room id and seat after the delete button clears those
        // preference keys.
        mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mContext).getString("user_id");
        mRoomId = SharedPreferenceUtils.getInstance(context).getString("room_id");
        mRoomHeadPortrait = SharedPreferenceUtils.getInstance(context).getString("room_head_portrait");
        mSeatId = SharedPreferenceUtils.getInstance(context).getString("room_seat_id");
        mRoomType = SharedPreferenceUtils.getInstance(context).getInt("ROOM_TYPE");

        // 初始化控件，就像在activity中的操作一样
        ImageView sideButton = (ImageView) findView(R.id.side_button);
        ImageView ivDelete = (ImageView) findView(R.id.iv_delete);
        // The socket client is taken from the singleton here, and every success callback sends
        // through this same instance.
        mWebSocketRoomAndChatClient = WsManagerRoomAndChat.getInstance().ws;


        // The stored room head portrait is loaded into the side button, with a placeholder shown
        // until it arrives (and alone when none is stored).
        Picasso.with(mContext).load(TextUtils.isEmpty(mRoomHeadPortrait) ? null : mRoomHeadPortrait).transform(new RoundHeadUtils()).placeholder(R.mipmap.ic_loading_head_icon).into(sideButton);

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()){
                    // The preference keys are cleared before the request result is known, so even
                    // a failed request leaves no stored room for a newly built FollowTouchView.
                    SharedPreferenceUtils.getInstance(context).put("room_id", "");
                    SharedPreferenceUtils.getInstance(context).put("room_head_portrait", "");
                    SharedPreferenceUtils.getInstance(context).put("room_seat_id", "");
                    // Room type 1 ends the room, type 2 first releases the seat (roomJoinSeat with
                    // false), and any other value leaves the room directly.
                    if (mRoomType == 1){
                        mPresenter.roomEnd(mToken, mRoomId);
                    } else if (mRoomType == 2){
                        mPresenter.roomJoinSeat(mToken, 0,mRoomId, mSeatId, mUserId, false);
                    } else {
                        mPresenter.roomOut(mToken, mUserId, mRoomId);
                    }
                }
            }
        });
        sideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()){
                    // mRoomId must hold a decimal integer here, because Integer.parseInt throws
                    // NumberFormatException on an empty or non-numeric value.
                    NewRoomManager.getInstance().jumpToRoom(context, Integer.parseInt(mRoomId), false);
                }
            }
        });

        // The window follows the finger: each move adds the raw-coordinate delta since the
        // previous event to the layout params and reapplies them. Returning false leaves the event
        // unconsumed.
        mInflate.setOnTouchListener(new View.OnTouchListener() {

            private float mLastY;
            private float mLastX;
            private float mDownX;
            private float mDownY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // 记录手指按下时的位置
                        mDownX = rawX;
                        mDownY = rawY;
                        mLastX = rawX;
                        mLastY = rawY;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float xDistance = rawX - mLastX;
                        float yDistance = rawY - mLastY;
                        Log.e("TAG", xDistance + " " + yDistance);
                        // The compound assignment narrows the float delta into the int layout
                        // field, so a move of 12.6px shifts the window 12px while mLastX still
                        // advances by 12.6, and the fraction is lost on each step.
                        mLayoutParams.x += xDistance;
                        mLayoutParams.y += yDistance;
                        mWindowManager.updateViewLayout(mInflate, mLayoutParams);
                        mLastX = rawX;
                        mLastY = rawY;
                        break;
                    }
                }
                return false;
            }
        });
    }



    /**
     * A failure to add the window is ignored: nothing is logged or shown.
     */
    @Override
    protected void onAddWindowFailed(Exception e) {
    }

    @Override
    public void roomEndSuccess() {
        // The message is a header for command 20001, sub-type 7, followed by the serialized body
        // carrying the room id; Long.valueOf throws NumberFormatException if the captured room id
        // is not numeric.
        ByteBuf byteBuf = mWebSocketRoomAndChatClient.setSocketHeader(20001, 7, mUserId);
        C20001.C200017c2s c200017c2s = C20001.C200017c2s.newBuilder()
                .setRoomId(Long.valueOf(mRoomId))
                .build();
        byteBuf.writeBytes(c200017c2s.toByteArray());
        mWebSocketRoomAndChatClient.send(StringUtils.changeReadableByteBuf(byteBuf));

        Intent intent = new Intent(mContext, RoomFloatService.class);mContext.stopService(intent);
    }

    @Override
    public void roomEndFail(String message) {
        showToast(message);
    }

    @Override
    public void roomJoinSeatSuccess(int seatNo, String seat, String userId, boolean isSeat) {
        // The seat has been released, so the room-out request is issued next. This callback still
        // sends sub-type 5 naming the returned userId as target, and it stops the service without
        // waiting for roomOut's result.
        mPresenter.roomOut(mToken, mUserId, mRoomId);

        ByteBuf byteBuf = mWebSocketRoomAndChatClient.setSocketHeader(20001, 5, mUserId);
        C20001.C200015c2s c200015c2s = C20001.C200015c2s.newBuilder()
                .setRoomId(Long.valueOf(mRoomId))
                .setTargetUserId(Long.valueOf(userId))
                .build();
        byteBuf.writeBytes(c200015c2s.toByteArray());
        mWebSocketRoomAndChatClient.send(StringUtils.changeReadableByteBuf(byteBuf));

        Intent intent = new Intent(mContext, RoomFloatService.class);
        mContext.stopService(intent);
    }

    @Override
    public void roomJoinSeatFail(String message) {
        showToast(message);
    }

    @Override
    public void roomOutSuccess() {
        // This sub-type 8 message with the room id is sent once the room-out request succeeds,
        // whether that request was reached directly or after a seat release.
        ByteBuf byteBuf = mWebSocketRoomAndChatClient.setSocketHeader(20001, 8, mUserId);
        C20001.C200018c2s c200018c2s = C20001.C200018c2s.newBuilder()
                .setRoomId(Long.valueOf(mRoomId))
                .build();
        byteBuf.writeBytes(c200018c2s.toByteArray());
        mWebSocketRoomAndChatClient.send(StringUtils.changeReadableByteBuf(byteBuf));

        Intent intent = new Intent(mContext, RoomFloatService.class);
        mContext.stopService(intent);
    }

    @Override
    public void roomOutFail(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    public Activity getActivity() {
        return null;
    }
}
