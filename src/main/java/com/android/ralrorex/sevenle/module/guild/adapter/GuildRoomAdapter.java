/*
 * Binds Guild records as room cards with the room name, the owner's nickname, the room id, a
 * cover, an avatar and an optional theme image. Each card then shows either the heat count or a
 * status label, depending on whether the room is broadcasting.
 */
package com.android.ralrorex.sevenle.module.guild.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GuildRoomAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildRoomAdapter(int layoutResId, @Nullable List<Guild> list) {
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

        // The part after "@" in roomTypeUrl is loaded as the theme, so "tag@img" loads "img".
        if (!TextUtils.isEmpty(item.roomTypeUrl) && item.roomTypeUrl.contains("@")) {
            ImageLoad.loadImage(mContext, item.roomTypeUrl.split("@")[1], (ImageView) holder.getView(R.id.iv_theme));
        }

        TextView textView = holder.getView(R.id.hot);
        TextView txtView = holder.getView(R.id.status);

        // isBroadcast 1 shows heat and hides status; any other value, including 0, does the
        // reverse, so exactly one of the two is visible.
        if (item.isBroadcast == 1) {
            // Appending "" gives TextView text, not a number it could read as a resource id.
            textView.setText(item.heat + "");
            textView.setVisibility(View.VISIBLE);
            txtView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            txtView.setVisibility(View.VISIBLE);
        }
    }
}
