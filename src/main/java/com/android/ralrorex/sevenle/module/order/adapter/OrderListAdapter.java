/*
 * Binds play orders to rows that hold the buyer's profile, the skill, the amount and a multi-line
 * timeline, and wires each row's buttons to open a chat with that buyer. The public type field,
 * set by the owner before binding, decides which controls appear. The accept and cancel buttons
 * first report the choice through ChatRoomManager.chatOrderOp and then open the chat, while the
 * contact button only opens the chat. Every click casts mContext to PlayOrderActivity, so the
 * adapter must be hosted there or the click throws ClassCastException.
 */
package com.android.ralrorex.sevenle.module.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.PlayOrderInfo;
import com.android.ralrorex.sevenle.module.message.ChatActivity;
import com.android.ralrorex.sevenle.module.order.PlayOrderActivity;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<PlayOrderInfo, BaseViewHolder> {

    /**
     * List mode, read on each bind. A value of 1 enables either the accept/cancel pair or the
     * contact button, and any other value hides both.
     */
    public int type;

    public OrderListAdapter(int layoutResId, @Nullable List<PlayOrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlayOrderInfo data) {
        if (data == null) {
            return;
        }
        helper.setText(R.id.nickName, data.nickName);
        helper.setText(R.id.tv_name, data.skillName);
        helper.setText(R.id.prices, "" + data.orderAmount);
        ImageView iv = helper.getView(R.id.iv);
        ImageLoad.loadImage(mContext, data.skillUrl, iv);
        ImageLoad.loadImage(mContext, data.sex == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, (ImageView) helper.getView(R.id.iv_sex));
        ImageLoad.loadImageCircle(mContext, data.thumbUrl, (ImageView) helper.getView(R.id.iv_icon));
        // Builds the timeline. The first line joins the order count with the minute count, and the
        // second gives the creation time. The accept and end times are added only when they are
        // non-empty, so an order with only receiveTime set yields three lines.
        StringBuffer sb = new StringBuffer();
        sb.append(mContext.getString(R.string.server_order_time_for) + "：" + data.orderNum + mContext.getString(R.string.server_dan) + "，" + data.orderTime + "分钟");
        sb.append("\n");
        sb.append(mContext.getString(R.string.server_order_time_create) + "：" + data.ctime);
        if (!TextUtils.isEmpty(data.receiveTime)) {
            sb.append("\n");
            sb.append(mContext.getString(R.string.server_order_time_accept) + "：" + data.receiveTime);
        }
        if (!TextUtils.isEmpty(data.endTime)) {
            sb.append("\n");
            sb.append(mContext.getString(R.string.server_order_time_work) + "：" + data.endTime);
        }
        helper.setText(R.id.tv_order_content, sb.toString());
        View llOption = helper.getView(R.id.ll_option);
        View tvServer = helper.getView(R.id.tv_server);
        // In mode 1, an order with serviceStatus 0 and payStatus 1 shows the accept/cancel pair.
        // Any other combination, such as payStatus 0, shows only the contact button.
        if (type == 1) {
            if (data.serviceStatus == 0 && data.payStatus == 1) {
                llOption.setVisibility(View.VISIBLE);
                tvServer.setVisibility(View.GONE);
            } else {
                llOption.setVisibility(View.GONE);
                tvServer.setVisibility(View.VISIBLE);
            }
        } else {
            llOption.setVisibility(View.GONE);
            tvServer.setVisibility(View.GONE);
        }
        // Listeners are set on every bind, even when their views are hidden, so a recycled row
        // always acts on the order it currently shows.
        tvServer.setOnClickListener(v -> {
            MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
            chatListBean.setSex(data.sex);
            chatListBean.setTargetId(data.userId);
            chatListBean.setThumbIconURL(data.thumbUrl);
            chatListBean.setAlias(data.nickName);
            chatListBean.setSort(1);
            ChatActivity.start((PlayOrderActivity) mContext, chatListBean);
        });
        helper.getView(R.id.cancel).setOnClickListener(v -> {
            // The last argument picks the operation sent for this order: 2 here, and 1 for the ok
            // button below.
            ChatRoomManager.chatOrderOp(data.recordId, data.userId, data.orderNo, 2);
            MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
            chatListBean.setSex(data.sex);
            chatListBean.setTargetId(data.userId);
            chatListBean.setThumbIconURL(data.thumbUrl);
            chatListBean.setAlias(data.nickName);
            chatListBean.setSort(1);
            ChatActivity.start((PlayOrderActivity) mContext, chatListBean);
        });
        helper.getView(R.id.ok).setOnClickListener(v -> {
            ChatRoomManager.chatOrderOp(data.recordId, data.userId, data.orderNo, 1);
            MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
            chatListBean.setSex(data.sex);
            chatListBean.setTargetId(data.userId);
            chatListBean.setThumbIconURL(data.thumbUrl);
            chatListBean.setAlias(data.nickName);
            ChatActivity.start((PlayOrderActivity) mContext, chatListBean);
        });
    }
}
