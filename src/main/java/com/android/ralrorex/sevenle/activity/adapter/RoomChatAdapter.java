/*
 * Fills a room's chat list. Row 0 is always a notice whose text has a coloured span and opens a
 * web page through the room screen's presenter. Every later row is a chat message showing either a
 * scaled thumbnail or text, the sender's name coloured by sex, an avatar and a role badge. Tapping
 * an avatar asks the presenter for that user's info. Tapping a thumbnail gathers every image URL
 * in the list and opens a viewer at the tapped one. The activity is cast to RoomNewActivity, so
 * this adapter must be hosted by that screen.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.RoomNewActivity;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.XPopup;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.tool.ImageLoader;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.util.PXUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class RoomChatAdapter extends QuickListAdapter<SocketRoomChatBean> {
    // 信息
    public static final int TYPE_INFO = 0;
    // 内容
    public static final int TYPE_CONTENT = 99;

    /**
     * This is the same list handed to the superclass. Click handlers scan it at tap time, so they
     * see messages added after the row was bound.
     */
    public List<SocketRoomChatBean> datas;
    public RoomChatAdapter(AppCompatActivity activity, List<SocketRoomChatBean> list) {
        super(activity, list);
        this.datas = list;
    }

    /**
     * 显示布局 layoutRes
     */
    @Override
    public int getLayoutId(int viewType) {
        // Any other type gives -1.
        switch (viewType) {
            case TYPE_INFO:
                return R.layout.chat_room_notice;
            case TYPE_CONTENT:
                return R.layout.item_room_chat;
        }
        return -1;
    }

    /**
     * 绑定数据
     */
    @Override
    public void bind(VH holder, List<SocketRoomChatBean> list, int position) {
        SocketRoomChatBean item = list.get(position);
        // A null item returns early, so the row keeps whatever views it was last bound with.
        if (item == null) return;

        // The row type comes from the position alone, not from anything in the item.
        switch (getItemViewType(position)) {
            case TYPE_INFO:
                //系统消息
                showInfo(holder, item);
                break;
            case TYPE_CONTENT:
                //聊天消息
                showContent(holder, item);
                break;
        }
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    /**
     * 布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Only the first position is the notice; every other position is a chat row, whatever its
        // message holds.
        return position == 0 ? TYPE_INFO : TYPE_CONTENT;
    }

    /**
     * 系统
     */
    private void showInfo(QuickListAdapter.VH holder, SocketRoomChatBean item) {

        // If the message is null or shorter than 18 characters, building or spanning the text
        // throws. The catch then logs it, and this row gets neither text nor a click listener.
        try {
            TextView mTVNotice = (TextView) holder.getView(R.id.tv_notice);
            String message = item.getMessage();
                SpannableString string = new SpannableString(message);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFEB3B"));
                // Characters 11 up to 18 of the notice are drawn in the fixed colour.
                string.setSpan(foregroundColorSpan, 11, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTVNotice.setText(string);

            //公告跳转
            mTVNotice.setOnClickListener(v -> {
                ((RoomNewActivity) activity).getPresenter().jumpToWebActivty();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 聊天
     */
    private void showContent(QuickListAdapter.VH holder, SocketRoomChatBean item) {
        //图片消息
        if (item.getMessageType() == 2 && item.getImageInfo() != null &&
                !TextUtils.isEmpty(item.getImageInfo().getLitimg())) {
            // Image branch: the message type is 2 and it has a thumbnail URL. Any other message is
            // shown as text.
            holder.getView(R.id.tv_content_name).setVisibility(View.GONE);
            ImageView imageView = ((ImageView) holder.getView(R.id.iv_content_icon));
            imageView.setVisibility(View.VISIBLE);
            SocketRoomChatBean.ImageInfo imageInfo = item.getImageInfo();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = PXUtil.dip2px(120f);
            // The rate scales the image's width to 120dp. For example, at 2px per dp the width is
            // 240px; a 480x1200 image gives rate 0.5 and height 600, which the check below caps at
            // 480, twice the width.
            float rate = PXUtil.dip2px(120f) * 1.f / imageInfo.getWidth();
            layoutParams.height = (int) (imageInfo.getHeight() * rate);
            if (layoutParams.height > layoutParams.width * 2) {
                layoutParams.height = layoutParams.width * 2;
            }
            imageView.setLayoutParams(layoutParams);
            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getLitimg())) {
                //加载图片
                ImageLoad.loadImage(activity, imageInfo.getLitimg(), imageView);
            }
        } else {
            holder.getView(R.id.tv_content_name).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_content_icon).setVisibility(View.GONE);
            //文字
            holder.setText(R.id.tv_content_name, item.getMessage());
        }
        //昵称
        int sex = item.getSex();
        TextView tv = (TextView) holder.getView(R.id.tv_name);
        // Sex 1 gets one colour; every other value, 0 included, gets the other.
        if (sex == 1) {
            //性别
            tv.setTextColor(activity.getResources().getColor(R.color.text_2071FF));
        } else {
            tv.setTextColor(activity.getResources().getColor(R.color.text_FF4D7F));
        }
        tv.setText(item.getAlias());

          //头像
        if (!TextUtils.isEmpty(item.getThumbIconURL()))
            ImageLoad.loadImageCircle(activity, item.getThumbIconURL(), (ImageView) holder.getView(R.id.iv_icon));
        //房间角色
        if (!TextUtils.isEmpty(item.getThumbIconURL())) {
            TextView tvType = (TextView) holder.getView(R.id.tv_type);
            tvType.setVisibility(View.VISIBLE);
            int role = item.getRole();
            if (role == 1) {
                tvType.setText("房主");
                tvType.setBackgroundResource(R.drawable.shape_red_bg_r_12);
            } else if (role == 2) {
                tvType.setText("房管");
                tvType.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
            } else {
                tvType.setVisibility(View.GONE);
            }
        } else {
            // The badge is hidden explicitly because a recycled row may still show one from an
            // earlier message.
            holder.getView(R.id.tv_type).setVisibility(View.GONE);
        }

        //点击头像查看用户信息
        holder.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (StringUtils.isNotFastClick()) {
                    String userid = item.getUserId();
                    ((RoomNewActivity) activity).getPresenter().roomUserInfo(userid);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This listener is set on every chat row, including text rows where the image view is
        // hidden.
        holder.getView(R.id.iv_content_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                List<Object> photos = new ArrayList<>();

                int currentImgIndex = 0;
                int photoIndex = 0;
                // Only messages with a full image URL are counted. For example, if rows 3, 5 and 8
                // have one and row 5 is tapped, photos holds three URLs and currentImgIndex is 1.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getImageInfo() != null && !TextUtils.isEmpty(datas.get(i).getImageInfo().getImageURL())) {
                        photos.add(datas.get(i).getImageInfo().getImageURL());
                        // Matching is by message id. If no counted image matches, the viewer opens
                        // at index 0.
                        if (datas.get(i).getMessageId().equals(item.getMessageId())){
                            currentImgIndex = photoIndex;
                        }
                        photoIndex++;
                    }
                }


                // The viewer opens over photos at currentImgIndex, with the tapped thumbnail as
                // its source view; ImageLoader loads its pages and the update callback does
                // nothing.
                new XPopup.Builder(activity)
                        .asImageViewer((ImageView) holder.getView(R.id.iv_content_icon), currentImgIndex, photos, false, false,
                                -1, 0, 0, true, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                            }
                        }, new ImageLoader())  .show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

}
