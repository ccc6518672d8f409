/*
 * Lists ranking entries for a room game in a RecyclerView, choosing the row layout and the extra
 * columns by gameType. Each bind fills the avatar, a medal image for the first three positions or
 * a rank number after that, and the user's sex, name and level. It also fills up to three gift
 * icons with their counts. gameType 1 shows the gift counts, and any other value shows a
 * difference figure instead. On emulators, image URLs go through ChangeImgUrlRule with an argument
 * of 100 or 80, and medal images are loaded with two extra arguments of 80.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.RoomWheelRankBeanPages;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;

import java.util.List;

public class RoomBottleRankAdapter extends RecyclerView.Adapter<RoomBottleRankAdapter.RoomContributeViewHolder> {

    private Context mActivity;
    private List<RoomWheelRankBeanPages.DataBean> mBeanList;
    /**
     * Defaults to 1, but the only constructor always overwrites it. It picks the layout in
     * onCreateViewHolder and the shown columns in onBindViewHolder.
     */
    private int gameType = 1 ;

    public RoomBottleRankAdapter(Context activity, List<RoomWheelRankBeanPages.DataBean> beanList,int gameType) {
        mBeanList = beanList;
        mActivity = activity;
        this.gameType = gameType ;
    }

    @Override
    @NonNull
    public RoomContributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 4 uses the star layout, type 1 the wheel layout, and any other value the new wheel
        // layout. For example, gameType 2 or 3 inflates item_wheel_rank_new.
        return new RoomContributeViewHolder(LayoutInflater.from(mActivity).inflate(gameType == 4 ? R.layout.item_star_rank : gameType == 1 ?  R.layout.item_wheel_rank: R.layout.item_wheel_rank_new, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RoomContributeViewHolder holder, final int position) {

        // The avatar is loaded only when the row has user info and a non-empty icon URL. In any
        // other case mIvIcon is left as it was.
        if(mBeanList.get(position).getUserInfo()!=null){
            if(!TextUtils.isEmpty(mBeanList.get(position).getUserInfo().iconUrl)){
                ImageLoad.loadImageCircle2(mActivity, DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getUserInfo().iconUrl,"100"):mBeanList.get(position).getUserInfo().iconUrl, holder.mIvIcon,-1);
            }
        }
        // Positions 0 to 2 show a medal image and hide the number. Position 3 and later show the
        // one-based rank, so position 3 shows 4.
        if (position < 3) {
            holder.mTvRank.setVisibility(View.GONE);
            holder.mIvRank.setVisibility(View.VISIBLE);
            if (position == 0) {
                if(DeviceUtil.isEmulator()){
                    ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_one, holder.mIvRank,80,80);
                }else{
                    ImageLoad.loadImage(mActivity,R.mipmap.ic_contribute_one, holder.mIvRank);
                }
            } else if (position == 1) {
                if(DeviceUtil.isEmulator()){
                    ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_two, holder.mIvRank,80,80);
                }else {
                    ImageLoad.loadImage(mActivity,R.mipmap.ic_contribute_two, holder.mIvRank);
                }
            } else {
                if(DeviceUtil.isEmulator()){
                    ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_three, holder.mIvRank,80,80);
                }else {
                    ImageLoad.loadImage(mActivity, R.mipmap.ic_contribute_three, holder.mIvRank);
                }

            }
        } else {
            // Concatenating with an empty string turns the int into text. Passing the int alone to
            // setText would make Android treat it as a string resource id.
            holder.mTvRank.setText("" + (position + 1));
            holder.mTvRank.setVisibility(View.VISIBLE);
            holder.mIvRank.setVisibility(View.GONE);
        }
        // Type 1 shows the gift counts and hides the difference block.
        if(gameType == 1){
            holder.ll_gift_nums.setVisibility(View.VISIBLE);
            holder.ll_diff.setVisibility(View.GONE);
        }else{
            // The top row hides the difference, and every later row shows it.
            if(position == 0){
                holder.ll_diff.setVisibility(View.GONE);
            }else{
                holder.ll_diff.setVisibility(View.VISIBLE);
            }
            holder.ll_gift_nums.setVisibility(View.GONE);
            // The difference text is set even for the top row, where it stays hidden.
            holder.tv_diff.setText(String.valueOf(mBeanList.get(position).getDifference()));
            // Type 4 sets no background here. Type 2 gets the new rank shape, and any other type
            // besides 1 and 4 gets a transparent background.
            if (gameType!=4){
                if (gameType==2){
                    holder.rl_item.setBackgroundResource(R.drawable.shape_bottle_rank_item_new);
                }else {
                    holder.rl_item.setBackgroundResource(R.color.transparent);
                }
            }
        }
        // Like the avatar step, user info is read only when the row has it.
        if (mBeanList.get(position).getUserInfo() != null) {
        // Any sex value other than 1 shows the woman icon.
        if (mBeanList.get(position).getUserInfo().sex == 1) {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        holder.mTvName.setText(mBeanList.get(position).getUserInfo().nickName);
        // A null level shows as Lv0. For example, a level of 5 shows Lv5.
        holder.mTvLevel.setText("Lv" + (mBeanList.get(position).getUserInfo().level == null ? "0" : mBeanList.get(position).getUserInfo().level));
        }

        // The click re-reads the list at the bound position. It opens the profile only when that
        // row has user info and StringUtils.isNotFastClick returns true.
        holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isNotFastClick() && mBeanList.get(position).getUserInfo() != null){
                    UserInfoActivity.start(mActivity,mBeanList.get(position).getUserInfo().userId);
                }
            }
        });

        // All three gift slots are hidden first, so a recycled row does not keep showing gifts
        // from an earlier row. Each slot is then shown only when the list is long enough.
        holder.rl_gift1.setVisibility(View.GONE);
        holder.rl_gift2.setVisibility(View.GONE);
        holder.rl_gift3.setVisibility(View.GONE);
        if(mBeanList.get(position).getGift() != null){

            // Slots are filled from third to first, and only the first three gifts are used. For
            // example, a list of two gifts shows slots 1 and 2 and leaves slot 3 hidden.
            if(mBeanList.get(position).getGift().size() > 2){
                holder.rl_gift3.setVisibility(View.VISIBLE);
                String gift3Url = mBeanList.get(position).getGift().get(2).giftUrl;
                ImageLoad.loadImageCircle2(mActivity, DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(gift3Url,"80"):gift3Url, holder.iv_gift3,-1);
                // Appending an empty string turns the count into text before it is set.
                holder.gift_num3.setText(mBeanList.get(position).getGift().get(2).giftNum+"");

            }

            if(mBeanList.get(position).getGift().size() > 1){
                holder.rl_gift2.setVisibility(View.VISIBLE);
                String gift2Url = mBeanList.get(position).getGift().get(1).giftUrl;
                ImageLoad.loadImageCircle2(mActivity, DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(gift2Url,"80"):gift2Url, holder.iv_gift2,-1);
                holder.gift_num2.setText(mBeanList.get(position).getGift().get(1).giftNum+"");
            }

            if(mBeanList.get(position).getGift().size() > 0){
                holder.rl_gift1.setVisibility(View.VISIBLE);
                String gift1Url = mBeanList.get(position).getGift().get(0).giftUrl;
                ImageLoad.loadImageCircle2(mActivity, DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(gift1Url,"80"):gift1Url, holder.iv_gift1,-1);
                holder.gift_num1.setText(mBeanList.get(position).getGift().get(0).giftNum+"");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * These fields are filled by the generated binding, so every layout chosen in
     * onCreateViewHolder must contain all of these ids.
     */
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
        TextView  mTvLevel;

        @BindView(R.id.gift_num3)
        TextView  gift_num3;

        @BindView(R.id.gift_num2)
        TextView  gift_num2;

        @BindView(R.id.gift_num1)
        TextView  gift_num1;

        @BindView(R.id.tv_diff)
        TextView  tv_diff;

        @BindView(R.id.rl_gift1)
        RelativeLayout  rl_gift1;

        @BindView(R.id.rl_gift2)
        RelativeLayout  rl_gift2;

        @BindView(R.id.rl_gift3)
        RelativeLayout  rl_gift3;

        @BindView(R.id.ll_diff)
        LinearLayout ll_diff;

        @BindView(R.id.ll_gift_nums)
        LinearLayout ll_gift_nums;

        @BindView(R.id.rl_item)
        RelativeLayout rl_item ;

        public RoomContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
