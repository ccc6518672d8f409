/*
 * Shows chat entries (MessageListBean.DataBean.ChatListBean) as rows inflated from
 * item_message_list, each with an avatar, name, last message, a time or a mute icon, and an unread
 * badge. The constructor stores the caller's list by reference, so the caller changes that list
 * and notifies the adapter. A row tap does something only when the WsManagerRoomAndChat socket is
 * open. It is then routed by the hosting Activity's type and the entry's sort value.
 */
package com.android.ralrorex.sevenle.module.message.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.message.ChatActivity;
import com.android.ralrorex.sevenle.module.message.ChatGroupActivity;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.util.TimeUtils;

import java.util.List;

public class RoomMessageListAdapter extends RecyclerView.Adapter<RoomMessageListAdapter.MessageListViewHolder> {

    private Activity mContext;
    private List<MessageListBean.DataBean.ChatListBean> mMessageListBean;


    public RoomMessageListAdapter(Activity mContext, List<MessageListBean.DataBean.ChatListBean> mMessageListBean) {
        this.mContext = mContext;
        this.mMessageListBean = mMessageListBean;
    }


    @NonNull
    @Override
    public MessageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageListViewHolder holder, final int position) {
        // getNotDisturb 0 shows the formatted last time and hides the silence icon. Any other
        // value shows the icon and hides the time without rewriting its text. mTvNumber is marked
        // selected only in the first case.
        if (mMessageListBean.get(position).getNotDisturb() == 0) {
            holder.mIvSilence.setVisibility(View.GONE);
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mTvTime.setText(TimeUtils.formatRelativeChat(mContext, mMessageListBean.get(position).getLastTime()));
            holder.mTvNumber.setSelected(true);
        } else {
            holder.mIvSilence.setVisibility(View.VISIBLE);
            holder.mTvTime.setVisibility(View.GONE);
            holder.mTvNumber.setSelected(false);
        }

        holder.mTvName.setText(mMessageListBean.get(position).getAlias());

        // An empty icon URL skips the load and clears the icon, so a recycled row does not keep the
        // previous item's avatar.
        if (!TextUtils.isEmpty(mMessageListBean.get(position).getThumbIconURL())) {
            ImageLoad.loadImageCircle(mContext, mMessageListBean.get(position).getThumbIconURL(), holder.mIvIcon);
        } else {
            holder.mIvIcon.setImageDrawable(null);
        }
        holder.mTvDesc.setText(mMessageListBean.get(position).getMessage());
        // ll_play is hidden on every bind, so no row of this adapter shows it.
        holder.ll_play.setVisibility(View.GONE);

        // The badge is hidden at zero unread, and its text is capped: 5 shows "5", 100 shows
        // "99+".
        if (mMessageListBean.get(position).getUnreadNum() == 0) {
            holder.mTvNumber.setVisibility(View.GONE);
        } else {
            holder.mTvNumber.setVisibility(View.VISIBLE);
        }
        holder.mTvNumber.setText(mMessageListBean.get(position).getUnreadNum() > 99 ? "99+" : String.valueOf(mMessageListBean.get(position).getUnreadNum()));

        // A new listener is set on each bind and replaces the one left from the row's previous
        // item.
        holder.ll_room_chat_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    // With no socket or a closed one, the tap opens nothing. If a socket exists,
                    // it is asked to reconnect, and the user must tap again once it is open.
                    if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                        if (WsManagerRoomAndChat.getInstance().ws != null) {
                            // 重新尝试连接服务器
                            WsManagerRoomAndChat.getInstance().ws.reconnect();
                        }
                    } else {
                        // Branches are tried in order. Sort 1 inside ChatActivity opens a personal
                        // chat, and any entry inside RoomActivity opens the chat popup for its
                        // target id. Sort 2 inside ChatActivity opens a group chat. Any other host
                        // or sort value does nothing.
                        if (mMessageListBean.get(position).getSort() == 1 && mContext instanceof ChatActivity) {
                            // 个人聊天
                            ChatActivity.start(mContext, mMessageListBean.get(position));
                        } else if (mContext instanceof RoomActivity) {
                            ((RoomActivity) mContext).showChatPopup(mMessageListBean.get(position).getTargetId());
                            // Only the popup path clears the unread count locally, then rebinds
                            // the row so the badge hides at once.
                            mMessageListBean.get(position).setUnreadNum(0);
                            notifyItemChanged(position);
                        } else if (mMessageListBean.get(position).getSort() == 2 && mContext instanceof ChatActivity) {
                            // 群聊
                            ChatGroupActivity.start(mContext, mMessageListBean.get(position));
                        }

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder does no null check of its own but is only
        // called for positions below this count.
        return mMessageListBean == null ? 0 : mMessageListBean.size();
    }

    class MessageListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_silence)
        ImageView mIvSilence;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.ll_play)
        LinearLayout ll_play;
        @BindView(R.id.ll_room_chat_item)
        LinearLayout ll_room_chat_item;
        @BindView(R.id.tv_play)
        TextView tv_play;


        public MessageListViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // RoomMessageListAdapter$MessageListViewHolder_ViewBinding, so each id must exist in
            // item_message_list. The Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
