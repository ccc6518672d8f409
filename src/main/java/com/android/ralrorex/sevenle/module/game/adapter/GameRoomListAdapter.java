/*
 * Binds each GameList item to its row when BaseQuickAdapter calls convert: the game name goes into
 * tv_game_name, and the cover is loaded through ImageLoad into iv_game using the adapter's
 * mContext.
 */
package com.android.ralrorex.sevenle.module.game.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.game.GameList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The games a room can be created for (cover and name); a tap creates the room.
 */
public class GameRoomListAdapter extends BaseQuickAdapter<GameList, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_game_name and iv_game, the ids convert looks up.
     */
    public GameRoomListAdapter(int layoutResId, @Nullable List<GameList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameList item) {
        helper.setText(R.id.tv_game_name, item.gameName);
        ImageLoad.loadImage(mContext, item.gameCover, (ImageView) helper.getView(R.id.iv_game));
    }
}
