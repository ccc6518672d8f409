/*
 * Binds each skill entry to a row showing its name, its price with a diamonds-per-order suffix,
 * and its image, and highlights at most one row. The owner sets selectPos and must refresh the
 * list itself, because convert reads selectPos on every bind to choose the highlighted or the
 * plain background.
 */
package com.android.ralrorex.sevenle.module.order.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppointmentServerAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row. The default of -1 matches no position, so no row is
     * highlighted until the owner sets it.
     */
    public int selectPos = -1;

    public AppointmentServerAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo data) {
        if (data == null) return;
        helper.setText(R.id.tv_name, data.skillName);
        helper.setText(R.id.tv_price, data.price + "钻石/单");
        ImageLoad.loadImage(mContext, data.skillURL, helper.getView(R.id.iv));
        LinearLayout ll = helper.getView(R.id.ll_item);
        if (selectPos == helper.getAdapterPosition()) {
            ll.setBackgroundResource(R.drawable.appointment_item_bg_select);
        } else {
            ll.setBackgroundResource(R.drawable.shape_shadow_white_r_20);
        }
    }

}
