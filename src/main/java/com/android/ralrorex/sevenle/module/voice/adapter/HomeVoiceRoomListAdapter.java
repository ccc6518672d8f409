/*
 * Shows voice rooms as square cards in a RecyclerView, built from a RoomListBean.DataBean.ListBean
 * list that the caller owns. Each bind loads the cover and theme images with Glide and fills in
 * the name, heat and ID label. It shows the lock icon only for locked rooms and sizes the card to
 * half the screen width. Tapping a card passes that room's id to RoomInManager.attemptEnterRoom.
 * The adapter keeps the caller's list reference, so the owner changes the list and then calls
 * notifyDataSetChanged.
 */
package com.android.ralrorex.sevenle.module.voice.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.bumptech.glide.Glide;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.List;

/**
 * 首页  语音房 列表
 */
public class HomeVoiceRoomListAdapter extends RecyclerView.Adapter<HomeVoiceRoomListAdapter.VoiceRoomListViewHolder> {

    /**
     * Passed as the first argument of attemptEnterRoom when a card is tapped.
     */
    private static final String TAG = "HomeVoiceRoomListAdapter";
    private Activity mContext;
    private List<RoomListBean.DataBean.ListBean> mBeanList;


    public HomeVoiceRoomListAdapter(Activity mContext, List<RoomListBean.DataBean.ListBean> mList) {
        this.mContext = mContext;
        this.mBeanList = mList;
    }


    @NonNull
    @Override
    public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoiceRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_room_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // On an emulator the cover URL is first rewritten by ChangeImgUrlRule.ChangeUrlWithRule
        // with "200". Otherwise the URL is loaded unchanged.
        Glide.with(mContext).load(DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getCoverUrl(), "200"): mBeanList.get(position).getCoverUrl()).into(holder.mIvCover);

        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomTypeUrl())){
            // Only the text before the first "@" is loaded. For example, "a.png@x" loads "a.png",
            // and a URL with no "@" loads in full.
            Glide.with(mContext).load(mBeanList.get(position).getRoomTypeUrl().split("@")[0]).into(holder.ivTheme);
        }
        holder.mCardView.setRadius(15);
        holder.mCardView.setCardElevation(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mCardView.getLayoutParams();
        // The cast applies to the difference, and integer division by 2 follows it. For example, a
        // 1080 px screen with dip2px(35) returning 105 gives (int)(1080.0 − 105) / 2 = 975 / 2 =
        // 487 px.
        layoutParams.width = ((int) (ScreenUtils.getScreenWidth(mContext)*1. - PXUtil.dip2px(35)) / 2);
        // Setting the height equal to the width keeps each card square.
        layoutParams.height = layoutParams.width;
        holder.mCardView.setLayoutParams(layoutParams);
        holder.mTvRoomName.setText(mBeanList.get(position).getName());
        // Appending "" turns heat into a String, so setText's CharSequence overload is used.
        holder.mTvNumber.setText(mBeanList.get(position).getHeat()+"");
        // The label shows the room number, or the room id when the number is 0. For example,
        // roomNum 0 and roomId 5123 give "ID：5123".
        holder.ID.setText("ID：" + (mBeanList.get(position).getRoomNum() == 0 ? mBeanList.get(position).getRoomId() : mBeanList.get(position).getRoomNum()));
        // Both branches set the visibility because holders are reused. Only isLock == 1 shows the
        // lock, and any other value hides it.
        if (mBeanList.get(position).getIsLock() == 1) {
            holder.mIvLock.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLock.setVisibility(View.GONE);
        }
        /**
         * 去往房间
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is checked to be non-null and non-empty before reading the item at the
                // position captured when this card was bound.
                if (mBeanList != null && mBeanList.size() != 0) {
                    int roomId = mBeanList.get(position).getRoomId();
                    RoomInManager.getInstance(mContext).attemptEnterRoom(TAG, roomId, null);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.iv_lock)
        ImageView mIvLock;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.ID)
        TextView ID;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;

        public VoiceRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
