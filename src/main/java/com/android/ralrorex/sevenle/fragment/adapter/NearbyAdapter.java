/*
 * Shows the people-nearby list as rows, each with a circular avatar, a name, a sex icon and a
 * distance, and lets the user open a person's profile or send a friend request. Rows are inflated
 * from the item layout, and the holder attaches its views through ButterKnife when it is created.
 * Binding reads the entry at the row's position and fills those views. A friend request is a POST
 * whose outcome is shown only as a toast, posted to the activity's UI thread.
 */
package com.android.ralrorex.sevenle.fragment.adapter;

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
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {

    private Activity mContext;
    /**
     * The constructor replaces this list with the one it is given, which may be null; getItemCount
     * then reports 0 rows.
     */
    private List<PeopleNearbyBean.DataBean> mPeopleNearby = new ArrayList<>();

    public NearbyAdapter(Activity context, List<PeopleNearbyBean.DataBean> peopleNearby) {
        mPeopleNearby = peopleNearby;
        mContext = context;
    }

    @NonNull
    @Override
    public NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View nearbyItem = LayoutInflater.from(mContext).inflate(R.layout.item_nearby, parent, false);
        return new NearbyViewHolder(nearbyItem);
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyViewHolder holder, int position) {
        PeopleNearbyBean.DataBean data = mPeopleNearby.get(position);
        String icon = data.getThumbIconUrl();
        int sex = data.getSex();
        String nickName = data.getNickName();
        double distance = data.getDistance();
        // A distance above 1 shows only its whole part and no unit, so 3.7 gives "3". A distance
        // of 1 or less is converted to metres.
        if (distance > 1.) {
            holder.mTvDistance.setText(String.valueOf((int) distance));
        } else {
            // Building the BigDecimal from the decimal string keeps binary fraction error out of
            // the scaling. For example, 0.2346 becomes 234.6 and rounds to 235, shown as "235 m".
            long longValue = Math.round(new BigDecimal(String.valueOf(distance)).multiply(new BigDecimal("1000")).doubleValue());
            holder.mTvDistance.setText(longValue + " m");
        }
        // A null icon starts no image load.
        if(icon != null) {
            ImageLoad.loadImageCircle(mContext, icon, holder.mIvIcon);
        }
        // Only sex value 1 gets the male icon; every other value, 0 included, gets the female
        // icon.
        if (sex == 1) {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        if(!TextUtils.isEmpty(nickName)) {
            holder.mTvName.setText(nickName);
        }

        holder.itemView.setOnClickListener(view -> {
            // The profile opens only when the fast-click guard passes, and the user id is passed
            // as a string.
            if(StringUtils.isNotFastClick()) {
                UserInfoActivity.start(mContext, String.valueOf(data.getUserId()));
            }
        });
        // The button sends the entry's user id as the friend id, and the row itself is not changed
        // by the result.
        holder.mTvAddFriend.setOnClickListener(view -> addFriend(mPeopleNearby.get(position).getUserId()));
    }

    @Override
    public int getItemCount() {
        return mPeopleNearby == null ? 0 : mPeopleNearby.size();
    }

    /**
     * 添加好友
     * @param friendId
     */
    private void addFriend(int friendId) {
        // The request carries the current user's id from the user cache and the target's id, both
        // as strings, with type fixed at 1.
        AddFriendWriteBean writeBean = new AddFriendWriteBean();
        writeBean.setUserId(String.valueOf(UserCache.userId));
        writeBean.setFriendId(String.valueOf(friendId));
        writeBean.setType(1);
        HttpUtil.doPost("https://api.app-server.example/userApi/friend/makeFriend", JsonUtil.getJson(writeBean), new BaseCallback() {
            @Override
            public void onSuccess(String responseBean) {
                // Success and failure both show only a toast on the UI thread, and the list data
                // stays untouched.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("添加好友成功");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mContext.runOnUiThread(() -> ToastUtil.show(msg));
            }
        });
    }

    class NearbyViewHolder extends RecyclerView.ViewHolder{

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

        public NearbyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
