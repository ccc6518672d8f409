/*
 * Binds Guild records as guild invitation rows with the guild name and an icon with corner radius
 * 8. The accept and decline buttons are exposed as child clicks for the host to handle.
 */
package com.android.ralrorex.sevenle.module.guild.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GuildInviteAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildInviteAdapter(int layoutResId, @Nullable List<Guild> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Guild item) {

        // A null entry leaves the row's views as they were last bound.
        if (item == null) return;

        holder.setText(R.id.tv_name, item.guildName);
        ImageLoad.loadImageRound(mContext, item.guildIcon, (ImageView) holder.getView(R.id.iv), 8);

        holder.addOnClickListener(R.id.yes);
        holder.addOnClickListener(R.id.no);
    }
}
