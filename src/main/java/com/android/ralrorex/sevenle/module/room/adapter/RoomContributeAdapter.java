/*
 * Renders contribution ranking rows, numbered from four. Each row shows an avatar, rank, gender
 * icon, charm value, nickname and level. A tap on the avatar opens UserInfoActivity for that
 * entry, unless the entry is flagged isMysteryMan. All data is read from the list passed to the
 * constructor, both at bind time and again at click time.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;

import java.util.List;

/**
 * 房间的贡献
 */
public class RoomContributeAdapter extends RecyclerView.Adapter<RoomContributeAdapter.RoomContributeViewHolder> {

    private List<RoomContributeBean.DataBean> mBeanList;
    private Context mActivity;

    public RoomContributeAdapter(Context activity, List<RoomContributeBean.DataBean> beanList) {
        mBeanList = beanList;
        mActivity = activity;
    }

    @NonNull
    @Override
    public RoomContributeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RoomContributeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_contribute, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomContributeViewHolder roomContributeViewHolder, final int position) {
        // With an empty URL no image is requested.
        if (!TextUtils.isEmpty(mBeanList.get(position).getThumbIconUrl())) {
            ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).getThumbIconUrl(), roomContributeViewHolder.mIvIcon);
        }

        // The addition is evaluated left to right as integers before the string is appended, so
        // position 0 gives "4" and position 2 gives "6", not "24".
        roomContributeViewHolder.mTvRank.setText(position + 4 + "");
        // Only sex 1 selects the man icon. Every other value selects the woman icon.
        if (mBeanList.get(position).getSex() == 1) {
            roomContributeViewHolder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            roomContributeViewHolder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }

        roomContributeViewHolder.mTvContributeNumber.setText(mBeanList.get(position).getCharmValue());
        roomContributeViewHolder.mTvName.setText(mBeanList.get(position).getNickName());
        // A level of 5 is shown as "Lv5".
        roomContributeViewHolder.mTvLevel.setText("Lv" + mBeanList.get(position).getLevel());

        roomContributeViewHolder.mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener keeps the position from bind time and reads the list again when
                // tapped, so it acts on whatever entry holds that index at that moment.
                if (mBeanList.get(position).isMysteryMan()){
                    return;
                }
                // When giveUserId is 0 the profile for userId is opened, and otherwise the profile
                // for giveUserId. Either id is passed as a decimal string.
                UserInfoActivity.start(mActivity, mBeanList.get(position).getGiveUserId() == 0 ?
                        mBeanList.get(position).getUserId() + "" : mBeanList.get(position).getGiveUserId() + "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    class RoomContributeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.tv_contribute_number)
        TextView mTvContributeNumber;

        public RoomContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
