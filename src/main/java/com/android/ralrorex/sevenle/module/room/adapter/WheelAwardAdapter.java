/*
 * Lists wheel awards, one row per bean, each with its gift image and a caption of the gift name
 * and quantity. The view holder finds its two views by id once, when it is created.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;

import java.util.ArrayList;
import java.util.List;

public class WheelAwardAdapter extends RecyclerView.Adapter<WheelAwardAdapter.GiftViewHolder> {

    private Context mContext;
    /**
     * The empty default list is replaced by the constructor's argument, which may be null.
     * getItemCount then returns zero, so no row is bound.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public WheelAwardAdapter(Context context, List<RoomWheelListBean.DataBean> GiftList) {
        mContext = context;
        mGiftListBean = GiftList;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wheel_award, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, final int position) {

        ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
        // The caption joins the name, " x" and the number, so a gift named Rose with number 3
        // reads "Rose x3". A null name prints as "null".
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName+" x"+mGiftListBean.get(position).number);
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvGiftName;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            // Plain findViewById is used here, so the views are looked up once per holder and
            // reused on every bind.
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_award);
        }
    }

}
