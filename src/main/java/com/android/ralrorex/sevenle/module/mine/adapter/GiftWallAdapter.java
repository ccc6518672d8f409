/*
 * Binds gift items, each with an icon, a name and a count, in one of two looks picked by type.
 * type 1 uses item_wall_gift with dark text and puts the count in the name view. Any other type,
 * including the default 0 from the two-argument constructor, uses item_wall_gift2 with white text
 * and separate name and count views. Setting the public grayColor flag makes items bound
 * afterwards draw desaturated with faded text.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;

import java.util.ArrayList;
import java.util.List;

public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.GiftViewHolder> {

    private Context mContext;
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();
    /**
     * Read only in onBindViewHolder, so a change affects only items bound afterwards, for example
     * after notifyDataSetChanged.
     */
    public boolean grayColor;
    /**
     * Left at 0 by the two-argument constructor, which selects the item_wall_gift2 look.
     */
    int type;


    public GiftWallAdapter(Context context, List<RoomGiftListBean.DataBean> giftListBeans) {
        mContext = context;
        mGiftListBean = giftListBeans;
    }

    public GiftWallAdapter(Context context, List<RoomGiftListBean.DataBean> giftListBeans, int type) {
        mContext = context;
        mGiftListBean = giftListBeans;
        this.type = type;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout picked here must match the text handling in onBindViewHolder, which uses the
        // same type == 1 test.
        GiftViewHolder holder = new GiftViewHolder(LayoutInflater.from(mContext).inflate(type == 1 ? R.layout.item_wall_gift : R.layout.item_wall_gift2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        // The text color is set on every bind so that a recycled holder goes back to its type's
        // color when grayColor is off.
        holder.mTvGiftName.setTextColor(Color.parseColor(type == 1 ? "#222222" : "#ffffff"));
        if (type == 1) {
            // In this look the name view shows only the count, so a count of 5 shows as "x 5".
            holder.mTvGiftName.setText("x " + mGiftListBean.get(position).getGiftNum());//礼物数量
        } else  {
            holder.mTvGiftName.setText(mGiftListBean.get(position).getGiftName());//礼物名称
            holder.mTvGiftNum.setText("x " + mGiftListBean.get(position).getGiftNum());//礼物数量
        }


        // The gray look overrides the color and count set above: the name text becomes #f6f6f6,
        // the count view is emptied, and the icon is desaturated.
        if (grayColor) {
            holder.mTvGiftName.setTextColor(Color.parseColor("#f6f6f6"));
            holder.mTvGiftNum.setText("");
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0f);
            ColorMatrixColorFilter colorMatrixfilter = new ColorMatrixColorFilter(
                    matrix);
            holder.mIvIcon.setColorFilter(colorMatrixfilter);
        }
        ImageLoad.loadImage(mContext, mGiftListBean.get(position).getGiftUrl(), holder.mIvIcon);//礼物图片
    }

    @Override
    public int getItemCount() {
        // A null list passed to a constructor counts as empty.
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView mTvGiftNum;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_gift_name);
            mTvGiftNum = itemView.findViewById(R.id.tv_gift_num);
        }
    }
}
