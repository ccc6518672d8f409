/*
 * Fills each row of a skill list with the skill's name and loads its image from skillURL through
 * the shared image loader. A null entry returns early and leaves the row's views as they were last
 * bound.
 */
package com.android.ralrorex.sevenle.module.order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AuthPlayAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    public AuthPlayAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo data) {
        if (data == null) return;
        helper.setText(R.id.tv_name, data.skillName);
        ImageView imageView = helper.getView(R.id.iv);
        ImageLoad.loadImage(mContext,data.skillURL,imageView);
    }
}
