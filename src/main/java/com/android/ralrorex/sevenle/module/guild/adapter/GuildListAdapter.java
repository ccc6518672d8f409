/*
 * Binds Guild records as plain guild rows with a name, an "ID:"-prefixed guild id and a
 * round-cornered icon; no child clicks are registered.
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

public class GuildListAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildListAdapter(int layoutResId, @Nullable List<Guild> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Guild item) {

        if (null == item) return;

        holder.setText(R.id.tv_name, item.guildName);
        // String concatenation turns the id into text, so a guildId of 1024 shows as ID:1024.
        holder.setText(R.id.id, "ID:" + item.guildId);

        ImageLoad.loadImageRound(mContext, item.guildIcon, (ImageView) holder.getView(R.id.iv), 8);
    }
}
