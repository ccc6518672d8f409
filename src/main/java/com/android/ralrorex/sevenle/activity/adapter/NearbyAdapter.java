/*
 * Shows nearby people in a RecyclerView, one item_nearby row each, with avatar, nickname, sex icon
 * and distance in metres. The row holder's views are filled by ButterKnife. Row taps and "add
 * friend" taps go to one OnClickListener as the position plus the data bean. The list passed to
 * the constructor is used directly, so it must be changed with matching notify calls.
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
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {
    private Activity mContext;
    /**
     * The empty list is only a default; the constructor replaces it with the caller's list.
     */
    private List<PeopleNearbyBean.DataBean> mPeopleNearby = new ArrayList<>();

    private OnClickListener mListener;

    public NearbyAdapter(Activity context, List<PeopleNearbyBean.DataBean> peopleNearby) {
        mContext = context;
        mPeopleNearby = peopleNearby;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public NearbyAdapter.NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nearby, parent, false);
        return new NearbyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyViewHolder holder, int position) {
        PeopleNearbyBean.DataBean dataBean = mPeopleNearby.get(position);
        String thumbIconUrl = dataBean.getThumbIconUrl();
        double distance = dataBean.getDistance();
        int sex = dataBean.getSex();
        String nickName = dataBean.getNickName();

        // The distance is converted through its string form so that multiplying by 1000 gives
        // exact decimal results. For example, 1.234 becomes 1234 m, and 0.0015 becomes 1.5, which
        // rounds to 2 m.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(distance));
        double result = bigDecimal.multiply(new BigDecimal("1000")).doubleValue();
        long roundDistance = Math.round(result);

        // With a null url the image is cleared, so a recycled row does not keep an old avatar; an
        // empty name leaves the previous name in place.
        if (thumbIconUrl != null) {
            ImageLoad.loadImageCircle(mContext, thumbIconUrl, holder.mIvIcon);
        } else {
            holder.mIvIcon.setImageDrawable(null);
        }

        holder.mTvDistance.setText(roundDistance + " m");

        // Only sex 1 shows the male icon; every other value, including 0, shows the female icon.
        if (sex == 1) {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }

        if (!TextUtils.isEmpty(nickName)) {
            holder.mTvName.setText(nickName);
        }

        // Both handlers capture the position and bean at bind time rather than reading the
        // holder's current position.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.friendItemClick(position, dataBean);
            }
        });

        holder.mTvAddFriend.setOnClickListener(view -> mListener.friendAddClick(position, mPeopleNearby.get(position)));
    }

    @Override
    public int getItemCount() {
        return mPeopleNearby.size();
    }

    /**
     * Its fields are filled by the generated NearbyAdapter$NearbyViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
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

        public NearbyViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void friendAddClick(int pos, PeopleNearbyBean.DataBean dataBean);

        void friendItemClick(int pos, PeopleNearbyBean.DataBean dataBean);
    }
}
