/*
 * Binds Guild records as room rows showing the room name, the owner's nickname, the room id, a
 * cover, a round avatar and an optional theme image. The add button is exposed as a child click,
 * so the host's item-child listener handles it.
 */
package com.android.ralrorex.sevenle.module.guild.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GuildAddRoomAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildAddRoomAdapter(int layoutResId, @Nullable List<Guild> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Guild item) {

        if (null == item) return;

        holder.setText(R.id.tv_room_name, item.voiceName);
        holder.setText(R.id.tv_name, item.nickName);
        holder.setText(R.id.id, "ID: " + item.roomId);

        ImageLoad.loadImage(mContext, item.coverUrl, (ImageView) holder.getView(R.id.iv_cover));
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) holder.getView(R.id.iv_head_portrait));

        // The theme URL comes after an "@" in roomTypeUrl, so for "tag@img" the part after the
        // separator is loaded. Without an "@" the theme view is cleared, so a recycled row keeps
        // no stale image.
        if (!TextUtils.isEmpty(item.roomTypeUrl) && item.roomTypeUrl.contains("@")) {
            ImageLoad.loadImage(mContext, item.roomTypeUrl.split("@")[1], (ImageView) holder.getView(R.id.iv_theme));
        } else {
            ((ImageView) holder.getView(R.id.iv_theme)).setImageDrawable(null);
        }

        holder.addOnClickListener(R.id.add);
    }
}
