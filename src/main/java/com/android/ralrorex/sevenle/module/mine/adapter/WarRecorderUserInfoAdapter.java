/*
 * Shows a compact record row with only the game name and a win or lose icon; the match time and
 * participant list are not shown.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.WarRecorderInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WarRecorderUserInfoAdapter extends BaseQuickAdapter<WarRecorderInfo,BaseViewHolder> {

    public WarRecorderUserInfoAdapter(int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    public WarRecorderUserInfoAdapter(Context context, int layoutResId, @Nullable List<WarRecorderInfo> data) {
        // The context argument goes unused; only the layout and data reach the base adapter.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WarRecorderInfo item) {
        if(item == null)return;

        holder.setText(R.id.tv_name,item.gameName);

        ImageView result = holder.getView(R.id.iv_result);
        // A userResult of 1 picks the win icon; any other value, including 0, picks the lose icon.
        ImageLoad.loadImage(mContext, item.userResult == 1 ? R.mipmap.win_ic : R.mipmap.lose_ic,result);
    }
}
