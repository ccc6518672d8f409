/*
 * Binds Guild records as rows with a nickname, a round avatar, a sex icon and a LevelView level.
 * The type passed at construction decides the "no" button: type 1 shows and wires it, and any
 * other value hides it. "yes" is wired as a child click on every row for the host to handle.
 */
package com.android.ralrorex.sevenle.module.guild.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GuildInAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    /**
     * Fixed for each adapter instance, because only the constructor sets it.
     */
    int type = 0;

    public GuildInAdapter(int layoutResId, @Nullable List<Guild> list, int type) {
        super(layoutResId, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, Guild item) {

        if (null == item) return;

        holder.setText(R.id.tv_name_huizhang, item.nickName);
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) holder.getView(R.id.iv));

        holder.addOnClickListener(R.id.yes);

        if (type == 1) {
            holder.getView(R.id.no).setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.no);
        } else {
            holder.getView(R.id.no).setVisibility(View.GONE);
        }

        // sex 1 picks the male icon; every other value, including 0, picks the female one.
        ImageLoad.loadImage(mContext, (item.sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman),
                (ImageView) holder.getView(R.id.iv_sex));

        ((LevelView) holder.getView(R.id.level_view)).setLevelView(item.level);
    }
}
