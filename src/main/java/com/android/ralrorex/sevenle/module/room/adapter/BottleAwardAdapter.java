/*
 * Shows award entries in a RecyclerView, one row per element of the list given to the constructor.
 * Each row is inflated from item_bottle_award and shows an icon, a gift name and a count. The list
 * is stored as given, not copied, so changes the caller makes to it appear after the adapter is
 * notified.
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
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class BottleAwardAdapter extends RecyclerView.Adapter<BottleAwardAdapter.GiftViewHolder> {

    private Context mContext;
    /**
     * The empty list set here is always overwritten by the constructor argument, which may be
     * null; getItemCount treats null as zero rows.
     */
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();


    public BottleAwardAdapter(Context context, List<RoomWheelListBean.DataBean> list) {
        mContext = context;
        mGiftListBean = list;
    }

    @Override
    public BottleAwardAdapter.GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottle_award, parent, false));
    }

    @Override
    public void onBindViewHolder(BottleAwardAdapter.GiftViewHolder holder, int position) {
        // On an emulator the gift URL is first passed through ChangeUrlWithRule with "100"; on a
        // device the raw giftUrl is loaded as is.
        ImageLoad.loadImage(mContext,
                DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).giftUrl, "100"):mGiftListBean.get(position).giftUrl,
                holder.mIvIcon, -1);
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
        // The count is shown with a leading space and an "x", so a number of 3 appears as " x3".
        holder.tv_award_number.setText(" x"+mGiftListBean.get(position).number);
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView tv_award_number;


        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_award);
            tv_award_number = itemView.findViewById(R.id.tv_award_number);
        }
    }

}
