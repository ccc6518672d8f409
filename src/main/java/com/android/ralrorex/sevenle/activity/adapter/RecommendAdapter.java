/*
 * Shows recommended people in a RecyclerView, one item_recommd_men_new row per list entry, and
 * reports row taps and add-friend taps to the single OnClickListener given to setListener.
 * onBindViewHolder reads the avatar url, nickname and sex from each bean and writes them into the
 * holder's views, which the holder gets through ButterKnife when it is created. The adapter keeps
 * the caller's list reference itself, so changes the caller makes to that list show after the
 * usual notify call.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.app.Activity;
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
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.NearbyViewHolder> {
    private List<CommendFriendBean.DataBean.ListBean> mPeopleNearby = new ArrayList<>();
    private Activity mContext;
    private OnClickListener mListener;

    /**
     * Both callbacks receive the bound position and that row's bean; friendItemClick is for a tap
     * on the whole row, friendAddClick for a tap on the add-friend text.
     */
    public interface OnClickListener {
        void friendItemClick(int pos, CommendFriendBean.DataBean.ListBean bean);
        void friendAddClick(int pos, CommendFriendBean.DataBean.ListBean bean);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public RecommendAdapter(Activity context, List<CommendFriendBean.DataBean.ListBean> peopleNearby) {
        mContext = context;
        mPeopleNearby = peopleNearby;
    }

    @NonNull
    @Override
    public NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommd_men_new, parent, false);
        return new NearbyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyViewHolder holder, int position) {
        CommendFriendBean.DataBean.ListBean bean = mPeopleNearby.get(position);
        String url = bean.getThumbIconUrl();
        String name = bean.getNickName();
        int sex = bean.getSex();

        // The distance text is hidden on every bind, so it never shows in this list.
        holder.mTvDistance.setVisibility(View.GONE);
        // With a null url the icon is cleared, so a recycled holder does not keep the previous
        // row's avatar.
        if(url != null) {
            ImageLoad.loadImageCircle(mContext, url, holder.mIvIcon);
        } else {
            holder.mIvIcon.setImageDrawable(null);
        }
        // Only sex 1 gets the man icon; every other value, such as 0 or 2, gets the woman icon.
        if(sex == 1){
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        // A null or empty name leaves whatever text the view already holds.
        if(!TextUtils.isEmpty(name)) {
            holder.mTvName.setText(name);
        }
        // Both listeners are replaced on each bind, so the position and bean they pass are those
        // from the latest bind of this holder.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.friendItemClick(position, bean);
            }
        });

        holder.mTvAddFriend.setOnClickListener(v -> {
            mListener.friendAddClick(position, mPeopleNearby.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return mPeopleNearby.size();
    }

    class NearbyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.tv_add_friend)
        TextView mTvAddFriend;

        public NearbyViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
