/*
 * Turns a shared list of room beans into list rows. onCreateViewHolder inflates the attention item
 * layout and the holder binds its views through ButterKnife. onBindViewHolder reads the bean at
 * each position and fills in the cover, avatar, names, theme image, lock icon and live state. A
 * tap on a row passes that room's id to RoomInManager. The adapter keeps the caller's list itself,
 * so the caller edits that list and then calls notifyDataSetChanged.
 */
package com.android.ralrorex.sevenle.module.voice.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName VoiceRoomAttenListAdapter
 * 语音房 关注列表
 */
public class VoiceRoomAttenListAdapter extends RecyclerView.Adapter<VoiceRoomAttenListAdapter.VoiceRoomListViewHolder> {

    /**
     * Passed to attemptEnterRoom on each row tap.
     */
    private static final String TAG = "VoiceRoomAttenListAdapter";
    /**
     * Used to inflate rows and load images; a tap also casts it to Activity.
     */
    private Context mContext;
    /**
     * The empty list set here is replaced by the constructor argument; if that argument is null,
     * getItemCount returns 0.
     */
    private List<RoomListBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    /**
     * The list is kept, not copied, so later clear and addAll calls by the caller show up here
     * after a notify.
     */
    public VoiceRoomAttenListAdapter(Context mContext, List<RoomListBean.DataBean.ListBean> mList) {
        this.mContext = mContext;
        this.mBeanList = mList;
    }

    @NonNull
    @Override
    public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false the row gets the parent's layout params, but RecyclerView adds
        // it to the parent itself.
        return new VoiceRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_room_attention_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, int position) {
        // The right-hand panel is always hidden in this list.
        holder.ll_right.setVisibility(View.GONE);
        // The cover URL is loaded as given, with no emulator rewrite.
        Glide.with(mContext).load(mBeanList.get(position).getCoverUrl()).into(holder.mIvCover);
        // Reset on every bind, so a recycled card never keeps another row's look.
        holder.mCardView.setRadius(25);
        holder.mCardView.setCardElevation(0);
        // The owner's avatar is loaded as a circle, apart from the square cover image.
        ImageLoad.loadImageCircle(mContext,mBeanList.get(position).getThumbIconUrl(),holder.mIvHeadPortrait);
        holder.mTvName.setText(mBeanList.get(position).getNickName());
        holder.mTvRoomName.setText(mBeanList.get(position).getName());

        if (!TextUtils.isEmpty(mBeanList.get(position).getRoomTypeUrl())){
            // Takes part 1 of the "@"-split URL, where the home list takes part 0. If the string
            // has no part 1, the whole string is loaded.
            String roomTypeUrl = mBeanList.get(position).getRoomTypeUrl();
            String[] typeUrls = roomTypeUrl.split("@");
            Glide.with(mContext).load(typeUrls.length > 1 ? typeUrls[1] : roomTypeUrl).into(holder.iv_theme);
        }
        // Only 1 shows the lock; any other value hides it. Both branches are needed because
        // holders are reused.
        if (mBeanList.get(position).getIsLock() == 1) {
            holder.mIvLock.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLock.setVisibility(View.GONE);
        }
        //0未直播 1直播中
        if (mBeanList.get(position).getIsBroadcast() == 1) {
            // Visibility, colour and text are all set in both branches, so a recycled row that was
            // live never keeps the blue heat style.
            holder.iv_number.setVisibility(View.VISIBLE);
            holder.mTvNumber.setTextColor(Color.parseColor("#2071FF"));
            holder.mTvNumber.setText(mBeanList.get(position).getHeat()+"");
        } else {
            // Any value other than 1 counts as not live.
            holder.iv_number.setVisibility(View.GONE);
            holder.mTvNumber.setText("未开播");
            holder.mTvNumber.setTextColor(Color.parseColor("#888888"));
        }

        /**
         * 去往房间
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; this check covers only an empty
                // list, not an index past its end.
                if (mBeanList != null && mBeanList.size() != 0) {
                    int roomId = mBeanList.get(position).getRoomId();
                    // The cast needs an Activity context; any other Context throws
                    // ClassCastException when the row is tapped.
                    RoomInManager.getInstance((Activity) mContext).attemptEnterRoom(TAG, roomId, null);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * Binds eleven views, including tv_attention, which onBindViewHolder never sets.
     */
    class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.iv_lock)
        ImageView mIvLock;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.iv_head_portrait)
        ImageView mIvHeadPortrait;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.iv_theme)
        ImageView iv_theme;
        @BindView(R.id.tv_attention)
        TextView tv_attention;
        @BindView(R.id.iv_number)
        ImageView iv_number;
        @BindView(R.id.ll_right)
        LinearLayout ll_right;

        public VoiceRoomListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the fields through the generated binding, which throws if any of the eleven
            // ids is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
