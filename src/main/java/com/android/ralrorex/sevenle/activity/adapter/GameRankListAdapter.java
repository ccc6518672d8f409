/*
 * Binds game ranking entries into rows that show an avatar, name, victory count and rank. The
 * first three positions get a medal icon and a dedicated background instead of a number. Tapping
 * the avatar opens the user's profile.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.game.GameRank;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 游戏排行适配类
 */
public class GameRankListAdapter extends BaseQuickAdapter<GameRank, BaseViewHolder> {
    /**
     * convert dereferences this for image loading and resources, and only the three-argument
     * constructor sets it.
     */
    Context mContext;

    public GameRankListAdapter(int layoutResId, @Nullable List<GameRank> data) {
        super(layoutResId, data);
    }

    public GameRankListAdapter(Context context, int layoutResId, @Nullable List<GameRank> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameRank gameRank) {
        if (gameRank == null) {
            return;
        }
        ImageLoad.loadImageCircle(mContext, gameRank.thumbIconUrl, (ImageView) holder.getView(R.id.iv_icon));
        TextView tvRank = holder.getView(R.id.tv_rank);
        View viewLine = holder.getView(R.id.ll_line);
        // The divider is reset first because recycled rows may have had it coloured; only rows
        // from position 3 on colour it again.
        viewLine.setBackgroundResource(R.color.transparent);

        // Rank comes from the adapter position, not from the data, so the list must already be
        // sorted by rank.
        switch (holder.getAdapterPosition()) {
            case 0:
                holder.getView(R.id.rl_item).setBackgroundResource(R.drawable.shape_game_rank_one);
                holder.setText(R.id.tv_rank, "");
                tvRank.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_contribute_one), null, null, null);
                tvRank.setCompoundDrawablePadding(4);
                break;
            case 1:
                holder.getView(R.id.rl_item).setBackgroundResource(R.drawable.shape_game_rank_two);
                holder.setText(R.id.tv_rank, "");
                tvRank.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_contribute_two), null, null, null);
                tvRank.setCompoundDrawablePadding(4);
                break;
            case 2:
                holder.getView(R.id.rl_item).setBackgroundResource(R.drawable.shape_game_rank_three);
                holder.setText(R.id.tv_rank, "");
                tvRank.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_contribute_three), null, null, null);
                tvRank.setCompoundDrawablePadding(4);
                break;
            default:
                // Positions start at 0, so position 3 shows "4". A white drawable replaces any
                // medal left on a recycled view.
                holder.setText(R.id.tv_rank, "" + (holder.getAdapterPosition() + 1));
                holder.getView(R.id.rl_item).setBackgroundResource(R.color.white);
                tvRank.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.color.white), null, null, null);
                tvRank.setCompoundDrawablePadding(4);
                viewLine.setBackgroundResource(R.color.line);
                break;
        }
        holder.setText(R.id.tv_name, gameRank.userName);

        holder.setText(R.id.tv_contribute_number, "" + gameRank.victories);

        holder.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is converted to a string because the profile screen is started with a
                // string id.
                UserInfoActivity.start(mContext, "" + gameRank.userId);
            }
        });
    }
}
