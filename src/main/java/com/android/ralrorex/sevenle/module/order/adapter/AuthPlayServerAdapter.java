/*
 * Shows the user's skills as rows with a name, a price, an image and an on/off switch whose
 * selected state follows skillStatus. Taps on the switch are not handled here. addOnClickListener
 * registers the switch's id, and the base adapter then forwards the tap to whatever item-child
 * click listener the owner has set.
 */
package com.android.ralrorex.sevenle.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AuthPlayServerAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    public AuthPlayServerAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    public AuthPlayServerAdapter(@Nullable Context context, int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo data) {
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_name, data.skillName);
        helper.setText(R.id.tv_price, data.price);
        ImageView imageView = helper.getView(R.id.iv_switch);
        helper.setText(R.id.tv_price, data.price);
        ImageView imageView2 = helper.getView(R.id.iv);
        ImageLoad.loadImage(mContext, data.skillURL, imageView2);
        // Only a skillStatus of exactly 1 selects the switch, so "0" or "2" leave it off. A null
        // or non-numeric value makes parseInt throw.
        imageView.setSelected(Integer.parseInt(data.skillStatus) == 1 ? true : false);
        helper.addOnClickListener(R.id.iv_switch);
    }

    public void setShadowDrawable(View bgView, int color, int alpha, int sl, int dx, int dy) {
    }
}
