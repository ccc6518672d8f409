/*
 * Binds a list of wheel-ranking entries into rank rows in a RecyclerView. Each row shows a medal
 * image for the first three positions and a number for the rest. It also shows the user's avatar,
 * sex icon, name and level, plus up to three gift cells. Tapping the avatar opens that user's
 * profile. Views are looked up once per holder through ButterKnife and then reused by
 * onBindViewHolder.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.RoomWheelRankBean;
import com.android.ralrorex.sevenle.utils.StringUtils;

import java.util.List;

public class RoomWheelRankAdapter extends RecyclerView.Adapter<RoomWheelRankAdapter.RoomContributeViewHolder> {

    private Context mActivity;
    /**
     * The list is kept as passed in, not copied, and may be null. getItemCount then reports zero,
     * so no row is bound.
     */
    private List<RoomWheelRankBean.DataBean> mBeanList;

    public RoomWheelRankAdapter(Context activity, List<RoomWheelRankBean.DataBean> beanList) {
        this.mBeanList = beanList;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public RoomContributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // using the parent's layout params.
        return new RoomContributeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_wheel_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomContributeViewHolder holder, final int position) {
        // The avatar loads only when user info exists and its iconUrl is non-empty.
        if (mBeanList.get(position).getUserInfo() != null) {
            if(!TextUtils.isEmpty(mBeanList.get(position).getUserInfo().iconUrl)){
                ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).getUserInfo().iconUrl, holder.mIvIcon);
            }
        }

        // Positions 0 to 2 hide the number and show a medal: 0 gets ic_contribute_one, 1 gets
        // ic_contribute_two and 2 gets ic_contribute_three.
        if (position < 3) {
            holder.mTvRank.setVisibility(View.GONE);
            holder.mIvRank.setVisibility(View.VISIBLE);
            if (position == 0) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_one, holder.mIvRank);
            } else if (position == 1) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_two, holder.mIvRank);
            } else {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_three, holder.mIvRank);
            }
        } else {
            // From position 3 on, the rank is shown one-based, so position 3 reads "4".
            holder.mTvRank.setText((position + 1) + "");
            holder.mTvRank.setVisibility(View.VISIBLE);
            holder.mIvRank.setVisibility(View.GONE);
        }

        if (mBeanList.get(position).getUserInfo() != null) {
            // Only sex 1 selects the male icon; every other value, including 0, selects the female
            // icon.
            if (mBeanList.get(position).getUserInfo().sex == 1) {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }

            holder.mTvName.setText(mBeanList.get(position).getUserInfo().nickName);
            // A null level displays as "Lv0"; a level of 5 displays as "Lv5".
            holder.mTvLevel.setText("Lv" + (mBeanList.get(position).getUserInfo().level == null ? "0" : mBeanList.get(position).getUserInfo().level));
        }
        holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read again at click time from the bound position. A click is ignored
                // when StringUtils.isNotFastClick returns false or the entry has no user info.
                if (StringUtils.isNotFastClick() && mBeanList.get(position).getUserInfo() != null) {
                    UserInfoActivity.start(mActivity, mBeanList.get(position).getUserInfo().userId);
                }
            }
        });

        // All three gift cells are hidden first, so a recycled row does not keep gifts from the
        // entry it showed before.
        holder.rl_gift1.setVisibility(View.GONE);
        holder.rl_gift2.setVisibility(View.GONE);
        holder.rl_gift3.setVisibility(View.GONE);
        // Each check shows one more cell. With two gifts, rl_gift2 and rl_gift1 become visible
        // while rl_gift3 stays gone, and the count text shows giftNum as a string.
        if(mBeanList.get(position).getGift().size()>2){
            holder.rl_gift3.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mActivity,mBeanList.get(position).getGift().get(2).giftUrl,holder.iv_gift3);
            holder.gift_num3.setText(mBeanList.get(position).getGift().get(2).giftNum+"");
        }
        if(mBeanList.get(position).getGift().size()>1){
            holder.rl_gift2.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mActivity,mBeanList.get(position).getGift().get(1).giftUrl,holder.iv_gift2);
            holder.gift_num2.setText(mBeanList.get(position).getGift().get(1).giftNum+"");
        }
        if(mBeanList.get(position).getGift().size()>0){
            holder.rl_gift1.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mActivity,mBeanList.get(position).getGift().get(0).giftUrl,holder.iv_gift1);
            holder.gift_num1.setText(mBeanList.get(position).getGift().get(0).giftNum+"");
        }
    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    class RoomContributeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_rank)
        ImageView mIvRank;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.iv_gift1)
        ImageView iv_gift1;
        @BindView(R.id.iv_gift2)
        ImageView iv_gift2;
        @BindView(R.id.iv_gift3)
        ImageView iv_gift3;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.gift_num3)
        TextView gift_num3;
        @BindView(R.id.gift_num2)
        TextView gift_num2;
        @BindView(R.id.gift_num1)
        TextView gift_num1;
        @BindView(R.id.rl_gift1)
        RelativeLayout rl_gift1;
        @BindView(R.id.rl_gift2)
        RelativeLayout rl_gift2;
        @BindView(R.id.rl_gift3)
        RelativeLayout rl_gift3;

        public RoomContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
