/*
 * Binds each BusinessEntry to its row when BaseQuickAdapter calls convert: the entry name goes
 * into tv_name, and its icon url is loaded through ImageLoad into iv_icon.
 */
package com.android.ralrorex.sevenle.module.game.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.main.BusinessEntry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The Game tab's entries (icon and name); a tap follows the entry's link.
 */
public class HomeJumpAdapter extends BaseQuickAdapter<BusinessEntry, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_name and iv_icon, the ids convert looks up.
     */
    public HomeJumpAdapter(int layoutResId, @Nullable List<BusinessEntry> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessEntry item) {
        helper.setText(R.id.tv_name, item.name);
        ImageLoad.loadImage(mContext, item.iconUrl, (ImageView) helper.getView(R.id.iv_icon));
    }
}
