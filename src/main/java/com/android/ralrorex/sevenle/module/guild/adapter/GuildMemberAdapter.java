/*
 * Binds guild members with an avatar, a sex icon, a level tier, a role badge and, inside
 * GuildInfoActivity, management buttons. The badge follows the row's memberRole. Which buttons
 * appear depends on both the row's role and the viewer's role, read from the activity's presenter.
 * The buttons and the avatar are all exposed as child clicks, so the host's listener carries out
 * the actions.
 */
package com.android.ralrorex.sevenle.module.guild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.GuildInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.tools.util.GetResourcesUtils;

import java.util.List;

public class GuildMemberAdapter extends BaseQuickAdapter<Guild, BaseViewHolder> {

    public GuildMemberAdapter(int layoutResId, @Nullable List<Guild> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Guild item) {

        if (null == item) return;

        holder.setText(R.id.tv_name, item.nickName);
        ImageLoad.loadImageCircle(mContext, item.thumbIconUrl, (ImageView) holder.getView(R.id.iv));

        ImageLoad.loadImage(mContext, (item.sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman), (ImageView) holder.getView(R.id.iv_sex));

        holder.setText(R.id.tv_level, item.level + "");

        // Uses the same 20-level tiers: level 80 is below 81 and gets lv_bg_4, while 101 and
        // higher keep lv_bg_6.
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

        TextView tvType = holder.getView(R.id.tv_type);
        if (item.memberRole == 1) { //1-管理员，2-会长
            tvType.setText("管理");
            tvType.setVisibility(View.VISIBLE);
            tvType.setBackgroundResource(R.drawable.shape_blue_bg_r_12_2);
        } else if (item.memberRole == 2) {
            tvType.setText(mContext.getString(R.string.guild_master));
            tvType.setVisibility(View.VISIBLE);
            tvType.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
        } else {
            // INVISIBLE keeps the badge's space for role 0 or any other unlisted value.
            tvType.setVisibility(View.INVISIBLE);
        }

        if (mContext instanceof GuildInfoActivity) {

            TextView tvCancel = holder.getView(R.id.tv_cancel);
            TextView tvKickOut = holder.getView(R.id.tv_kick_out);
            TextView tvRenMin = holder.getView(R.id.tv_ren_min);

            // All three are hidden first because rows are recycled. Otherwise a row reused from an
            // admin would keep its cancel button.
            tvCancel.setVisibility(View.GONE);
            tvKickOut.setVisibility(View.GONE);
            tvRenMin.setVisibility(View.GONE);

            // Only a viewer whose presenter role is 2 sees buttons. An admin row gets cancel, an
            // ordinary row gets kick and appoint, and a row with role 2 gets none.
            if (((GuildInfoActivity) mContext).getPresenter().memberRole == 2) {
                if (item.memberRole == 1) {
                    tvCancel.setVisibility(View.VISIBLE);
                } else if (item.memberRole == 0) { //普通成员
                    tvKickOut.setVisibility(View.VISIBLE);
                    tvRenMin.setVisibility(View.VISIBLE);
                }
            }

        }

        // Listeners are added even for hidden buttons; GONE views take no taps, so only the
        // visible actions reach the host.
        holder.addOnClickListener(R.id.tv_cancel); //取消管理员
        holder.addOnClickListener(R.id.tv_kick_out); //踢人
        holder.addOnClickListener(R.id.tv_ren_min); //任命管理员
        holder.addOnClickListener(R.id.iv);
    }
}
