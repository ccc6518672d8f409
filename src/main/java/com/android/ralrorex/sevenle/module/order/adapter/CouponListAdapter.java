/*
 * Renders a coupon list in which each row shows the category, the discount value, the spending
 * threshold, the expiry date and a status button. couponStatus sets the row's look. A status of 0
 * gives the red button, the active cover image and a click target on tv_use, which the owner's
 * item-child listener receives. Any other status greys the row and changes the button text.
 */
package com.android.ralrorex.sevenle.module.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.CouponInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {

    public CouponListAdapter(int layoutResId, @Nullable List<CouponInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo data) {
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_desc, data.categoryName);
        helper.setText(R.id.tv_value, data.discount + "");
        helper.setText(R.id.tv_option, mContext.getString(R.string.server_for) + data.fullReduction + mContext.getString(R.string.server_for_diamond));
        // Keeps only the first ten characters of expiresDate. The string must be at least ten
        // characters long, or substring throws StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_time, ": "+data.expiresDate.substring(0, 10));
        TextView tvUse = helper.getView(R.id.tv_use);
        tvUse.setText(mContext.getString(R.string.decorate_use));
        if (data.couponStatus == 0) {
            ImageLoad.loadImage(mContext,R.mipmap.quan_s, (ImageView) helper.getView(R.id.iv_cover));
            tvUse.setBackgroundResource(R.drawable.share_btn_red);
            tvUse.setText(mContext.getString(R.string.decorate_use));
            helper.addOnClickListener(R.id.tv_use);
        } else {
            tvUse.setBackgroundResource(R.drawable.share_btn_gray);
            ImageLoad.loadImage(mContext,R.mipmap.quan_d, (ImageView) helper.getView(R.id.iv_cover));
            // Status 1 gets the used label, and every other non-zero status, such as 2, gets the
            // alternative label.
            if (data.couponStatus == 1) {
                tvUse.setText(mContext.getString(R.string.server_used));
            } else {
                tvUse.setText(mContext.getString(R.string.server_use_no));
            }
        }
    }
}
