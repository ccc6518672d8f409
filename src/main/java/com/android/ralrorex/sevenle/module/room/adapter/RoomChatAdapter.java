/*
 * Renders the room chat list as RecyclerView rows. getItemViewType maps each message's type to a
 * row type, getLayoutId maps that to a layout, and bind fills the row through one show method per
 * type. Emoji rows play their GIF only while attached and near the visible range:
 * onViewAttachedToWindow, onViewDetachedFromWindow and payload binds start and stop it, record
 * playing positions in animationListPos and honor stopAnimation. Gift rows count repeated sends by
 * their continuous flag in two parallel lists kept across binds. Tapping a name asks the
 * RoomActivity presenter for user info, so the adapter's activity must be a RoomActivity.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.XPopup;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.socket.SocketRoomBottle;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.tool.ImageLoader;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.module.tools.im.chat_room.bean.ESRoomUserInfo;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is cast to RoomActivity for name taps, the notice tap and the visible range lookup,
 * so those paths need a RoomActivity.
 */
public class RoomChatAdapter extends QuickListAdapter<SocketRoomChatBean> {
    private static final String TAG = "RoomChatAdapter";
    /**
     * View type keys shared by getItemViewType, bind and getLayoutId; a type added to one of the
     * three switches needs matching entries in the other two.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_EMOJI = 2;
    public static final int TYPE_PIC = 3;
    public static final int TYPE_MANAGER = 4;
    public static final int TYPE_ENTER = 5;
    public static final int TYPE_GIFT = 6;
    public static final int TYPE_ACTIVE = 7;
    public static final int TYPE_WHEEL = 8;
    public static final int TYPE_BOTTLE = 9;
    public static final int TYPE_CONTENT = 99;

    /**
     * Parallel to countAgain: the count for continuousFlag.get(i) is countAgain.get(i). showGift
     * adds and removes entries in both lists together, which keeps the indexes aligned.
     */
    public List<String> continuousFlag = new ArrayList<>();
    public List<Integer> countAgain = new ArrayList<>();
    /**
     * Adapter positions, stored as strings such as "12", of emoji rows whose GIF was last started;
     * added on start, removed on stop, and never duplicated.
     */
    public List<String> animationListPos = new ArrayList<>();
    /**
     * While true, payload binds stop emoji GIFs and attaching a row does not start them; while
     * false, payload binds start them.
     */
    public boolean stopAnimation;
    /**
     * The list given to the constructor, also handed to the superclass; positions and message
     * lookups in this class read it directly.
     */
    public List<SocketRoomChatBean> datas;

    public RoomChatAdapter(AppCompatActivity activity, List<SocketRoomChatBean> data) {
        super(activity, data);
        datas = data;
        animationListPos.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        try {
            Logger.d("RoomChatAdapter,onBindViewHolder==>payloads==>");
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                for (Object payload : payloads) {
                    ImageView iv_emoji = holder.getView(R.id.iv_emoji);
                    if (stopAnimation) {
                        if (iv_emoji.getDrawable() != null && iv_emoji.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) (iv_emoji.getDrawable())).stop();
                            Logger.d("RoomChatAdapterstopAnimation==>" + holder.getAdapterPosition());
                            if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                                animationListPos.remove(holder.getAdapterPosition() + "");
                            }
                        }
                    } else {
                        // Only rows with no drawable yet, or with a GIF drawable, are touched; a
                        // row holding any other drawable is left alone.
                        if (iv_emoji.getDrawable() == null || iv_emoji.getDrawable() instanceof GifDrawable) {
                            if (iv_emoji.getDrawable() == null) {
                                // The tag records which emoji name the loaded GIF belongs to, so a
                                // recycled view that still shows another emoji gets reloaded
                                // instead of restarted.
                                iv_emoji.setTag(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName);
                                ImageLoad.loadImagGif(activity, datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL, (ImageView) holder.getView(R.id.iv_emoji), -1);

                            } else {
                                if (iv_emoji.getTag() != null && !iv_emoji.getTag().toString().equals(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName)) {
                                    ((GifDrawable) (iv_emoji.getDrawable())).stop();
                                    iv_emoji.setTag(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName);
                                    ImageLoad.loadImagGif(activity, datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL, (ImageView) holder.getView(R.id.iv_emoji), -1);
                                } else {
                                    ((GifDrawable) (iv_emoji.getDrawable())).start();
                                }
                            }
                            if (!animationListPos.contains(holder.getAdapterPosition() + ""))
                                animationListPos.add(holder.getAdapterPosition() + "");
                            Logger.d("RoomChatAdapterstartAnimation==>" + holder.getAdapterPosition());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        if (datas == null) {
            return viewType;
        }
        //系统提示
        if (datas.get(position).getMessageType() == 80) {
            viewType = TYPE_INFO;
        } else if (datas.get(position).getMessageType() == 81) {
            viewType = TYPE_ACTIVE;
        } else if (datas.get(position).getMessageType() == 82) {
            viewType = TYPE_WHEEL;
        } else if (datas.get(position).getMessageType() == 83) {
            viewType = TYPE_BOTTLE;
        } else {
            //站内信
            if (datas.get(position).getMessageType() == 1) {
                viewType = TYPE_EMOJI;
            } else if (datas.get(position).getMessageType() == 0) {
                viewType = TYPE_TEXT;
            } else if (datas.get(position).getMessageType() == 2) {
                viewType = TYPE_PIC;
            } else if (datas.get(position).getMessageType() == 5) {
                viewType = TYPE_ENTER;
            } else if (datas.get(position).getMessageType() == 6) {
                viewType = TYPE_GIFT;
            } else if (datas.get(position).getMessageType() == 4) {
                viewType = TYPE_MANAGER;
            }
        }
        return viewType;
    }

    @Override
    public void bind(VH holder, List<SocketRoomChatBean> datas, int position) {
        SocketRoomChatBean bean = datas.get(position);
        if (bean == null) {
            return;
        }
        int ItemViewType = getItemViewType(position);
        switch (ItemViewType) {
            case TYPE_TEXT:
                showContent(holder, bean);
                break;
            case TYPE_EMOJI:
                showEmoji(holder, bean);
                break;
            case TYPE_PIC:
                showPic(holder, bean);
                break;
            case TYPE_MANAGER:
                showManager(holder, bean);
                break;
            case TYPE_ENTER:
                showEnter(holder, bean);
                break;
            case TYPE_GIFT:
                showGift(holder, bean);
                break;
            case TYPE_INFO:
                showInfo(holder, bean);
                break;
            case TYPE_ACTIVE:
                showActive(holder, bean);
                break;
            case TYPE_WHEEL:
                showWheel(holder, bean);
                break;
            case TYPE_BOTTLE:
                showBottle(holder, bean);
                break;
        }
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    /**
     * 大转盘
     */
    private void showWheel(VH holder, SocketRoomChatBean bean) {
        if (bean != null && bean.getSocketRoomWheel() != null) {
            TextView tv_bottle = holder.getView(R.id.tv_bottle);
            String content = bean.getSocketRoomWheel().nickName + " " + bean.getSocketRoomWheel().notice;
            SpannableString ss = new SpannableString(content);
            // LinkMovementMethod lets the TextClick span on the nickname receive taps.
            tv_bottle.setMovementMethod(LinkMovementMethod.getInstance());

            String key = bean.getSocketRoomWheel().nickName;
            // The content starts with the nickname, so indexOf finds it at 0 and both spans cover
            // exactly the nickname.
            int index = content.indexOf(key, 0);
            int lenth = key.length();
            // sex 1 takes the first color, and any other value takes the second.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(bean.getSocketRoomWheel().sex == 1 ? "#2071FF" : "#FF4D7F")), index, index + lenth, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // userId is narrowed to int for TextClick; a tap on the nickname requests that user's
            // info.
            ss.setSpan(new TextClick(key, (int) bean.getSocketRoomWheel().userId), index, index + lenth, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_bottle.setText(ss);
        }
    }

    /**
     * 漂流瓶
     */
    private void showBottle(VH holder, SocketRoomChatBean bean) {
        if (bean != null && bean.getSocketRoomBottle() != null) {
            SocketRoomBottle b = bean.getSocketRoomBottle();
            TextView tv_bottle = holder.getView(R.id.tv_bottle);
            // The replacements are written back into the message object, so later binds of the
            // same message already see the replaced text.
            if (b.notice.contains("魔法占卜")) {
                b.notice = b.notice.replace("魔法占卜", "好运宝灯");
            }
            if (b.notice.contains("漂流瓶")) {
                b.notice = b.notice.replace("漂流瓶", "好运宝灯");
            }

            String content = b.nickName + " " + b.notice;
            SpannableString ss = new SpannableString(content);
            tv_bottle.setMovementMethod(LinkMovementMethod.getInstance());

            String key = b.nickName;
            int index = content.indexOf(key, 0);
            int lenth = key.length();
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(b.sex == 1 ? "#2071FF" : "#FF4D7F")), index, index + lenth, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new TextClick(key, (int) b.userId), index, index + lenth, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_bottle.setText(ss);

            LinearLayout ll_item = holder.getView(R.id.ll_item);
            // color 1, 2 and 3 each pick their own background; any other value keeps
            // room_item_bg_4.
            int res = R.drawable.room_item_bg_4;
            switch (b.color) {
                case 1:
                    res = R.drawable.room_item_bg_1;
                    break;
                case 2:
                    res = R.drawable.room_item_bg_2;
                    break;
                case 3:
                    res = R.drawable.room_item_bg_3;
                    break;
            }
            ll_item.setBackgroundResource(res);
        }
    }

    /**
     * 房间管理员
     */
    private void showManager(VH holder, SocketRoomChatBean bean) {
        TextView tv_set_name = holder.getView(R.id.tv_set_name);
        tv_set_name.setText(bean.getMessage());
    }

    private void showGift(VH holder, SocketRoomChatBean bean) {
        // Rows with no gift info, no receiver list or an empty receiver list are left unchanged.
        if (bean.getGiftInfo() != null && bean.getGiftInfo().receivers != null && bean.getGiftInfo().receivers.size() != 0) {
            TextView tv_to_name = holder.getView(R.id.tv_to_name);
            // againNum -1 marks a gift whose total is not computed yet. Once computed, the total
            // is stored on the message, so a rebind shows the same total instead of counting the
            // send again.
            if (datas.get(holder.getAdapterPosition()).getGiftInfo().againNum == -1) {
                // When more than 20 flags are held, the oldest flag and its count are dropped
                // before this send; at most 21 flags are ever kept.
                if (continuousFlag.size() > 20) {
                    continuousFlag.remove(0);
                    countAgain.remove(0);
                }

                /**
                 * 当continuousFlag有值的时候，根据continuousFlag来判断礼物是第几次打赏
                 */
                int count = 0;
                // A message with no continuous flag keeps count 0, which is shown as a single
                // send.
                if (!TextUtils.isEmpty(bean.getGiftInfo().continuousFlag)) {
                    Boolean isHave = false;
                    int i;
                    for (i = 0; i < continuousFlag.size(); i++) {
                        if (bean.getGiftInfo().continuousFlag.equals(continuousFlag.get(i))) {
                            isHave = true;
                            count = countAgain.get(i) + 1;
                            this.countAgain.set(i, count);
                            break;
                        }
                    }
                    // A new flag is stored with 0 and counted as send 1; a known flag has its
                    // stored value raised by one and is counted as that value plus one. For
                    // example, the same flag three times stores 0, 1, 2 and counts sends 1, 2, 3.
                    if (!isHave) {
                        continuousFlag.add(bean.getGiftInfo().continuousFlag);
                        this.countAgain.add(count);
                        count++;
                    } else {
                        count++;
                    }
                }

                int num = count == 0 ? 1 : count;
                // The total is the gift number times the send number; for example, 5 gifts on the
                // third send of a flag show x15.
                int count_num = (int) bean.getGiftInfo().giftNum * num;
                datas.get(holder.getAdapterPosition()).getGiftInfo().againNum = count_num;
                setContentSpan(bean, tv_to_name, bean.getGiftInfo().giftName + " x" + count_num);

            } else {
                setContentSpan(bean, tv_to_name, bean.getGiftInfo().giftName + " x" + bean.getGiftInfo().againNum);
            }
        }
    }

    private void showEnter(VH holder, SocketRoomChatBean bean) {
        int sex = bean.getSex();
        TextView tv_enter_name = holder.getView(R.id.tv_enter_name);
        ImageView iv_new_persion = holder.getView(R.id.iv_new_persion);
        if (sex == 1) {
            // sex 1 gets text_2071FF, and any other value gets text_FF4D7F.
            tv_enter_name.setTextColor(activity.getResources().getColor(R.color.text_2071FF));
        } else {
            tv_enter_name.setTextColor(activity.getResources().getColor(R.color.text_FF4D7F));
        }
        if (bean.getNovice() == 1) {
            iv_new_persion.setVisibility(View.VISIBLE);
        } else {
            iv_new_persion.setVisibility(View.GONE);
        }

        ImageView iv_vip = holder.getView(R.id.iv_vip);
        // The badge shows only for members whose vip is above 0. The drawable is looked up by
        // name, for example vip 3 gives vip_leavel_3.
        if (bean.getIsMember() == 1 && bean.getVip() > 0) {
            iv_vip.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "vip_leavel_" + bean.getVip()), iv_vip);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        tv_enter_name.setText(bean.getAlias());
        ImageView iv_new = holder.getView(R.id.iv_new);
        if (!TextUtils.isEmpty(bean.getNameplate())) {
            // A nameplate URL may carry its size. The text after w= up to & is the width, and
            // everything after h= is the height, both in dip; for example ...?w=60&h=20 gives 60
            // by 20 dip.
            if (bean.getNameplate().contains("w=")) {
                int width = Integer.parseInt(bean.getNameplate().split("w=")[1].split("&")[0]);
                int height = Integer.parseInt(bean.getNameplate().split("h=")[1]);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_new.getLayoutParams();
                params.height = PXUtil.dip2px(height);
                params.width = PXUtil.dip2px(width);
                iv_new.setLayoutParams(params);
            }
            iv_new.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(activity, bean.getNameplate(), iv_new, -1);
        } else {
            iv_new.setVisibility(View.GONE);
        }
        tv_enter_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastClick drops rapid repeat taps; an accepted tap asks the RoomActivity
                // presenter for this user's info.
                if (StringUtils.isNotFastClick()) {
                    String userId = bean.getUserId();
                    ((RoomActivity) activity).getPresenter().roomUserInfo(userId);
                }
            }
        });
    }


    private void showEmoji(VH holder, SocketRoomChatBean bean) {
        // Only the sender line is filled here; the emoji GIF itself is loaded by
        // onViewAttachedToWindow and by payload binds.
        setUserData(holder, bean);
        if (bean.getEmojiInfo() != null && bean.getEmojiInfo().animURL == null) {
        }
    }

    /**
     * Widens the visible range by one row on each side, clamped to the list. With 10 rows and rows
     * 3 to 7 visible it returns 2 to 8; with rows 0 to 9 visible it returns 0 to 9.
     */
    private int[] findRangeLinear() {
        int firstVisibleItem = ((RoomActivity) activity).linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = ((RoomActivity) activity).linearLayoutManager.findLastVisibleItemPosition();
        Integer[] lay = new Integer[]{firstVisibleItem, lastVisibleItem};
        lay[0] = lay[0] - 1 < 0 ? lay[0] : lay[0] - 1;
        lay[1] = lay[1] + 1 >= datas.size() ? lay[1] : lay[1] + 1;
        return new int[]{lay[0], lay[1]};
    }


    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        // Positions outside the list, including RecyclerView.NO_POSITION (-1), are skipped.
        if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < datas.size()) {
            int[] rang = findRangeLinear();
            Logger.d("rang==>" + rang[0] + "," + rang[1] + "," + holder.getAdapterPosition());
            if (holder.getItemViewType() == TYPE_EMOJI && !stopAnimation) {
                Logger.d("rang==>" + rang[0] + "," + rang[1] + "," + holder.getAdapterPosition());
                // A GIF starts only for a row inside the widened visible range, or for the last
                // row of the list.
                if ((rang[0] <= holder.getAdapterPosition() && holder.getAdapterPosition() <= rang[1]) || holder.getAdapterPosition() == datas.size() - 1) {
                    ImageView iv_emoji = holder.getView(R.id.iv_emoji);
                    // With no drawable yet, the GIF is loaded and tagged with the emoji name. A
                    // different tag means the view came from another emoji, so the old GIF is
                    // stopped and the new one loaded; otherwise the existing GIF is restarted.
                    if (iv_emoji.getDrawable() == null) {
                        iv_emoji.setTag(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName);
                        ImageLoad.loadImagGif(activity, datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL, (ImageView) holder.getView(R.id.iv_emoji), -1);

                    } else {
                        if (iv_emoji.getTag() != null && !iv_emoji.getTag().toString().equals(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName)) {
                            ((GifDrawable) (iv_emoji.getDrawable())).stop();
                            iv_emoji.setTag(datas.get(holder.getAdapterPosition()).getEmojiInfo().emName);
                            ImageLoad.loadImagGif(activity, datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL, (ImageView) holder.getView(R.id.iv_emoji), -1);
                        } else {
                            ((GifDrawable) (iv_emoji.getDrawable())).start();
                        }
                    }
                    Logger.d("RoomChatAdapterstartAnimation==>" + holder.getAdapterPosition());
                    if (!animationListPos.contains(holder.getAdapterPosition() + ""))
                        animationListPos.add(holder.getAdapterPosition() + "");
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < datas.size()) {
            if (holder.getItemViewType() == TYPE_EMOJI) {
                ImageView iv_emoji = holder.getView(R.id.iv_emoji);
                // Only a running GIF is stopped and its position forgotten; stopped GIFs and other
                // drawables are left as they are.
                if (iv_emoji.getDrawable() != null && iv_emoji.getDrawable() instanceof GifDrawable && ((GifDrawable) (iv_emoji.getDrawable())).isRunning()) {
                    ((GifDrawable) (iv_emoji.getDrawable())).stop();
                    if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                        animationListPos.remove(holder.getAdapterPosition() + "");
                        Logger.d("RoomChatAdapterstopAnimation==>" + holder.getAdapterPosition());
                    }
                }
            }
        }
    }


    private void showPic(VH holder, SocketRoomChatBean bean) {
        setUserData(holder, bean);
        // Rows without a thumbnail value skip sizing, loading and the click setup, so a recycled
        // view keeps its old size and listener.
        if (bean.getImageInfo() != null && !TextUtils.isEmpty(bean.getImageInfo().getLitimg())) {
            ImageView iv_content_icon = holder.getView(R.id.iv_content_icon);
            SocketRoomChatBean.ImageInfo info = bean.getImageInfo();
            ViewGroup.LayoutParams lp = iv_content_icon.getLayoutParams();
            // Wide images are capped at screen width / 2.5 and keep their aspect ratio. On a 1080
            // px screen the cap is 432, so 864x432 becomes 432x216; a smaller image keeps its own
            // size.
            int screen_width = (int) (ScreenUtils.getScreenWidth(activity) / (2.5));
            if (info.getWidth() > info.getHeight()) {
                if (screen_width < info.getWidth()) {
                    lp.width = screen_width;
                    lp.height = (int) ((1.0f * lp.width * info.getHeight()) / info.getWidth());
                } else {
                    lp.width = info.getWidth();
                    lp.height = info.getHeight();
                }
            } else {
                // Tall or square images are capped at a quarter of the screen width. On a 1080 px
                // screen a 300x900 image becomes 270 wide with scale 0.9, giving 810 high, which
                // the limit below cuts to 540.
                int width_default = ScreenUtils.getScreenWidth(activity) / 4;
                if (width_default < info.getWidth()) {
                    lp.width = width_default;
                    float scale = (1.0f * lp.width) / info.getWidth();
                    lp.height = (int) (info.getHeight() * scale);
                } else {
                    lp.width = info.getWidth();
                    lp.height = info.getHeight();
                }

                // Only this tall-or-square branch limits the height, to twice the width.
                if (lp.height > lp.width * 2) {
                    lp.height = lp.width * 2;
                }
            }
            iv_content_icon.setLayoutParams(lp);

            ImageLoad.loadImage(activity, info.getImageURL(), iv_content_icon, -1);

            holder.getView(R.id.iv_content_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every message's image URL in list order and finds the tapped
                    // message's index among them by messageId, so the viewer opens at the tapped
                    // picture. For example, if this is the third message with an image, pos is 2.
                    List<Object> imageList = new ArrayList<>();
                    int pos = 0, size = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getImageInfo() != null && !TextUtils.isEmpty(datas.get(i).getImageInfo().getImageURL())) {
                            imageList.add(datas.get(i).getImageInfo().getImageURL());
                            if (datas.get(i).getMessageId().equals(bean.getMessageId())) {
                                pos = size;
                            }
                            size++;
                        }
                    }
                    new XPopup.Builder(activity).asImageViewer((ImageView) holder.getView(R.id.iv_content_icon), pos, imageList, false, false, -1, 0, 0, true, new OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {

                        }
                    }, new ImageLoader())
                            .show();
                }
            });
        }
    }

    private void showContent(VH holder, SocketRoomChatBean bean) {
        setUserData(holder, bean);
        holder.setText(R.id.tv_content_name, bean.getMessage());

    }

    /**
     * Fills the sender line shared by text, emoji and picture rows. Each badge is explicitly shown
     * or hidden on every call, because recycled views keep their previous state.
     */
    private void setUserData(VH holder, SocketRoomChatBean bean) {
        int sex = bean.getSex();
        TextView tv_name = holder.getView(R.id.tv_name);
        if (sex == 1) {
            tv_name.setTextColor(activity.getResources().getColor(R.color.text_2071FF));
        } else {
            tv_name.setTextColor(activity.getResources().getColor(R.color.text_FF4D7F));
        }
        ImageView iv_vip = holder.getView(R.id.iv_vip);
        if (bean.getIsMember() == 1 && bean.getVip() > 0) {
            iv_vip.setVisibility(View.VISIBLE);
            // The member badge uses the vip_leavel_bg_ names here, unlike enter rows; for example
            // vip 2 gives vip_leavel_bg_2.
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "vip_leavel_bg_" + bean.getVip()), iv_vip);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        tv_name.setText(bean.getAlias());

        ImageView iv_pretty = holder.getView(R.id.iv_pretty);
        // The pretty badge shows for any pretty value above 0.
        if (bean.getPretty() > 0){
            iv_pretty.setVisibility(View.VISIBLE);
        }else {
            iv_pretty.setVisibility(View.GONE);
        }

        ImageView iv_new_persion = holder.getView(R.id.iv_new_persion);
        if (bean.getNovice() == 1) {
            iv_new_persion.setVisibility(View.VISIBLE);
        } else {
            iv_new_persion.setVisibility(View.GONE);
        }
        // The role badge appears only when the sender has a thumbnail icon URL. Roles 1 to 4 each
        // pick a label and a background; any other role hides the badge.
        if (!TextUtils.isEmpty(bean.getThumbIconURL())) {
            TextView tv_type = holder.getView(R.id.tv_type);
            tv_type.setVisibility(View.VISIBLE);
            switch (bean.getRole()) {
                case 1: {
                    tv_type.setText(activity.getString(R.string.room_master));
                    tv_type.setBackgroundResource(R.drawable.shape_red_bg_r_12);
                    break;
                }
                case 2: {
                    tv_type.setText(activity.getString(R.string.room_manage));
                    tv_type.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
                    break;
                }
                case 3: {
                    tv_type.setText(activity.getString(R.string.room_official));
                    tv_type.setBackgroundResource(R.drawable.shape_blue_bg_r_12);
                    break;
                }
                case 4: {
                    tv_type.setText(activity.getString(R.string.room_host));
                    tv_type.setBackgroundResource(R.drawable.shape_poupap_bg_r_12);
                    break;
                }
                default: {
                    tv_type.setVisibility(View.GONE);
                }
            }
        } else {
            holder.getView(R.id.tv_type).setVisibility(View.GONE);
        }
        ImageView iv_new = holder.getView(R.id.iv_new);
        if (!TextUtils.isEmpty(bean.getNameplate())) {
            // Same size parsing as enter rows: w= up to & gives the width and the text after h=
            // gives the height, in dip.
            if (bean.getNameplate().contains("w=")) {
                int width = Integer.parseInt(bean.getNameplate().split("w=")[1].split("&")[0]);
                int height = Integer.parseInt(bean.getNameplate().split("h=")[1]);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_new.getLayoutParams();
                params.height = PXUtil.dip2px(height);
                params.width = PXUtil.dip2px(width);
                iv_new.setLayoutParams(params);
            }
            iv_new.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(activity, bean.getNameplate(), iv_new, -1);
        } else {
            iv_new.setVisibility(View.GONE);
        }
        /**
         * 更新leavl
         */
        RelativeLayout rl_level = holder.getView(R.id.rl_level);
        TextView tv_level = holder.getView(R.id.tv_level);
        ImageView iv_level_bg = holder.getView(R.id.iv_level_bg);
        // Level 0 or below hides the badge. Levels 1–20 use lv_bg_1, 21–40 lv_bg_2, 41–60 lv_bg_3,
        // 61–80 lv_bg_4, 81–100 lv_bg_5, and anything above 100 lv_bg_6; for example level 45 uses
        // lv_bg_3.
        if (bean.getLevel() > 0) {
            rl_level.setVisibility(View.VISIBLE);
            tv_level.setText("" + bean.getLevel());

            int level = GetResourcesUtils.getDrawableId(activity, "lv_bg_6");
            if (bean.getLevel() < 21) {
                level = GetResourcesUtils.getDrawableId(activity, "lv_bg_1");
            } else if (bean.getLevel() < 41) {
                level = GetResourcesUtils.getDrawableId(activity, "lv_bg_2");
            } else if (bean.getLevel() < 61) {
                level = GetResourcesUtils.getDrawableId(activity, "lv_bg_3");
            } else if (bean.getLevel() < 81) {
                level = GetResourcesUtils.getDrawableId(activity, "lv_bg_4");
            } else if (bean.getLevel() < 101) {
                level = GetResourcesUtils.getDrawableId(activity, "lv_bg_5");
            }
            ImageLoad.loadImage(activity, level, iv_level_bg);
        } else {
            rl_level.setVisibility(View.GONE);
        }
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    String userId = bean.getUserId();
                    ((RoomActivity) activity).getPresenter().roomUserInfo(userId);
                }
            }
        });
    }

    /**
     * Highlights the agreement text inside the notice, and a tap opens the web page. When the key
     * is not in the message, the text is shown without a highlight.
     */
    private void showInfo(VH holder, SocketRoomChatBean bean) {
        try {
            TextView tv_notice = holder.getView(R.id.tv_notice);
            String content = bean.getMessage();
            SpannableString ss = new SpannableString(content);
            String key = activity.getString(R.string.room_agreement_info);
            int index = content.indexOf(key);
            int lenth = key.length();
            // The highlighted range runs one character past the key, but not past the content.
            if (index >= 0) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEB3B")), index, Math.min(index + lenth + 1, content.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv_notice.setText(ss);
            // The whole notice row takes the tap, not just the highlighted text.
            tv_notice.setOnClickListener(view -> {
                ((RoomActivity) activity).getPresenter().jumpToWebActivty();
            });

        } catch (Exception e) {
            // Any exception is printed, and the row keeps whatever was set before it.
            e.printStackTrace();
        }
    }

    private void showActive(VH holder, SocketRoomChatBean bean) {
        try {
            TextView tv_active = holder.getView(R.id.tv_active);
            tv_active.setText(bean.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Wheel and bottle rows share one layout because both render through tv_bottle; any
        // unknown view type returns -1.
        int layoutId = -1;
        switch (viewType) {
            case TYPE_INFO:
                layoutId = R.layout.chat_room_notice;
                break;
            case TYPE_TEXT:
                layoutId = R.layout.item_room_chat;
                break;
            case TYPE_PIC:
                layoutId = R.layout.item_room_chat_pic;
                break;
            case TYPE_EMOJI:
                layoutId = R.layout.item_room_chat_emoji;
                break;
            case TYPE_MANAGER:
                layoutId = R.layout.chat_room_manager;
                break;
            case TYPE_ENTER:
                layoutId = R.layout.chat_room_enter;
                break;
            case TYPE_GIFT:
                layoutId = R.layout.chat_room_gift;
                break;
            case TYPE_ACTIVE:
                layoutId = R.layout.chat_room_active;
                break;
            case TYPE_WHEEL:
                layoutId = R.layout.chat_room_bottle;//大转盘复用漂流瓶
                break;
            case TYPE_BOTTLE:
                layoutId = R.layout.chat_room_bottle;
                break;
        }
        return layoutId;
    }

    /**
     * Builds "sender, gift word, receivers joined by 、, two spaces, count text" and gives each
     * nickname a sex-based color and a click span that opens that user.
     */
    private void setContentSpan(SocketRoomChatBean bean, TextView tv_to_name, String count_num) {

        String content = bean.getGiftInfo().senders.nickName + " " + activity.getString(R.string.room_gift) + " ";

        List<ESRoomUserInfo> nicks = new ArrayList<>();
        // nicks holds the sender followed by the receivers, the same order in which they appear in
        // the text.
        nicks.add(bean.getGiftInfo().senders);
        nicks.addAll(bean.getGiftInfo().receivers);
        for (int i = 0; i < bean.getGiftInfo().receivers.size(); i++) {
            content = content + bean.getGiftInfo().receivers.get(i).nickName + (i == bean.getGiftInfo().receivers.size() - 1 ? "" : "、");
        }
        content = content + "  " + count_num;
        SpannableString ss = new SpannableString(content);
        tv_to_name.setMovementMethod(LinkMovementMethod.getInstance());

        int index_last = 0;
        for (int i = 0; i < nicks.size(); i++) {
            String key = nicks.get(i).nickName;
            // Each search starts right after the previous match, so repeated nicknames get
            // separate ranges. For sender A and receivers B and A, the second A is found after B,
            // not at 0.
            int index = content.indexOf(key, index_last);
            int lenth = key.length();
            index_last = index + lenth;
            ss.setSpan(new ForegroundColorSpan(Color.parseColor(nicks.get(i).sex == 1 ? "#2071FF" : "#FF4D7F")), index, index + lenth, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new TextClick(key, (int) nicks.get(i).userId), index, index + lenth, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        tv_to_name.setText(ss);
    }

    /**
     * Clickable span holding a user id; a tap that passes isNotFastClick asks the RoomActivity
     * presenter for that user's info, sending the id as a string.
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            if (StringUtils.isNotFastClick()) {
                String userId = id + "";
                ((RoomActivity) activity).getPresenter().roomUserInfo(userId);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
