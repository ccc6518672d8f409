/*
 * Shows per-game totals: game name, number of records, win rate and cover image, one row per
 * WarRecorderInfo.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.WarRecorderInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WarRecorderTotalAdapter extends BaseQuickAdapter<WarRecorderInfo,BaseViewHolder> {

    public WarRecorderTotalAdapter(int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Accepts a context but does not keep it; images load with the base adapter's mContext.
     */
    public WarRecorderTotalAdapter(Context context, int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WarRecorderInfo item) {
        if(item == null)return;

        holder.setText(R.id.tv_name,item.gameName);
        // Appending "" makes the count a string, so it is not treated as a string resource id.
        holder.setText(R.id.tv_total,item.num+"");
        // The win rate is shown exactly as the record supplies it.
        holder.setText(R.id.tv_victory,item.winRate);

        ImageLoad.loadImage(mContext,item.coverUrl,holder.getView(R.id.iv_icon));
    }
}
