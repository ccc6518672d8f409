package com.android.ralrorex.sevenle.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.message.NoticeList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.tools.util.TimeUtils;

import java.util.List;

/**
 * 通知列表适配类
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeList, BaseViewHolder> {
    /**
     * mContext is only set by the three-argument constructor, and convert calls it for the time,
     * title and image.
     */
    Context mContext;

    public NoticeAdapter(int layoutResId, @Nullable List<NoticeList> data) {
        super(layoutResId, data);
    }

    public NoticeAdapter(Context context, int layoutResId, @Nullable List<NoticeList> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeList item) {
        if (item == null) {
            return;
        }
        //消息时间
        holder.setText(R.id.tv_time, TimeUtils.formatRelativeChat(mContext, item.noticeTime));
        //消息内容
        holder.setText(R.id.tv_content, item.contentIntro);

        String title = mContext.getString(R.string.message_notice);
        // A noticeType other than 0, 1 or 2 keeps the default title with the notice_1 image.
        int imageId = R.drawable.notice_1;

        switch (item.noticeType) {
            case 0: {
                title = mContext.getString(R.string.message_notice_check);
                imageId = R.drawable.notice_1;
            }
            break;
            case 1: {
                title = mContext.getString(R.string.message_notice_system);
                imageId = R.drawable.notice_3;
            }
            break;
            case 2: {
                title = mContext.getString(R.string.message_notice_vip);
                imageId = R.drawable.notice_2;
            }
            break;
        }
        //消息标题
        holder.setText(R.id.tv_desc, title);
        //消息图片
        ImageLoad.loadImage(mContext, imageId, (ImageView) holder.getView(R.id.iv));
        TextView messageNum = ((TextView) holder.getView(R.id.tv_notice_number));
        // INVISIBLE rather than GONE keeps the badge's space in the layout when there are no
        // unread messages.
        if (item.unreadNum > 0) {
            messageNum.setVisibility(View.VISIBLE);
            messageNum.setText(String.valueOf(item.unreadNum));
            messageNum.setSelected(true);
        } else {
            messageNum.setVisibility(View.INVISIBLE);
        }
    }
}
