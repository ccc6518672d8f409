/*
 * Binds each AuthPlayInfo to its row when BaseQuickAdapter calls convert: the skill name goes into
 * tv_name, and the skill image url is loaded through ImageLoad into iv_icon.
 */
package com.android.ralrorex.sevenle.module.game.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The companion-play skills on the Game tab (icon and name); a tap opens the server list.
 */
public class HomeServerAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_name and iv_icon, the ids convert looks up.
     */
    public HomeServerAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo item) {
        helper.setText(R.id.tv_name, item.skillName);
        ImageLoad.loadImage(mContext, item.skillURL, (ImageView) helper.getView(R.id.iv_icon));
    }
}
