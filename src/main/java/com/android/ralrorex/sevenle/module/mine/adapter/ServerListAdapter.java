/*
 * Renders one row per AuthPlayInfo: skill name, order count, description, price with play time,
 * and skill image. The pay button is hidden when the list belongs to the logged-in user, compared
 * through the public userId.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServerListAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    /**
     * Set by the caller to the owner of the listed services; it is 0 until assigned.
     */
    public int userId;
    public ServerListAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthPlayInfo item) {

        // A null entry leaves the row as it was, so a recycled row keeps its old content.
        if(item == null)return;

        holder.setText(R.id.tv_name, item.skillName);
        holder.setText(R.id.num, item.receiverOrderNum + mContext.getString(R.string.server_dan));
        // A null or empty description is shown as an empty string.
        holder.setText(R.id.tv_server_desc, TextUtils.isEmpty(item.skillDescribe)?"":item.skillDescribe);

        // With price 20 and playTime 30 this reads "20<server_price>(30<minute>)".
        holder.setText(R.id.prices, item.price + mContext.getString(R.string.server_price) +
                "(" + item.playTime + mContext.getString(R.string.minute) + ")");

        ImageView view = holder.getView(R.id.iv);
        ImageLoad.loadImage(mContext,item.skillURL,view);

        View tv_pay = holder.getView(R.id.tv_pay);
        // Viewing your own services hides the pay button; any other owner shows it.
        if(userId == UserCache.userId){
            tv_pay.setVisibility(View.GONE);
        }else{
            tv_pay.setVisibility(View.VISIBLE);
        }
    }
}
