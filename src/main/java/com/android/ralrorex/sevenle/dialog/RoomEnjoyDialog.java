/*
 * Lets a user send an interactive face to a chat room. A bottom sheet shows RoomFaceManager's
 * enjoy items in a six-column grid. Tapping one maps its position to a type and value, sends it
 * through ChatRoomManager with the current user id and the room given to show, then dismisses. A
 * three-second throttle drops taps that come too soon after the last accepted one.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.RoomEnjoyAdapter;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.RoomEnjoyBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tool.room.RoomFaceManager;
import com.module.tools.util.Logger;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;
import java.util.Random;

public class RoomEnjoyDialog extends FullScreenDialog implements View.OnClickListener, QuickListAdapter.OnItemClickListener {

    RecyclerView mRvEnjoy;
    List<RoomEnjoyBean> mEnjoyBeans;
    String roomId;

    /**
     * Time of the last accepted tap in milliseconds. It starts at 0, so the first tap passes, and
     * it keeps its value when the same instance is dismissed and shown again.
     */
    long lastClickTime;

    public RoomEnjoyDialog(@NonNull Context context) {
        super(context);
    }

    public RoomEnjoyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RoomEnjoyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        mRvEnjoy = (RecyclerView) findViewById(R.id.rv_enjoy);

        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.dimAmount = 0;
        getWindow().setAttributes(attributes);
        mRvEnjoy.setLayoutManager(new GridLayoutManager(activity, 6));
        mEnjoyBeans = RoomFaceManager.getEnjoyData(getContext());
        RoomEnjoyAdapter roomEnjoyAdapter = new RoomEnjoyAdapter(activity, mEnjoyBeans);
        mRvEnjoy.setAdapter(roomEnjoyAdapter);
        roomEnjoyAdapter.setOnItemClickListener(this);

    }

    /**
     * Use this overload rather than plain show, since the room id sent with each item is set only
     * here.
     */
    public void show(String roomId) {
        this.roomId = roomId;
        super.show();
    }

    @Override
    public void onItemClick(View view, int position, Object data) {

        // A tap 2,500 ms after the previous accepted one is ignored. One at 3,000 ms or later is
        // sent and resets the timer.
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            return;
        }

        lastClickTime = System.currentTimeMillis();
        int type = 0;
        int value = 0;

        // the first three items are random-value types, the rest map to plain faces
        if (position == 0) {
            type = 20;
        } else if (position == 1) {
            type = 21;
            // nextInt(7) yields 0 to 6, and 0 is raised to 1. The value is therefore 1 to 6, with
            // 1 coming from two of the seven possible draws.
            value = new Random().nextInt(7);
            if (value < 1 || value > 6) {
                value = 1;
            }
        } else if (position == 2) {
            type = 22;
            // nextInt(8) yields 0 to 7, and each of these passes the range check, so the value is
            // 0 to 7.
            int number = new Random().nextInt(8);
            if (number >= 0 && number <= 8) {
                value = number;
            }
        } else {
            // Position 3 becomes type 1, position 4 type 2, and so on, each with value 0.
            type = position - 2;
            value = 0;
        }

        ChatRoomManager.sendEnjoy(roomId, UserCache.userId, type, value);
        Logger.d("game==>sendEnjoy" + value);
        dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_face;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
