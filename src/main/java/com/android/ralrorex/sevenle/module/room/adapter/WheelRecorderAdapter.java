/*
 * Binds a list of RoomWheelListBean.DataBean entries into fixed-size rows, each showing an icon, a
 * name, a time string and a count. onCreateViewHolder inflates item_wheel_recorder, and
 * GiftViewHolder looks up that row's five views once. onBindViewHolder then resizes the row and
 * fills those views from the entry at the given position.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelRecorderAdapter extends RecyclerView.Adapter<WheelRecorderAdapter.GiftViewHolder> {
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();
    private Context mContext;

    public WheelRecorderAdapter(Context context, List<RoomWheelListBean.DataBean> giftListBean) {
        mContext = context;
        // Keeps the caller's list object itself rather than a copy, so later changes to that list
        // show once the caller notifies the adapter.
        mGiftListBean = giftListBean;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params built for the
        // parent, while leaving the attaching to RecyclerView.
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wheel_recorder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.rl_item.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        // row height: a fifth of the scaled panel height
        layoutParams.height = ((int) (ScreenUtils.getScreenWidth(mContext) * 1410 / 1125.0) - PXUtil.dip2px(105.0F)) / 5;
        // setLayoutParams applies the new size. For example, a 1125 px wide screen gives 1125 *
        // 1410 / 1125.0 = 1410, and if dip2px(105) returned 315, the height would be (1410 - 315)
        // / 5 = 219 px after integer division.
        holder.rl_item.setLayoutParams(layoutParams);
        ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
        holder.tv_time.setText(mGiftListBean.get(position).ctime);
        // The count gets an "x " prefix, so a giftNum of 3 shows as "x 3".
        holder.mTvGiftNum.setText("x " + mGiftListBean.get(position).giftNum);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView tv_time;
        private TextView mTvGiftNum;
        private RelativeLayout rl_item;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            mTvGiftNum = itemView.findViewById(R.id.tv_num);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
}
