/*
 * Binds a list of chat records into chat rows, styling each row as sent by the current user or by
 * the other party, with a time label and the one bubble section that matches the record's message
 * type. showContent runs showUserHead first because it stores the sender's info in esUserInfoBean,
 * which showText and showVoice read afterwards. The owner must set mSocketUserInfoMine and
 * mSocketUserInfoOther before binding, since most bubble methods return early without the other
 * party's info. Voice playback shares mediaPlayer, playPos, mCanPlayVideo and animVoice across
 * rows. Head-frame and emoji animations start on attach, stop on detach or under stopAnimation,
 * and are tracked in animationListPos. Order, invite and voice actions are forwarded to
 * ChatRoomManager calls.
 */
package com.android.ralrorex.sevenle.module.message.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.lxj.xpopup.XPopup;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.CallEnd;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.message.ChatFrameAttr;
import com.android.ralrorex.sevenle.module.message.ChatActivity;
import com.android.ralrorex.sevenle.module.message.ChatGroupActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.order.CallActivity;
import com.android.ralrorex.sevenle.module.order.QuitOrderActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.ActivityInfo;
import com.android.ralrorex.sevenle.network.bean.ChatSingleOrderInfo;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.VoiceInvite;
import com.android.ralrorex.sevenle.network.socket.SocketChatEnterBean;
import com.android.ralrorex.sevenle.service.CallAudioService;
import com.android.ralrorex.sevenle.tool.ImageLoader;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.CircleProgressBar;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatAdapter extends QuickListAdapter<GetChatRecordBean.DataBean.ListBean> {
    /**
     * Game codes read once from R.array.social_game in the constructor. showGame scans this array
     * for the invite's game code, and a match turns the again button into a greyed 已结束 label that
     * the click handler ignores.
     */
    public int[] socialGame;
    /**
     * View types map to layouts in getLayoutId. getItemViewType in this class returns only
     * TYPE_CONTENT_MINE or TYPE_CONTENT_OTHER, or -1 on an empty list, so bind sends every record
     * through showContent.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_CONTENT_OTHER = 1;
    public static final int TYPE_CONTENT_MINE = 2;
    public static final int TYPE_ADD_FRIEND = 3;//添加对方为好友
    private Activity mActivity;
    /**
     * True while no voice clip is playing. It is cleared when a clip starts and set again on
     * completion or when the playing row is tapped a second time.
     */
    private boolean mCanPlayVideo = true;
    /**
     * Adapter position of the row whose clip is playing, or -1 when none. A tap on another row
     * uses it to refresh the old row so its icon returns to the static frame.
     */
    private int playPos = -1;
    /**
     * Maps message id to the remaining invite countdown in milliseconds, fixed at the first bind
     * of that message. The map is static, so the value is shared by every adapter instance and
     * survives rebinds. showGame removes the entry when the countdown ends.
     */
    public static Map<String, Long> mMapCountDown = new HashMap<>();
    /**
     * When true, showGame cancels the progress bar of invitations sent by the other party instead
     * of starting it. The current user's own invitations keep counting.
     */
    public boolean cancelAllProgress = false;

    public SocketChatEnterBean.ESUserInfoBean mSocketUserInfoMine;
    public SocketChatEnterBean.ESUserInfoBean mSocketUserInfoOther;
    /**
     * Sender info of the row being bound, assigned by showUserHead. showText and showVoice read it
     * to choose bubble style and colours, so it is only meaningful during one bind.
     */
    private SocketChatEnterBean.ESUserInfoBean esUserInfoBean;
    /**
     * Positions, stored as strings, of rows whose SVGA head frame or GIF emoji was started. Attach
     * adds entries, and detach or stopAnimation removes them. Strings make List.remove match by
     * value rather than by index.
     */
    public List<String> animationListPos = new ArrayList<>();
    /**
     * When true, binding stops SVGA head frames and GIF emojis instead of starting them, and
     * onViewAttachedToWindow does not restart them.
     */
    public boolean stopAnimation;
    /**
     * A new player is created for each clip in the voice click handler. The next tap stops it, and
     * its completion listener stops and releases it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Also passed as the caller tag when a room share asks RoomInManager to enter a room.
     */
    private static final String TAG = "ChatAdapter";

    /**
     * The activity must be an AppCompatActivity. It is kept in mActivity for image loading,
     * dialogs and starting screens, and it is also used to read the social game array.
     */
    public ChatAdapter(AppCompatActivity activity, List<GetChatRecordBean.DataBean.ListBean> datas) {
        super(activity, datas);
        mActivity = activity;
        socialGame = activity.getResources().getIntArray(R.array.social_game);
    }

    @Override
    public int getItemViewType(int position) {
        if (datas != null && datas.size() > 0) {
            if (datas.get(position).getUserId() == UserCache.userId) {
                return TYPE_CONTENT_MINE;
            } else {
                return TYPE_CONTENT_OTHER;
            }
        }
        return -1;
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_INFO:
                return R.layout.chat_item_tip;
            case TYPE_CONTENT_OTHER:
                return R.layout.item_chat_other;
            case TYPE_CONTENT_MINE:
                return R.layout.item_chat_mine;
            case TYPE_ADD_FRIEND:
                return R.layout.chat_item_add_friend;
            default:
                return -1;
        }
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<GetChatRecordBean.DataBean.ListBean> datas, int position) {
        final GetChatRecordBean.DataBean.ListBean item = datas.get(position);
        if (item == null) return;
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_CONTENT_OTHER:
            case TYPE_CONTENT_MINE:
                showContent(holder, position);
                break;
            case TYPE_ADD_FRIEND:
                break;
            case TYPE_INFO:
                showTipInfo(holder, position);
                break;
        }

    }

    /**
     * Works out the time label above a message. Position 0 passes only its own createTime to
     * TimeUtils.setMessageTime. Other positions also pass the previous record's createTime, unless
     * that record has message type 99 or an empty time, in which case they are treated like the
     * first row. Any exception leaves showTime null.
     */
    private void showTipInfo(VH holder, int position) {
        GetChatRecordBean.DataBean.ListBean listBean = datas.get(position);
        String showTime = null;
        try {
            if (position != 0) {
                if (position - 1 > -1) {
                    if (datas.get(position - 1).getMessageType() == 99) {
                        showTime = TimeUtils.setMessageTime(listBean.getCreateTime(), null, position);
                    } else {
                        //只有处理前一条非消息类型为99的数据才能有效
                        if (position - 1 > -1 && !TextUtils.isEmpty(datas.get(position - 1).getCreateTime())) {
                            //拿当前条数据的时间与上一条比较
                            showTime = TimeUtils.setMessageTime(datas.get(position).getCreateTime(), datas.get(position - 1).getCreateTime(), position);
                        } else {
                            showTime = TimeUtils.setMessageTime(listBean.getCreateTime(), null, position);
                        }
                    }
                }
            } else {
                showTime = TimeUtils.setMessageTime(listBean.getCreateTime(), null, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or null label hides the tip. Setting GONE explicitly matters because recycled
        // rows would otherwise keep an older label.
        if (!TextUtils.isEmpty(showTime)) {
            holder.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tip, showTime);
        } else {
            holder.getView(R.id.tv_tip).setVisibility(View.GONE);
        }
    }

    /**
     * Message types not listed below, such as 4 or 99, fall through the switch. Their bubble
     * sections keep whatever visibility the recycled view last had.
     */
    private void showContent(VH holder, int position) {
        final GetChatRecordBean.DataBean.ListBean item = datas.get(position);
        showUserHead(holder, position, item);
        showTipInfo(holder, position);
        switch (item.getMessageType()) {
            //文本消息
            case 0:
                showText(holder, position, item);
                break;
            //表情消息（动图）
            case 1:
                showEmoji(holder, position, item);
                break;
            //图片消息
            case 2:
                showImg(holder, position, item);
                break;
            //语音消息
            case 3:
                showVoice(holder, position, item);
                break;
            //游戏邀请（小游戏）
            case 5:
                showGame(holder, position, item);
                break;
            //官方活动消息
            case 7:
                showActive(holder, position, item);
                break;
            //语音房(分享)消息
            case 6:
                showRoomShare(holder, position, item);
                break;
            //订单消息
            case 11:
                showOrder(holder, position, item);
                break;
        }
    }

    //订单
    private void showOrder(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        // Without the other party's info the row is left as recycled. The same guard opens the
        // other bubble methods.
        if (mSocketUserInfoOther == null || item == null)
            return;
        // Each bubble method hides every other section and shows its own, because one row view is
        // reused across message types.
        holder.getView(R.id.rl_game).setVisibility(View.GONE);
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.VISIBLE);
        // The other party's user id is a numeric string parsed on every comparison. Messages from
        // the other party never show the unread dot here; only showVoice turns it back on.
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        // A missing order leaves the order section visible but unfilled.
        ChatSingleOrderInfo order = item.getChatSingleOrderInfo();
        if (order == null)
            return;
        ImageView ivOrderBg = (ImageView) holder.getView(R.id.iv_order);
        ImageLoad.loadImage(mActivity, order.skillUrl, ivOrderBg);
        holder.setText(R.id.tv_server_name, order.skillName);
        holder.setText(R.id.prices, order.orderAmount);

        //底部操作
        LinearLayout llCancelOrOk = (LinearLayout) holder.getView(R.id.ll_cancel_or_ok);
        TextView tvOrderState = (TextView) holder.getView(R.id.tv_order_state);
        TextView tv_quit_order = (TextView) holder.getView(R.id.tv_quit_order);
        TextView tvAcceptOrder = (TextView) holder.getView(R.id.tv_accept_order);

        LinearLayout llSelectServers = (LinearLayout) holder.getView(R.id.ll_select_servers);
        LinearLayout llStartAudioService = (LinearLayout) holder.getView(R.id.ll_start_audio_service);
        LinearLayout llStartOtherService = (LinearLayout) holder.getView(R.id.ll_start_other_service);
        TextView tvFinishService = (TextView) holder.getView(R.id.tv_finish_service);
        TextView tvAudioService = (TextView) holder.getView(R.id.tv_audio_service);
        TextView tvOtherService = (TextView) holder.getView(R.id.tv_other_service);

        TextView tvQuitOk = (TextView) holder.getView(R.id.tv_quit_ok);
        TextView tvQuitCancel = (TextView) holder.getView(R.id.tv_quit_cancel);
        TextView tvAppeal = (TextView) holder.getView(R.id.tv_appeal);

        TextView tv_start_audio_service = (TextView) holder.getView(R.id.tv_start_audio_service);

        LinearLayout llQuitOp = (LinearLayout) holder.getView(R.id.ll_quit_op);
        // Every action control is reset to hidden and its default label before the state chain
        // runs. Without this, a recycled row would keep buttons and texts from a previous order.
        llCancelOrOk.setVisibility(View.GONE);
        tvOrderState.setVisibility(View.GONE);
        llSelectServers.setVisibility(View.GONE);
        tvFinishService.setVisibility(View.GONE);
        llStartAudioService.setVisibility(View.GONE);
        llStartOtherService.setVisibility(View.GONE);
        tvAppeal.setVisibility(View.GONE);
        llQuitOp.setVisibility(View.GONE);
        tv_quit_order.setText("退单");
        tvFinishService.setText("完成服务");
        tv_start_audio_service.setText("开始服务");
        String content = "我已接单啦。";
        //用户接单
        /*
        (1)我已经下单就显示【拒绝】【接单】
        (2)对方已下单就显示【退单】
        */
        if (order.serviceStatus == 0 && order.payStatus == 1) {

            if (order.playUserId == UserCache.userId) {
                llCancelOrOk.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tvAcceptOrder.setVisibility(View.VISIBLE);
                tv_quit_order.setText("拒绝");
            } else {
                llCancelOrOk.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tvAcceptOrder.setVisibility(View.GONE);
            }
            content = "我已下单，快来接单吧。";
        }
        else if (order.serviceStatus == 1 && order.payStatus == 1 && order.serviceType < 2) {
            //点单人
            if (order.playUserId == UserCache.userId) {
                if (item.getUserId() != UserCache.userId) {
                    tvOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
                    tvOrderState.setText("已接单");

                    content = "我已下单，快来接单吧。";
                }
                //点单人显示【退单】【选择服务】
                else {
                    llCancelOrOk.setVisibility(View.VISIBLE);
                    tv_quit_order.setVisibility(View.VISIBLE);
                    tvAcceptOrder.setVisibility(View.GONE);
                    llSelectServers.setVisibility(View.VISIBLE);
                    content = "我已接单啦。";
                }
            } else {
                //接单人显示【退单】
                if (item.getUserId() != UserCache.userId) {
                    llCancelOrOk.setVisibility(View.VISIBLE);
                    tv_quit_order.setVisibility(View.VISIBLE);
                    tvAcceptOrder.setVisibility(View.GONE);
                    content = "我已接单啦。";
                }
                else {
                    tvOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
                    tvOrderState.setText("对方已接单");
                    content = "我已下单，快来接单吧。";
                }

            }
        }
        else if (order.serviceStatus == 1 && order.payStatus == 1 && order.serviceType > 1) {
            //点单人
            if (order.playUserId == UserCache.userId) {
                if (item.getUserId() != UserCache.userId) {
                    tvOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
                    tvOrderState.setText("已接单");

                    content = "我已下单，快来接单吧。";
                }
                //点单人显示【退单】【服务】
                else {
                    llCancelOrOk.setVisibility(View.VISIBLE);
                    tv_quit_order.setVisibility(View.VISIBLE);
                    tvAcceptOrder.setVisibility(View.GONE);
                    if (order.serviceType == 2) {
                        llStartAudioService.setVisibility(View.VISIBLE);
                    } else {
                        llStartOtherService.setVisibility(View.VISIBLE);
                    }
                    content = "我已接单啦。";
                }
            } else {
                //接单人显示【退单】
                if (item.getUserId() != UserCache.userId) {
                    llCancelOrOk.setVisibility(View.VISIBLE);
                    tv_quit_order.setVisibility(View.VISIBLE);
                    tvAcceptOrder.setVisibility(View.GONE);
                    content = "对方已接单,等待服务吧。";
                }
                else {
                    tvOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
                    tvOrderState.setText("对方已接单");
                    content = "我已下单，快来接单吧。";
                }


            }
        }
        //开始服务
        else if (order.serviceStatus == 2 && order.payStatus == 1) {
            //点单人
            if (order.playUserId == UserCache.userId) {
                if (order.serviceType == 2) {
                    llStartAudioService.setVisibility(View.VISIBLE);
                    tv_start_audio_service.setText("继续语音服务");
                    content = "语音服务中。";
                } else {
                    content = "其他服务中。";
                }
                llCancelOrOk.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tvAcceptOrder.setVisibility(View.GONE);
                tvFinishService.setVisibility(View.VISIBLE);
            } else {
                if (order.serviceType == 2) {
                    content = "我已经采用语音服务方式。";
                } else {
                    content = "我已经采用其他服务方式。";
                }
                llCancelOrOk.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tvAcceptOrder.setVisibility(View.GONE);
                tvFinishService.setVisibility(View.VISIBLE);
            }
        }
        //结束服务
        else if (order.serviceStatus == 3 && order.payStatus == 1) {
            //点单人
            if (order.playUserId == UserCache.userId) {
                tvOrderState.setVisibility(View.VISIBLE);
                tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
                tvOrderState.setText("等待确认完成");
                content = "订单已结束,请确认。";
            } else {
                if (order.serviceType == 2) {
                    content = "我已经采用语音服务方式。";
                } else {
                    content = "我已经采用其他服务方式。";
                }
                llCancelOrOk.setVisibility(View.VISIBLE);
                tv_quit_order.setVisibility(View.VISIBLE);
                tvAcceptOrder.setVisibility(View.GONE);
                tvFinishService.setVisibility(View.VISIBLE);
                tvFinishService.setText("确认完成服务");
            }

        }
        //完成服务
        else if (order.serviceStatus == 4) {
            //点单人
            if (order.playUserId == UserCache.userId) {
                tvOrderState.setVisibility(View.VISIBLE);
                tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
                tvOrderState.setText("订单已完成");
                content = "订单已结束。";
            } else {
                tvOrderState.setVisibility(View.VISIBLE);
                tvOrderState.setText("订单已结束");
                content = "订单已结束。";
            }
        }
        //申请退单
        else if (order.payStatus == 3) {
            //点单人
            if (item.getUserId() == order.playUserId) {
                content = "已申请退单";
            } else {
                if (order.playUserId == UserCache.userId) {
                    llQuitOp.setVisibility(View.VISIBLE);
                    content = "我已申请退单,请确认。";
                } else {
                    tvOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
                    tvOrderState.setText("等待对方确认");
                    content = "我已申请退单,等待确认。";
                }
            }
        }
        //同意退单
        else if (order.payStatus == 5) {
            tvOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
            tvOrderState.setText("订单已完成");
            content = "我已同意退单";
        }
        //拒绝退单
        else if (order.payStatus == 4) {
            //点单人
            if (order.playUserId == UserCache.userId) {
                tvOrderState.setVisibility(View.VISIBLE);
                tvOrderState.setTextColor(Color.parseColor("#4D8DFF"));
                if (order.appealStatus < 2) {
                    tvOrderState.setText("等待处理");
                } else if (order.appealStatus == 2) {
                    tvOrderState.setText("申诉成功");
                } else if (order.appealStatus == 3) {
                    tvOrderState.setText("申诉失败");
                }
            } else {
                if (order.appealStatus == 0) {
                    tvAppeal.setVisibility(View.VISIBLE);
                    tvFinishService.setVisibility(View.VISIBLE);
                    tvFinishService.setText("确认完成服务");
                } else if (order.appealStatus == 1) {
                    tvOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setText("等待处理");
                    tvFinishService.setVisibility(View.VISIBLE);
                    tvFinishService.setText("确认完成服务");
                } else if (order.appealStatus == 2) {
                    tvOrderState.setText("申诉成功");
                    tvOrderState.setVisibility(View.VISIBLE);
                } else if (order.appealStatus == 3) {
                    tvOrderState.setText("申诉失败");
                    tvOrderState.setVisibility(View.VISIBLE);
                }

            }
            content = "已拒绝退单";
        }
        //拒绝订单
        else if (order.serviceStatus == 5) {

            //点单人
            if (order.playUserId == UserCache.userId) {
                tvOrderState.setVisibility(View.VISIBLE);
                tvOrderState.setText("订单已结束");
                content = "我已拒绝该订单";
            } else {
                tvOrderState.setVisibility(View.VISIBLE);
                tvOrderState.setText("订单已结束");
                content = "对方已拒绝该订单";
            }
        }
        //订单取消
        else if (order.payStatus == 6) {
            tvOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setText("订单已结束");
            content = "该订单已被取消";
        } else {
            // No state matched, so the title is blank and all actions stay hidden.
            content = "";
        }

        holder.setText(R.id.tv_order_title, content);
        // Builds the detail text, adding receive and end times on their own lines only when
        // present. For example, orderNum 2 and orderTime 30 give 服务时长：2单，30分钟, followed by the
        // order time line.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("服务时长：" + order.orderNum + "单，" + order.orderTime + "分钟");
        stringBuffer.append("\n");
        stringBuffer.append("下单时间：" + order.ctime);
        if (!TextUtils.isEmpty(order.receiveTime)) {
            stringBuffer.append("\n");
            stringBuffer.append("接单时间：" + order.receiveTime);
        }
        if (!TextUtils.isEmpty(order.endTime)) {
            stringBuffer.append("\n");
            stringBuffer.append("完成时间：" + order.endTime);
        }
        holder.setText(R.id.tv_order_content, stringBuffer.toString());

        //点单人接单
        tvAcceptOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 1);
            }
        });
        //点单人拒绝和取消
        tv_quit_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label was set to 拒绝 only in the unaccepted-order branch for playUserId, so
                // that case sends op 2.
                if (tv_quit_order.getText().toString().equals("拒绝")) {
                    ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 2);
                } else {
                    // For a started, paid order whose userId is the current user, the quit screen
                    // opens. Every other case asks for confirmation first and then sends op 3.
                    if (order.serviceStatus > 1 && order.payStatus == 1 && order.userId == UserCache.userId) {
                        QuitOrderActivity.start(mActivity, order.orderNo);
                    } else {
                        ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(mActivity);
                        confirmDialog.show(R.id.dialog_auth, "确认退回订单?", null, null, null);
                        confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int type, Object info) {
                                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 3);
                            }

                            @Override
                            public void cancel(int type, Object info) {

                            }
                        });
                    }
                }


            }
        });
        //选择服务
        tvAudioService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 4);
            }
        });
        //选择服务
        tvOtherService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 5);
            }
        });
        //开始语音服务
        llStartAudioService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the user is in a live room, a confirmation quits the room before the call
                // screen opens with the other party's id and mode 1. Op 6 is sent only when the
                // label lacks 继续, meaning a first start rather than a resume.
                if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                    ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(mActivity);
                    confirmDialog.show(R.id.dialog_user, "发起通话需要先退出派对?", null, null, null);
                    confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int type, Object info) {
                            NewRoomManager.getInstance().quitRoom();
                            CallActivity.start(mActivity, Integer.parseInt(mSocketUserInfoOther.getUserId()), 1);
                            if (!tv_start_audio_service.getText().toString().contains("继续")) {
                                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 6);
                            }
                        }

                        @Override
                        public void cancel(int type, Object info) {

                        }
                    });
                } else {

                    // A floating call already exists, so no second call is started.
                    if (CallAudioService.showCallFloat) {
                        ToastUtil.show("正在语音通话中");
                    } else {
                        CallActivity.start(mActivity, Integer.parseInt(mSocketUserInfoOther.getUserId()), 1);
                        if (!tv_start_audio_service.getText().toString().contains("继续")) {
                            ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 6);
                        }
                    }

                }

            }
        });
        //开始其他服务
        llStartOtherService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 6);
            }
        });
        //结束服务
        tvFinishService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Op 7 is sent when the service is running and the viewer is playUserId. Otherwise
                // op 8, the confirm-finish path, is sent.
                if (order.serviceStatus == 2 && order.playUserId == UserCache.userId) {
                    ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 7);
                } else {
                    ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 8);
                }

            }
        });

        //同意退单
        tvQuitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 11);
            }
        });

        //拒绝退单
        tvQuitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 12);
            }
        });
        //申诉
        tvAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager.chatOrderOp(item.getRecordId(), Integer.parseInt(mSocketUserInfoOther.getUserId()), order.orderNo, 13);
            }
        });
    }

    //官方活动
    private void showActive(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        // Shows an activity card from the record's ActivityInfo. A missing ActivityInfo leaves the
        // section visible but unfilled.
        if (mSocketUserInfoOther == null || item == null)
            return;
        holder.getView(R.id.rl_game).setVisibility(View.GONE);
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        ActivityInfo activityInfo = item.getActivityInfo();
        if (activityInfo == null)
            return;
        ImageView ivHouseImage = (ImageView) holder.getView(R.id.iv_official_image);
        ImageLoad.loadImage(mActivity, activityInfo.coverURL, ivHouseImage);
        holder.setText(R.id.tv_official_name, activityInfo.title);
        holder.setText(R.id.tv_official_desc, activityInfo.intro);
        holder.getView(R.id.ll_official).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityInfo != null) {
                    // Packs the user id and the stored login token as JSON and encrypts it with
                    // the Unix time in seconds. The same seconds value is the signature parameter,
                    // and the URL-encoded ciphertext is the data parameter. For example, getTime
                    // 12345678 ms gives a timeStamp of 12345.
                    JsonObject object = new JsonObject();
                    object.addProperty("userId", "" + UserCache.userId);
                    object.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                    long timeStamp = (new Date()).getTime() / 1000;
                    String data = AESEncoder.encrypt(timeStamp, object.toString());
                    String url = activityInfo.linkUrl + "?signature=" + timeStamp + "&data=" + URLEncoder.encode(data);
                    BrowserActivity.start(mActivity, url);
                }
            }
        });
    }

    //语音房(房间分享)消息
    private void showRoomShare(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        // Shows a room invitation card. The room id is read only when the play button is tapped.
        if (mSocketUserInfoOther == null || item == null)
            return;
        holder.getView(R.id.rl_game).setVisibility(View.GONE);
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        VoiceInvite voiceInvite = item.getVoiceInvite();
        if (voiceInvite == null)
            return;
        ImageView ivHouseImage = (ImageView) holder.getView(R.id.iv_room_image);
        ImageLoad.loadImage(mActivity, voiceInvite.inviteImageURL, ivHouseImage);
        holder.setText(R.id.tv_room_name, voiceInvite.inviteTitle);
        holder.getView(R.id.tv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceInvite != null) {
                    // Takes the text after the first "=" in inviteUrl and parses it as JSON to
                    // read roomId. For example, a URL ending in ={"roomId":5} enters room 5. A
                    // JSONException is only printed, and no room is entered.
                    String url = voiceInvite.inviteUrl;
                    String content = url.split("=")[1];
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        RoomInManager.getInstance(mActivity).attemptEnterRoom(TAG, jsonObject.getInt("roomId"), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //邀请(小游戏消息)
    private void showGame(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        // Renders a game invitation. A live countdown is shown only while the invite is under 60
        // seconds old, still open and not accepted. Otherwise the final status and an again button
        // appear.
        GetChatRecordBean.DataBean.ListBean.InviteInfoBean inviteInfo = item.getInviteInfo();

        if (inviteInfo == null || mSocketUserInfoOther == null) {
            return;
        }
        holder.getView(R.id.rl_game).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        int inviteStatus = inviteInfo.getInviteStatus();
        int acceptStatus = inviteInfo.getAcceptStatus();
        long current = System.currentTimeMillis();
        // Elapsed milliseconds since the record's createTime, parsed as yyyy-MM-dd HH:mm:ss. For
        // example, an invite created 20 s ago gives 20000.
        long countDown = current - DateUtil.stringToLong(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"); // 过去了多少毫秒
        Logger.d("countDown==>" + countDown + ",current=" + current + "," + TimeUtils.timeStamp2Date(current / 1000, "yyyy-MM-dd HH:mm:ss") + "," + item.getCreateTime());

        CardView cardView = (CardView) holder.getView(R.id.card_view);
        cardView.setRadius(10);
        cardView.setCardElevation(0f);
        ImageView gameImage = (ImageView) holder.getView(R.id.iv_game);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // The card is the screen width minus 152 dp, with height at a 490:300 ratio. For example,
        // on a 1080 px screen at density 3, 1080 − 456 = 624 wide and 624 × 300 / 490 ≈ 382 high.
        layoutParams.width = ScreenUtils.getScreenWidth(mActivity) - PXUtil.dip2px(152f);
        layoutParams.height = (int) ((layoutParams.width * 300) / 490.0);
        cardView.setLayoutParams(layoutParams);
        ImageLoad.loadImage(mActivity, inviteInfo.getInviteImageURL(), gameImage);
        holder.setText(R.id.tv_game_name, inviteInfo.getInviteTitle());

        CircleProgressBar circleProgressBar = (CircleProgressBar) holder.getView(R.id.progress_bar);
        TextView tv_progress_time = (TextView) holder.getView(R.id.tv_progress_time);
        TextView tvAgain = (TextView) holder.getView(R.id.tv_again);
        final TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView tvWait = (TextView) holder.getView(R.id.tv_wait);

        // While the invite is live, the other party's invite shows the accept button and the
        // current user's own invite shows the wait label.
        if (countDown <= 60000 && inviteStatus == 0 && acceptStatus != 1) {
            circleProgressBar.setVisibility(View.VISIBLE);
            tv_progress_time.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.GONE);
            if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
                holder.getView(R.id.tv_accept_invite).setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
            } else {
                tvWait.setVisibility(View.VISIBLE);
            }
            // The remaining time is recorded only at the first bind. For example, 60000 − 20000 =
            // 40000. Later binds reuse the stored value instead of recomputing it.
            if (mMapCountDown.get(item.getMessageId()) == null) {
                mMapCountDown.put(item.getMessageId(), 60000 - countDown);
            }
            //cancelAllProgress 为 true 时取消对方邀请的进度条
            if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId()) && cancelAllProgress) {
                circleProgressBar.cancel();
            } else {
                circleProgressBar.startProgress(item.getMessageId(), mMapCountDown.get(item.getMessageId()), tv_progress_time);
            }
            tvStatus.setVisibility(View.GONE);
            // When the countdown ends, the row switches to expired. The stored record is marked
            // inviteStatus 1 and acceptStatus 0 at the bound position, the map entry is dropped,
            // and the row is refreshed so the next bind takes the final-status branch. Exceptions
            // are only printed.
            circleProgressBar.setListener(new CircleProgressBar.onListener() {
                @Override
                public void countDownEnd() {
                    try {
                        circleProgressBar.setVisibility(View.GONE);
                        tv_progress_time.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvAgain.setVisibility(View.VISIBLE);
                        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
                            holder.getView(R.id.tv_accept_invite).setVisibility(View.GONE);
                        } else {
                            tvWait.setVisibility(View.GONE);
                        }
                        datas.get(position).getInviteInfo().setInviteStatus(1); // 过时的状态
                        datas.get(position).getInviteInfo().setAcceptStatus(0);
                        mMapCountDown.remove(item.getMessageId());
                        notifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            //判断游戏是否在 social_game 列表中
            boolean socialGame = false;
            // Linear scan of the social game codes. A match blocks re-inviting.
            for (int i = 0; i < this.socialGame.length; i++) {
                if (this.socialGame[i] == inviteInfo.getGameCode()) {
                    socialGame = true;
                    break;
                }
            }

            circleProgressBar.setVisibility(View.GONE);
            tv_progress_time.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.VISIBLE);
            if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
                holder.getView(R.id.tv_accept_invite).setVisibility(View.GONE);
            } else {
                tvWait.setVisibility(View.GONE);
            }
            // The status for the other party's invite is 已结束 if accepted, otherwise 未接受. The
            // status for the current user's own invite is 已结束 or 已失效. Non-social games get 再来一局
            // after acceptance and 再次邀请 otherwise.
            if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
                tvStatus.setText(acceptStatus == 1 ? "已结束" : "未接受");
                if (socialGame) {
                    //列表中的游戏不允许再次邀请
                    tvAgain.setText("已结束");
                    tvAgain.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    tvAgain.setTextColor(mActivity.getResources().getColor(R.color.text_888888));
                } else {
                    tvAgain.setText(acceptStatus == 1 ? "再来一局" : "再次邀请");
                    tvAgain.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_blue_r_10));
                    tvAgain.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else { // 我发出的邀请，未被接受时显示 已失效
                String text;
                if (acceptStatus == 1) {
                    text = "已结束";
                } else {
                    text = "已失效";
                }
                tvStatus.setText(text);
                if (socialGame) {
                    //列表中的游戏不允许再次邀请
                    tvAgain.setText("已结束");
                    tvAgain.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    tvAgain.setTextColor(mActivity.getResources().getColor(R.color.text_888888));
                } else {
                    tvAgain.setText(acceptStatus == 1 ? "再来一局" : "再次邀请");
                    tvAgain.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_blue_r_10));
                    tvAgain.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            }
        }

        // Taps on a button labelled 已结束 are ignored. Any other tap calls ChatActivity.againInvite
        // with the holder's current position, so this path needs the adapter to be hosted by
        // ChatActivity.
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (tvAgain.getText().toString() != null && !tvAgain.getText().toString().equals("已结束")) {
                    ((ChatActivity) mActivity).againInvite(position);
                }
            }
        });

        // Only invitations from the other party get an accept action.
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) { // 对方发的
            TextView tv_accept_invite = (TextView) holder.getView(R.id.tv_accept_invite);
            tv_accept_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated fast taps are dropped by StringUtils.isNotFastClick.
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    int position = holder.getAdapterPosition();
                    GetChatRecordBean.DataBean.ListBean.InviteInfoBean inviteInfo = item.getInviteInfo();
                    // In a live room or a floating call, the confirm dialog leaves it first and
                    // sends the acceptance later. Otherwise sort 0 accepts a single invite and any
                    // other sort accepts a multi invite. The record is then marked accepted
                    // locally and refreshed, so it renders in its final state.
                    if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                        showConfirmDialog(R.id.tv_left_accept_invite, position);
                    } else {
                        //接受游戏
                        if (inviteInfo.getSort() == 0) { //单个邀请
                            ChatRoomManager.accectGame(item.getMessageId(), item.getUserId(), inviteInfo.getGameCode(), item.getRecordId());
                        } else {
                            ChatRoomManager.accectGameMore(item.getRecordId());
                        }
                        acceptPos = position;

                        circleProgressBar.setVisibility(View.GONE);
                        tv_accept_invite.setVisibility(View.GONE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvStatus.setVisibility(View.VISIBLE);

                        datas.get(position).getInviteInfo().setInviteStatus(1); // 过时的状态
                        datas.get(position).getInviteInfo().setAcceptStatus(1);
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Created once and reused; its callback reads confirmPos. acceptPos holds the position of the
     * last accepted invite, and confirmPos holds the position the next confirmation applies to.
     */
    ConfirmNoTitleDialog confirmDialog;
    int acceptPos;
    private int confirmPos;

    /**
     * The callback is built only on the first call, so each call passes its position through
     * confirmPos set just before show. The callback acts only when the type it receives equals
     * tv_left_accept_invite, the id the accept handler passes in.
     */
    public void showConfirmDialog(int id, int position) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(mActivity);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int type, Object info) {

                    if (type == R.id.tv_left_accept_invite) {
                        final int position = confirmPos;
                        // Ending the call sends call state 4 when CallAudioService.action is 3,
                        // otherwise 2, and then posts CallEnd. Without a call, the live room is
                        // quit instead.
                        if (CallAudioService.showCallFloat) {
                            if (CallAudioService.action == 3) {
                                ChatRoomManager.callState(CallActivity.userId, 4, CallActivity.phoneRoomId);
                            } else {
                                ChatRoomManager.callState(CallActivity.userId, 2, CallActivity.phoneRoomId);
                            }
                            EventBus.getDefault().post(new CallEnd());
                        } else {
                            NewRoomManager.getInstance().quitRoom();
                        }
                        //接受游戏
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (datas.get(position).getInviteInfo().getSort() == 0) { //单个邀请
                                    ChatRoomManager.accectGame(datas.get(position).getMessageId(), datas.get(position).getUserId(), datas.get(position).getInviteInfo().getGameCode(), datas.get(position).getRecordId());
                                } else {
                                    ChatRoomManager.accectGameMore(datas.get(position).getRecordId());
                                }
                            }
                        }, 1000);

                        // The local accepted state and the row refresh happen at once, before the
                        // delayed request goes out.
                        acceptPos = position;
                        datas.get(position).getInviteInfo().setInviteStatus(1); // 过时的状态
                        datas.get(position).getInviteInfo().setAcceptStatus(1);
                        notifyItemChanged(position);
                    }

                }

                @Override
                public void cancel(int type, Object info) {

                }
            });
        }
        String msg;
        // The prompt is chosen each time it is shown, depending on whether a floating call is
        // active.
        if (CallAudioService.showCallFloat) {
            msg = "进入游戏需要先结束语音电话?";
        } else {
            msg = "进入游戏需要先退出派对?";
        }
        confirmPos = position;
        confirmDialog.show(id, msg, null, null, null);
    }

    //语音
    private void showVoice(VH holder, final int position, GetChatRecordBean.DataBean.ListBean item) {

        // Renders a voice bubble and wires play/stop. Styling depends on the sender's chat frame
        // and on esUserInfoBean from showUserHead.
        if (mSocketUserInfoOther == null || item == null)
            return;
        holder.getView(R.id.rl_game).setVisibility(View.GONE);
        holder.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_content).setVisibility(View.GONE);
        holder.getView(R.id.ll_voice).setVisibility(View.VISIBLE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);
        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        TextView tvVoiceTime = (TextView) holder.getView(R.id.tv_voice_time);
        ImageView ivVoiceIcon = (ImageView) holder.getView(R.id.iv_voice_icon);

        // Duration followed by two single quotes, for example 5''.
        tvVoiceTime.setText(item.getVoiceInfo().getDuration() + "''");
        ivVoiceIcon.setBackground(null);
        // Frame attributes come from the sender chosen in showUserHead and are parsed again on
        // every bind.
        ChatFrameAttr chatFrameAttr = (ChatFrameAttr) JsonUtil.getBean(esUserInfoBean.getChatFrameAttribute(), ChatFrameAttr.class);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_voice_icon);

        //动画
        if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.zipUrl)) {
            //动画资源包
            play_animation(holder.getView(R.id.rl_bg), chatFrameAttr);
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4);
            bitmap = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor(!TextUtils.isEmpty(chatFrameAttr.fontColor) ? chatFrameAttr.fontColor : "#ffffff"));
            imageView.setImageBitmap(bitmap);
            holder.getView(R.id.iv_voice_icon).setTag(!TextUtils.isEmpty(chatFrameAttr.fontColor) ? chatFrameAttr.fontColor : "#ffffff");
            tvVoiceTime.setTextColor(Color.parseColor(!TextUtils.isEmpty(chatFrameAttr.fontColor) ? chatFrameAttr.fontColor : "#ffffff"));

        }
        //静态
        else if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.staticUrl)) {
            //静态资源包
            holder.getView(R.id.rl_bg).setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId));
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4);
            bitmap = ChatGroupActivity.getAlphaBitmap(bitmap, Color.parseColor(!TextUtils.isEmpty(chatFrameAttr.fontColor) ? chatFrameAttr.fontColor : "#ffffff"));
            imageView.setImageBitmap(bitmap);
            ivVoiceIcon.setTag(!TextUtils.isEmpty(chatFrameAttr.fontColor) ? chatFrameAttr.fontColor : "#ffffff");
            tvVoiceTime.setTextColor(Color.parseColor(!TextUtils.isEmpty(chatFrameAttr.fontColor) ? chatFrameAttr.fontColor : "#ffffff"));

        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4);
            int color = esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? Color.parseColor("#FFFFFF") : Color.parseColor("#2071FF");
            bitmap = ChatGroupActivity.getAlphaBitmap(bitmap, color);
            imageView.setImageBitmap(bitmap);
            tvVoiceTime.setTextColor(color);
            ivVoiceIcon.setTag(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? "#ffffff" : "#2071FF");
            holder.getView(R.id.rl_bg).setBackgroundResource(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 : R.mipmap.ic_chat_msg_bg1);

        }

        // The unread dot appears only for the other party's clips whose isAction is still 0.
        if (item.getIsAction() == 0 && item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.VISIBLE);
        }

        // A tap first stops any playing clip and refreshes its row. A tap on the row already
        // playing only resets the state, which makes it a toggle. Otherwise the clip is marked
        // read locally and on the server, and a new MediaPlayer is built. URLs starting with http
        // play through a Uri and others play as a path. An IOException is only printed.
        holder.getView(R.id.ll_voice).setOnClickListener(v -> {
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            int pos = holder.getAdapterPosition();
            if (!mCanPlayVideo) {
                mediaPlayer.stop();
                if (playPos != -1) {
                    if (animVoice != null) {
                        animVoice.stop();
                    }
                    notifyItemChanged(playPos);
                }
            }
            // For example, while row 3 plays, tapping row 3 stops it, sets playPos to -1 and
            // returns. Tapping row 5 stops row 3, refreshes it and goes on to play row 5.
            if (playPos == pos) {
                playPos = -1;
                mCanPlayVideo = true;
                return;
            }

            GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo = datas.get(pos).getVoiceInfo();
            if (voiceInfo != null) {
                //当前语音是未读状态变为已读
                if (datas.get(pos).getIsAction() == 0) {
                    datas.get(pos).setIsAction(1);
                    //标记语音已读未读
                    ChatRoomManager.readAudio(1, mSocketUserInfoOther.getUserId(), datas.get(pos).getRecordId());
                }
                if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
                    holder.getView(R.id.iv_unread).setVisibility(View.GONE);
                }
                try {
                    if (voiceInfo.getVoiceURL() != null) {
                        mCanPlayVideo = false;
                        playPos = pos;
                        mediaPlayer = new MediaPlayer();
                        if (voiceInfo.getVoiceURL().startsWith("http")) {
                            mediaPlayer.setDataSource(mActivity, Uri.parse(voiceInfo.getVoiceURL()));
                        } else {
                            mediaPlayer.setDataSource(voiceInfo.getVoiceURL());
                        }
                        // The prepared listener is set before the synchronous prepare call, so the
                        // icon animation starts during prepare, just before start.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                play_animationVoice(holder.getView(R.id.iv_voice_icon));
                            }
                        });
                        mediaPlayer.prepare();
                        // On completion, playback state is reset and the player released. The
                        // static icon frame is restored with the tag's tint unless the activity is
                        // finishing.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mCanPlayVideo = true;
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            if (!mActivity.isFinishing()) {
                                if (imageView.getTag() != null) {
                                    AnimationDrawable background = (AnimationDrawable) imageView.getBackground();//获取动画效果
                                    if (background != null) {
                                        background.stop();//停止动画效果
                                    }
                                    imageView.setBackground(null);
                                    Bitmap bitmap1 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.msg_voice_play_4);
                                    bitmap1 = ChatGroupActivity.getAlphaBitmap(bitmap1, Color.parseColor(imageView.getTag().toString()));
                                    imageView.setImageBitmap(bitmap1);
                                }
                            }
                        });
                        mediaPlayer.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Counts consecutive drawables named chatbg_ plus the lowercased uniqueId plus _1, _2 and so
     * on, up to 99, stopping at the first missing one. It then adds frames 1 to sum − 1, each
     * lasting duration seconds × 1000 / sum ms. For example, with _1 to _5 present and duration
     * "1.5", frames 1 to 4 are added at 300 ms each and loop.
     */
    private void play_animation(View view, ChatFrameAttr chatFrameAttr) {
        AnimationDrawable animationDrawable = new AnimationDrawable();

        int sum = 0;
        int begin = 1;
        int repeat = 1;

        for (int i = 1; i < 100; i++) { //最多查找 99 张帧图片
            repeat = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase() + "_" + i);
            if (repeat > 0) {
                sum++;
            } else {
                break;
            }

        }
        for (int i = begin; i < sum; i++) {
            int id = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase() + "_" + i);
            if (id > 0) { //表示图片存在
                animationDrawable.addFrame(mActivity.getResources().getDrawable(id), (int) ((Double.parseDouble(chatFrameAttr.duration) * 1000) / sum));
                animationDrawable.setOneShot(false);
            } else {
                break;
            }
        }
        view.setBackground(animationDrawable);

        // AnimationDrawable.start has no effect while running, so stopping first makes the loop
        // restart from the first frame.
        animationDrawable.stop();
        animationDrawable.start();//执行动画
    }


    /**
     * The icon animation of the clip now playing, kept so a tap on another clip can stop it.
     */
    private AnimationDrawable animVoice;

    /**
     * Clears the image bitmap so the background frames show. Four frames tinted with the tag
     * colour run 250 ms each, a one-second loop. The tag is set in every branch of showVoice.
     */
    final void play_animationVoice(View view) {
        ((ImageView) view).setImageBitmap(null);
        animVoice = new AnimationDrawable();
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.msg_voice_play_1);
        list.add(R.drawable.msg_voice_play_2);
        list.add(R.drawable.msg_voice_play_3);
        list.add(R.drawable.msg_voice_play_4);
        for (int i = 0; i < list.size(); i++) {
            Bitmap sxBitmap = BitmapFactory.decodeResource(mActivity.getResources(), list.get(i));
            sxBitmap = ChatGroupActivity.getAlphaBitmap(sxBitmap, Color.parseColor(view.getTag().toString()));
            BitmapDrawable drawable = new BitmapDrawable(mActivity.getResources(), sxBitmap);
            animVoice.addFrame(drawable, 250);
            animVoice.setOneShot(false);
        }
        view.setBackground(animVoice);
        animVoice.stop();
        animVoice.start();//执行动画
    }

    //图片
    private void showImg(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        // Images without URL info are left as recycled.
        if (mSocketUserInfoOther == null || item.getImageInfo() == null || item.getImageInfo().getImageURL() == null)
            return;
        holder.getView(R.id.rl_game).setVisibility(View.GONE);
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.VISIBLE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);

        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        ImageView iv = (ImageView) holder.getView(R.id.iv_image);
        CardView cardView = (CardView) holder.getView(R.id.card_image);
        cardView.setRadius(StringUtils.dp2px(8));
        cardView.setCardElevation(0f);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // A wider-than-tall image is capped at screen width / 2.5 and its height scaled. For
        // example, on a 1080 px screen the cap is 432, and an 800×600 image becomes 432×324.
        // Smaller images keep their own pixel size.
        int maxWidth = (int) (ScreenUtils.getScreenWidth(mActivity) / 2.5);
        if (item.getImageInfo().getWidth() > item.getImageInfo().getHeight()) {
            if (maxWidth < (item.getImageInfo().getWidth())) {
                layoutParams.width = maxWidth;
                layoutParams.height = (int) (1.0f * layoutParams.width * item.getImageInfo().getHeight() / item.getImageInfo().getWidth());
            } else {
                layoutParams.width = (item.getImageInfo().getWidth());
                layoutParams.height = (item.getImageInfo().getHeight());
            }

        } else {
            // A tall or square image is capped at screen width / 3.5, then its height is limited
            // to twice its width. For example, on a 1080 px screen a 400×1200 image becomes 308
            // wide and 924 high, then 616.
            int maxHeight = (int) (ScreenUtils.getScreenWidth(mActivity) / 3.5);
            if (maxHeight < (item.getImageInfo().getWidth())) {
                layoutParams.width = maxHeight;
                float f = layoutParams.width * 1.0f / item.getImageInfo().getWidth();
                layoutParams.height = (int) (item.getImageInfo().getHeight() * f);
            } else {
                layoutParams.width = (item.getImageInfo().getWidth());
                layoutParams.height = (item.getImageInfo().getHeight());
            }
            if (layoutParams.height > layoutParams.width * 2) {
                layoutParams.height = layoutParams.width * 2;
            }
        }
        iv.setLayoutParams(layoutParams);
        ImageLoad.loadImage(mActivity, item.getImageInfo().getImageURL(), iv);

        // Hides the keyboard and collects, in list order, the URLs of all image messages that have
        // one. It finds the tapped one by message id and opens the image viewer at that index. For
        // example, images at rows 2, 7 and 9 with row 7 tapped give three URLs and clickPos 1.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideSoftInput(mActivity);
                List<Object> imageList = new ArrayList<>();
                int itemCount = 0;
                int clickPos = 0;

                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getMessageType() == 2 && datas.get(i).getImageInfo() != null && !TextUtils.isEmpty(datas.get(i).getImageInfo().getImageURL())) {
                        imageList.add(datas.get(i).getImageInfo().getImageURL());
                        if (datas.get(i).getMessageId().equals(datas.get(holder.getAdapterPosition()).getMessageId())) {
                            clickPos = itemCount;

                        }
                        itemCount++;
                    }
                }

                new XPopup.Builder(mActivity).asImageViewer(iv, clickPos, imageList, false, false, -1, 0, 0, true, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                    }
                }, new ImageLoader()).show();
            }
        });

    }

    //表情（动图）
    private void showEmoji(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        // Renders an animated emoji bubble. The GIF loads only while animations are allowed.
        if (item == null || mSocketUserInfoOther == null)
            return;
        holder.getView(R.id.rl_game).setVisibility(View.GONE);
        holder.getView(R.id.rl_bg).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);

        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        if (item.getEmojiInfo() == null || item.getEmojiInfo().animURL == null)
            return;
        ImageView ivEmoji = (ImageView) holder.getView(R.id.iv_emoji);

        // With stopAnimation set, a playing GIF is stopped and cleared and its position dropped.
        // Otherwise a GIF loads only when the ImageView holds no drawable;
        // onViewDetachedFromWindow clears it, so a row that scrolls back is loaded again.
        if (stopAnimation) {
            if (ivEmoji.getDrawable() instanceof GifDrawable) { // 动画

                GifDrawable gifDrawable = (GifDrawable) ivEmoji.getDrawable();
                gifDrawable.stop();
                ivEmoji.setImageDrawable(null);
                if (animationListPos.contains(String.valueOf(holder.getAdapterPosition()))) {
                    animationListPos.remove(String.valueOf(holder.getAdapterPosition()));
                }

                Logger.d("ChatAdapter,stopAnimationEmoji==>" + holder.getAdapterPosition());
            }

        } else {
            if (ivEmoji.getDrawable() == null) { //加载资源 然后滑动 再播放
                // The URL is read through the holder's current adapter position rather than the
                // bound position.
                ImageLoad.loadImagGif(mActivity, datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL, (ImageView) holder.getView(R.id.iv_emoji));
                if (!animationListPos.contains(String.valueOf(holder.getAdapterPosition()))) {
                    animationListPos.add(String.valueOf(holder.getAdapterPosition()));
                }
                Logger.d("ChatAdapter,startAnimationEmoji==>" + holder.getAdapterPosition());
            }
        }

    }

    //文本
    private void showText(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        // Renders a text bubble styled by the sender's chat frame in esUserInfoBean.
        if (item == null || mSocketUserInfoOther == null)
            return;
        holder.getView(R.id.rl_game).setVisibility(View.GONE);
        holder.getView(R.id.rl_bg).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_voice).setVisibility(View.GONE);
        holder.getView(R.id.rl_img).setVisibility(View.GONE);
        holder.getView(R.id.rl_emoji).setVisibility(View.GONE);
        holder.getView(R.id.ll_room).setVisibility(View.GONE);
        holder.getView(R.id.ll_official).setVisibility(View.GONE);
        holder.getView(R.id.ll_order).setVisibility(View.GONE);


        if (item.getUserId() == Integer.parseInt(mSocketUserInfoOther.getUserId())) {
            holder.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_content, item.getMessage());
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);


        // Uses the same three styles as the voice bubble: an animated frame background, the static
        // chatbg_ plus lowercased uniqueId drawable, or the default bubble. In the default style,
        // text is white on the current user's bubble and #222222 on the other's. The frame
        // branches take fontColor from the attributes without a fallback.
        ChatFrameAttr chatFrameAttr = (ChatFrameAttr) JsonUtil.getBean(esUserInfoBean.getChatFrameAttribute(), ChatFrameAttr.class);

        //动画
        if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.zipUrl)) {
            //动画资源包
            tvContent.setTextColor(Color.parseColor(chatFrameAttr.fontColor));
            play_animation(holder.getView(R.id.rl_bg), chatFrameAttr);
        }
        //静态
        else if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.staticUrl)) {
            //静态资源包
            tvContent.setTextColor(Color.parseColor(chatFrameAttr.fontColor));
            holder.getView(R.id.rl_bg).setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase()));

        } else {

            holder.getView(R.id.rl_bg).setBackgroundResource(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? R.mipmap.ic_chat_msg_bg2 : R.mipmap.ic_chat_msg_bg1);
            tvContent.setTextColor(Color.parseColor(esUserInfoBean.getUserId().equals(String.valueOf(UserCache.userId)) ? "#ffffff" : "#222222"));

        }


    }

    //头像
    private void showUserHead(VH holder, int position, GetChatRecordBean.DataBean.ListBean item) {
        // Stores the sender's info in esUserInfoBean for the methods that follow. With no info the
        // head is left unchanged. A missing icon URL falls back to a grey default avatar.
        esUserInfoBean = UserCache.userId == item.getUserId() ? mSocketUserInfoMine : mSocketUserInfoOther;
        if (esUserInfoBean != null) {
            //头像
            if (!TextUtils.isEmpty(esUserInfoBean.getIconURL())) {
                ImageLoad.loadImageCircle(mActivity, esUserInfoBean.getIconURL(), (ImageView) holder.getView(R.id.iv_icon));
            } else {
                ImageLoad.loadImageCircle(mActivity, R.drawable.default_avater_gray, (ImageView) holder.getView(R.id.iv_icon));
            }
            SvgaAndImageView svHeadWear = (SvgaAndImageView) holder.getView(R.id.sv_head_wear);
            //头像框
            if (!TextUtils.isEmpty(esUserInfoBean.getIconFrame())) {
                // With stopAnimation set, an SVGA frame is stopped and its position dropped.
                // Otherwise only non-SVGA frames are set here, and SVGA frames start in
                // onViewAttachedToWindow.
                if (stopAnimation) {
                    if (esUserInfoBean.getIconFrame().endsWith(".svga")) {//SVGA 动画
                        svHeadWear.stopAnimation();
                        if (animationListPos.contains(String.valueOf(holder.getAdapterPosition()))) {
                            animationListPos.remove(position + "");
                        }

                        Logger.d("ChatAdapterstopAnimation==>head==>" + position);
                    }
                } else {
                    if (!esUserInfoBean.getIconFrame().endsWith(".svga")) {//非 SVGA 头像框
                        svHeadWear.setViewData(esUserInfoBean.getIconFrame());
                    }
                }
                svHeadWear.setVisibility(View.VISIBLE);
            } else {
                svHeadWear.setVisibility(View.GONE);
            }

            // The sender is resolved again at click time, and the profile screen opens with that
            // user id.
            holder.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocketChatEnterBean.ESUserInfoBean esUserInfoBean = UserCache.userId == item.getUserId() ? mSocketUserInfoMine : mSocketUserInfoOther;
                    UserInfoActivity.start(mActivity, esUserInfoBean.getUserId());
                }
            });

        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        // 头像和表情被滚出屏幕的既停止动画  然后重新回到屏幕的既开始动画
        try {
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < datas.size()) {
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 99) {
                    return;
                }
                SocketChatEnterBean.ESUserInfoBean esUserInfoBean = UserCache.userId == datas.get(holder.getAdapterPosition()).getUserId() ? mSocketUserInfoMine : mSocketUserInfoOther;
                if (esUserInfoBean == null) {
                    return;
                }
                if (stopAnimation) return;

                if (!TextUtils.isEmpty(esUserInfoBean.getIconFrame())) {
                    if (esUserInfoBean.getIconFrame().endsWith(".svga")) {//SVGA 动画
                        SvgaAndImageView svHeadWear = (SvgaAndImageView) holder.getView(R.id.sv_head_wear);
                        svHeadWear.setViewData(esUserInfoBean.getIconFrame());
                        Logger.d("ChatAdapteronViewAttachedToWindow==>startAnimation" + holder.getAdapterPosition());
                        animationListPos.add(String.valueOf(holder.getAdapterPosition()));

                    }
                }
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                    ImageView ivEmoji = (ImageView) holder.getView(R.id.iv_emoji);

                    if (!stopAnimation) {
                        ImageLoad.loadImagGif(mActivity, datas.get(holder.getAdapterPosition()).getEmojiInfo().animURL, (ImageView) holder.getView(R.id.iv_emoji));

                        Logger.d("ChatAdapteronViewAttachedToWindow==>startAnimationEmoji" + holder.getAdapterPosition());
                        animationListPos.add(String.valueOf(holder.getAdapterPosition()));

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < datas.size()) {
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 99) {
                    return;
                }
                SocketChatEnterBean.ESUserInfoBean esUserInfoBean = UserCache.userId == datas.get(holder.getAdapterPosition()).getUserId() ? mSocketUserInfoMine : mSocketUserInfoOther;
                if (esUserInfoBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(esUserInfoBean.getIconFrame())) {

                    if (esUserInfoBean.getIconFrame().endsWith(".svga")) {//SVGA 动画
                        SvgaAndImageView svHeadWear = (SvgaAndImageView) holder.getView(R.id.sv_head_wear);
                        svHeadWear.stopAnimation();
                        animationListPos.remove(String.valueOf(holder.getAdapterPosition()));
                        Logger.d("ChatAdapteronViewDetachedFromWindow==>stopAnimationIconframe" + holder.getAdapterPosition());
                    }
                }
                if (datas.get(holder.getAdapterPosition()).getMessageType() == 1) {
                    ImageView ivEmoji = (ImageView) holder.getView(R.id.iv_emoji);
                    if (ivEmoji.getDrawable() instanceof GifDrawable) { // 动画

                        GifDrawable gifDrawable = (GifDrawable) ivEmoji.getDrawable();
                        gifDrawable.stop();
                        ivEmoji.setImageDrawable(null);
                        animationListPos.remove(String.valueOf(holder.getAdapterPosition()));

                        Logger.d("ChatAdapteronViewDetachedFromWindow==>stopAnimationEmoji" + holder.getAdapterPosition());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
