/*
 * Binds Guild records as invitable member rows. Each row shows a name, an avatar, a numeric level
 * over a tiered background, and either an "already in" label or an invite button depending on
 * isInvitation.
 */
package com.android.ralrorex.sevenle.module.guild.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.tools.util.GetResourcesUtils;

import java.util.List;

public class GuildInvateMemberAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildInvateMemberAdapter(int layoutResId, @Nullable List<Guild> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Guild item) {

        if (null == item) return;

        holder.setText(R.id.tv_name, item.nickName);
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) holder.getView(R.id.iv));
        // Appending "" turns the level into text; an int passed here would be read as a string
        // resource id.
        holder.setText(R.id.tv_level, item.level + "");

        // Default tier for levels of 101 and above. The chain below picks lower tiers in steps of
        // 20: level 45 fails < 41 and passes < 61, so it gets lv_bg_3. Any level under 21,
        // negatives included, gets lv_bg_1.
        int drawable = GetResourcesUtils.getDrawableId(mContext, "lv_bg_6");

        if (item.level < 21) {
            drawable = GetResourcesUtils.getDrawableId(mContext, "lv_bg_1");
        } else if (item.level < 41) {
            drawable = GetResourcesUtils.getDrawableId(mContext, "lv_bg_2");
        } else if (item.level < 61) {
            drawable = GetResourcesUtils.getDrawableId(mContext, "lv_bg_3");
        } else if (item.level < 81) {
            drawable = GetResourcesUtils.getDrawableId(mContext, "lv_bg_4");
        } else if (item.level < 101) {
            drawable = GetResourcesUtils.getDrawableId(mContext, "lv_bg_5");
        }

        ImageLoad.loadImage(mContext, drawable, (ImageView) holder.getView(R.id.iv_level_bg));

        if (item.isInvitation == 1) {
            holder.getView(R.id.tv_had_in).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_invate).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_had_in).setVisibility(View.GONE);
            holder.getView(R.id.tv_invate).setVisibility(View.VISIBLE);
        }

        // Registered on every row even when the button is GONE; GONE views take no taps, so the
        // host only hears clicks from visible invite buttons.
        holder.addOnClickListener(R.id.tv_invate);

    }
}
