/*
 * Fills one row per GameRoom. BaseQuickAdapter calls convert for each row with that position's
 * item, and the row shows the room name, a player count and the room icon, which is loaded through
 * ImageLoad.
 */
package com.android.ralrorex.sevenle.module.game.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.game.GameRoom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Open game rooms (icon, name, players); a tap enters the room's game.
 */
public class GameRoomAdapter extends BaseQuickAdapter<GameRoom, BaseViewHolder> {

    public GameRoomAdapter(int layoutResId, @Nullable List<GameRoom> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRoom item) {
        helper.setText(R.id.tv_room_name, item.roomName);
        // A room with a null list shows 0 instead of failing; otherwise the count is the list
        // size, e.g. three entries show 3.
        helper.setText(R.id.tv_num, String.valueOf(item.list == null ? 0 : item.list.size()));
        ImageLoad.loadImage(mContext, item.roomIcon, (ImageView) helper.getView(R.id.iv_room));
    }
}
