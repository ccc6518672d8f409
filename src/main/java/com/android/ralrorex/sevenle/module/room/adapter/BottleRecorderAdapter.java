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
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists draw records, each row showing an icon, a gift name, a time and a count. Row width and
 * height come from the screen width, using the same game-area height formula as BottlePoolAdapter,
 * divided into six rows. Unlike the award and pool adapters, the icon URL is always rewritten, not
 * only on emulators.
 */
public class BottleRecorderAdapter extends RecyclerView.Adapter<BottleRecorderAdapter.GiftViewHolder> {

    private Context mContext;
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();


    public BottleRecorderAdapter(Context context, List<RoomWheelListBean.DataBean> list) {
        mContext = context;
        mGiftListBean = list;
    }

    @Override
    public BottleRecorderAdapter.GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottle_recorder, parent, false));
    }

    @Override
    public void onBindViewHolder(BottleRecorderAdapter.GiftViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams = holder.rl_item.getLayoutParams();
        // The row spans the screen width minus 50dp. For example, on a 1080px screen where dip2px
        // multiplies by 3: 1080 − 150 = 930.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext)-PXUtil.dip2px(50);

        int gift_height=(int)(ScreenUtils.getScreenWidth(mContext)*994 / 750.0);
        int bottle_height=(int)((ScreenUtils.getScreenWidth(mContext) -(PXUtil.dip2px(160)))*136.0 / 460.0);
        // With the same numbers: gift_height 1431, bottle_height 177, game_height 1431 + 45 − 177
        // − 60 = 1239.
        int game_height=(gift_height+PXUtil.dip2px(15))-bottle_height-PXUtil.dip2px(20);

        // Six rows share the game area, so each row is 1239 / 6 = 206.5, cast to 206.
        layoutParams.height =(int) ((game_height) /6.0);
        holder.rl_item.setLayoutParams(layoutParams);

        // ChangeUrlWithRule with "100" is applied on every device.
        ImageLoad.loadImage(mContext,
                ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).giftUrl, "100"),
                holder.mIvIcon, -1);
        holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
        holder.tv_time.setText(mGiftListBean.get(position).ctime);
        // The count gets an "x " prefix, so a giftNum of 2 shows "x 2".
        holder.mTvGiftNum.setText("x "+mGiftListBean.get(position).giftNum);
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView mTvGiftNum;
        private TextView tv_time;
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
