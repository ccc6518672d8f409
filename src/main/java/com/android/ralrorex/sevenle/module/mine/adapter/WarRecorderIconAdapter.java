/*
 * Shows each participant's avatar as a circular image; WarRecorderAdapter uses it as the nested
 * list inside each record row.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.WarUserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WarRecorderIconAdapter extends BaseQuickAdapter<WarUserInfo,BaseViewHolder> {
    public WarRecorderIconAdapter(int layoutResId, @Nullable List<WarUserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WarUserInfo item) {

        // A null participant skips loading, so a recycled holder keeps its previous image.
        if(item == null)return;

        ImageLoad.loadImageCircle(mContext,item.thumbIconUrl,holder.getView(R.id.icon));

    }
}
