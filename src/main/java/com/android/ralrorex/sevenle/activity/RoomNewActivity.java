/*
 * Runs the voice chat room screen. On creation it reads the room id and flags from the launching
 * intent, binds the nine seat views into a position-indexed SparseArray, starts the RTC engine
 * through NewRoomManager and registers a room socket listener. Each socket callback is wrapped
 * into a Message for mHandler, which switches on the message code to refresh seats, append chat
 * lines, queue red packets, play gift, interaction and lucky-draw animations, or show the
 * room-closed prompt. Presenter callbacks such as setRoomInfo, updateMicView and updateMcQueue
 * rebuild the header, seats and queue from server data, while clicks and popups send actions back
 * through the presenter or ChatRoomManager. Chat history, seat state, PK data and mute flags are
 * read from the NewRoomManager singleton, which lets a return with the back flag restore the
 * previous state instead of entering again.
 */
package com.android.ralrorex.sevenle.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.EmptyMicAdapter;
import com.android.ralrorex.sevenle.activity.adapter.RoomChatAdapter;
import com.android.ralrorex.sevenle.activity.presenter.RoomPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewRoom;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.base.WebSocketRoomAndChatClient;
import com.android.ralrorex.sevenle.custom_view.McQueueView;
import com.android.ralrorex.sevenle.custom_view.RoomBgView;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.custom_view.view.impl.MicView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.EnterAnimationView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.GlobalAnimationView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.HorizontalAnimationView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.NormalAnimationView;
import com.android.ralrorex.sevenle.dialog.ConfirmBottomDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.PkCenterDialog;
import com.android.ralrorex.sevenle.dialog.RoomEffectDialog;
import com.android.ralrorex.sevenle.dialog.RoomEnjoyDialog;
import com.android.ralrorex.sevenle.dialog.RoomInputTextDialog;
import com.android.ralrorex.sevenle.dialog.SVGAPlayDialog;
import com.android.ralrorex.sevenle.event.AudioEffectEvent;
import com.android.ralrorex.sevenle.event.PermissionEvent;
import com.android.ralrorex.sevenle.event.RoomOpenMusicPopEvent;
import com.android.ralrorex.sevenle.event.ShowPKEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.PkData;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.model.bean.room.SerMicIndexInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.room.MicIndexInfo;
import com.android.ralrorex.sevenle.module.room.RoomContributeActivity;
import com.android.ralrorex.sevenle.module.room.RoomLuckDrawActivity;
import com.android.ralrorex.sevenle.module.room.RoomRedPackageActivity;
import com.android.ralrorex.sevenle.module.room.RoomSetActivity;
import com.android.ralrorex.sevenle.module.room.RoomUpMcActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftBean;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSetWriteBean;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnjoyBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomMusicBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.tool.api.MicStatusListener;
import com.android.ralrorex.sevenle.tool.room.AGEventHandler;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tool.room.PresentAnimationManager;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.android.ralrorex.sevenle.tools.PlayMusicManager;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.LuckDrawPopup;
import com.android.ralrorex.sevenle.view.popup.RoomActionBottomPopup;
import com.android.ralrorex.sevenle.view.popup.RoomGiftPopup;
import com.android.ralrorex.sevenle.view.popup.RoomInteractionPopup;
import com.android.ralrorex.sevenle.view.popup.RoomMusicPopup;
import com.android.ralrorex.sevenle.view.popup.RoomNoticePopup;
import com.android.ralrorex.sevenle.view.popup.RoomPKPopup;
import com.android.ralrorex.sevenle.view.popup.RoomPlaySVGAPopup;
import com.android.ralrorex.sevenle.view.popup.RoomRadioMusicPopup;
import com.android.ralrorex.sevenle.view.popup.RoomRedPackagePopupNew;
import com.android.ralrorex.sevenle.view.popup.RoomStopSaidPopup;
import com.android.ralrorex.sevenle.view.popup.RoomUserPopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralrorex.live.proto.c20002msg.C20002;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间
 */
public class RoomNewActivity extends BaseNewActivity<RoomPresenter> implements IViewRoom, PresentAnimationManager.PresentShowListener, RoomInputTextDialog.RoomInputTextDialogCallback, MicStatusListener, AGEventHandler, ConfirmBottomDialog.ConfirmBottomDialogCallback, ConfirmNoTitleDialog.ConfirmDialogCallback, RoomActionBottomPopup.RoomActionBottomCallBack, RoomPKPopup.RoomPKPopupCallback {

    public NBSTraceUnit _nbs_trace;

    private Context mContext = this;
    private static final String TAG = "RoomNewActivity";

    /**
     * Intent extra keys. parseIntent reads EXTRA_ROOM_ID as an int and EXTRA_BACK and EXTRA_OPEN
     * as booleans that default to false.
     */
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_BACK = "back";
    public static final String EXTRA_OPEN = "open";
    public static final String EXTRA_RADIO_ROOM = "radio_room";

    /**
     * 管理界面更新
     */
    private static final int ROOM_ENTER_HANDLER_MSG = 1;  //进入房间
    /**
     * Message codes that the socket listener in initRoomWebSocket posts to mHandler. Each of the
     * sixteen codes has its own case in handleMessage, so a new code needs both a sender and a
     * case there.
     */
    private static final int ROOM_LEAVE_HANDLER_MSG = 2;  //观众离开房间
    private static final int ROOM_MASTER_CLOSE_HANDLER_MSG = 3;  // 房主关闭房间
    private static final int ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG = 4;  //查询排麦列表
    private static final int ROOM_CHAT_SEND_MESSAGE_MSG = 5;   //发送聊天室消息失败的返回
    private static final int ROOM_CHAT_SEND_MESSAGE_ALL_MSG = 6;  //发送聊天室消息的返回
    private static final int ROOM_ALL_MODIFY_MSG = 7;  //解散房间重置所有状态
    private static final int ROOM_SEAT_LIST_CHANGE_MSG = 8;   //麦序改变
    private static final int ROOM_SEND_RED_PACKAGE_MSG = 9;   //红包
    private static final int ROOM_ENJOY_MSG = 10;   //开心消消乐
    private static final int ROOM_PLAY_MUSIC_MSG = 11;   //播歌
    private static final int ROOM_SHOW_GIFT_MSG = 12;  //新赠送礼物接口
    private static final int ROOM_SHOW_GLOBEL_MSG = 13; // 全服广播接口
    private static final int ROOM_SHOW_INTER_MSG = 14;  // 房间内广播
    private static final int ROOM_FETCH_PK = 15; // 房间PK
    private static final int ROOM_LUCKY_POP = 16;  // 幸运礼物弹框


    /**
     * Bundle keys for messages whose payload travels in the message's data Bundle. The enter,
     * global broadcast, interaction and lucky-gift messages carry their payload in msg.obj
     * instead, so they have no key.
     */
    private static final String ROOM_CHAT_SEND_MESSAGE_TAG = "room_chat_send_message_tag";
    private static final String ROOM_CHAT_SEND_MESSAGE_ALL_TAG = "room_chat_send_message_all_tag";
    private static final String ROOM_SEAT_LIST_CHANGE_TAG = "room_seat_list_change_tag";
    private static final String ROOM_SEND_RED_PACKAGE_TAG = "room_send_red_package_tag";
    private static final String ROOM_ENJOY_TAG = "room_enjoy_tag";
    private static final String ROOM_PLAY_MUSIC_TAG = "room_play_music_tag";
    private static final String ROOM_SHOW_GIFT_TAG = "room_show_gift_tag";

    //上麦 发红包 房间设置 幸运礼物 返回
    private static final int KEY_UP_MC_REQUEST_CODE = 100;
    /**
     * Request codes matched in onActivityResult. They are dispatched only when the result is
     * RESULT_OK; the overlay settings request started by startOverlay uses 1002 and is checked in
     * the other branch.
     */
    private static final int KEY_RED_PACKAGE_REQUEST_CODE = 101;
    private static final int KEY_MODIFY_ROOM_REQUEST_CODE = 102;
    private static final int KEY_LUCK_DRAW_REQUEST_CODE = 103;
    public static final int MANIFEST_REQUEST_CODE = 104;

    /**
     * PERMISSION_ALBUM pairs the storage request in jumpToAlbum with onRequestPermissionsResult.
     * REQUEST_ALBUM_CODE is the picker result code that openAlbum registers and onActivityResult
     * reads.
     */
    private static final int PERMISSION_ALBUM = 300;
    private static final int REQUEST_ALBUM_CODE = 301;

    /**
     * Screen centre in pixels, filled once in onResume and passed to each NormalAnimationView as
     * the midpoint of its flight path.
     */
    private Integer[] centerPosition;

    private RoomInputTextDialog roomInputTextDialog;

    //管理view 集合
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);

    /**
     * Created on the first showMusicPopup call and shown again on later calls, so the listener
     * wired at creation stays in place for the life of the activity.
     */
    private BasePopupView mMusicPopup;
    ConfirmBottomDialog mConfirmBottomDialog;
    ConfirmNoTitleDialog mConfirmDialog;
    RoomEffectDialog mRoomEffectDialog;

    RoomMusicPopup roomMusicPopup;
    RoomRadioMusicPopup roomRadioMusicPopup;
    PkCenterDialog pkCenterDialog;

    private PresentAnimationManager presentManager;
    private HorizontalAnimationView horizontalAnimationView;
    /**
     * Set by the first startCountTime call so that later calls do not start a second
     * self-reposting timer.
     */
    boolean isStartCount;

    /**
     * Always a decimal string. If the intent has no room id extra, parseIntent stores "-1".
     */
    private String roomId;
    /**
     * True when the user returns to a room already joined. This skips the token request and the
     * enter or open broadcast, and restores mute and music UI from the stored state.
     */
    private boolean back;
    /**
     * Only read when back is false. When true, the user opened the room, so the follow button is
     * hidden and openBrocast is sent instead of enterRoomMessage.
     */
    private boolean open;

    AnimatorSet animSet;

    private RoomEnjoyDialog mRoomEnjoyDialog;
    private RoomChatAdapter mRoomChatAdapter;
    private ConfirmPopupView mMasterExitRoomPopup;
    RoomGiftPopup mRoomGiftPopup;
    RoomActionBottomPopup mRoomActionBottomPopup;
    RoomPKPopup mRoomPKPopup;
    /**
     * Refreshed from each setRoomInfo. The chat button, the @ action and the album send check it,
     * so while it is 1 only the host can post to the public screen.
     */
    private int mIsBanScreen;  //是否禁用公屏 0 开启 1 禁用

    @BindView(R.id.room_bg)
    RoomBgView roomBg;
    @BindView(R.id.enter_animation)
    EnterAnimationView enter_animation;
    @BindView(R.id.back)
    BackButton backbtn;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tv_contribute)
    TextView tvContribute;
    @BindView(R.id.ll_notice_label)
    LinearLayout llNoticeLabel;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.ll_music_label)
    LinearLayout llMusicLabel;

    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.ll_music)
    LinearLayout llMusic;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.iv_music_icon)
    ImageView ivMusicIcon;
    @BindView(R.id.iv_qiang)
    ImageView ivQiang;
    @BindView(R.id.iv_center_bottom)
    ImageView iv_center_bottom;
    @BindView(R.id.ll_mics)
    LinearLayout llMics;
    @BindView(R.id.line_0)
    LinearLayout line0;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.line_2)
    LinearLayout line2;
    // 礼物 全服广播
    @BindView(R.id.global_svga)
    SVGAImageView globalSvga;
    @BindView(R.id.globel_animation)
    GlobalAnimationView mGlobalAnimationView;

    // 管理底部
    @BindView(R.id.iv_bottom_voice)
    ImageView ivBottomVoice;
    @BindView(R.id.iv_bottom_red_package)
    ImageView ivBottomRedPackage;
    @BindView(R.id.iv_bottom_chat)
    ImageView ivBottomChat;
    @BindView(R.id.iv_bottom_enjoy)
    ImageView ivBottomEnjoy;
    @BindView(R.id.iv_bottom_mc)
    ImageView ivBottomMc;
    @BindView(R.id.iv_bottom_more)
    ImageView ivBottomMore;
    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;
    @BindView(R.id.iv_exit_room)
    ImageView ivExitRoom;

    @BindView(R.id.rl_pk_small)
    RelativeLayout rlPkSmall;
    @BindView(R.id.tv_pk_time)
    TextView tvPkTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    //mic
    @BindView(R.id.mic_0)
    MicView mic0;
    @BindView(R.id.mic_1)
    MicView mic1;
    @BindView(R.id.mic_2)
    MicView mic2;
    @BindView(R.id.mic_3)
    MicView mic3;
    @BindView(R.id.mic_4)
    MicView mic4;
    @BindView(R.id.mic_5)
    MicView mic5;
    @BindView(R.id.mic_6)
    MicView mic6;
    @BindView(R.id.mic_7)
    MicView mic7;
    @BindView(R.id.mic_8)
    MicView mic8;

    @BindView(R.id.mc_queue_view)
    McQueueView mc_queue_view;

    @BindView(R.id.rv_chat)
    RecyclerView rvChat;

    @BindView(R.id.container)
    FrameLayout animationContainer;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * FIFO of red packets announced over the socket. The head is the one claimed when ivQiang is
     * tapped, and resetRedData removes it once the claim result arrives.
     */
    private List<SocketRoomRedPackageBean> mRedPackageBeanList = new ArrayList<>();

    /**
     * Built in a field initializer on the thread that creates the activity, so every socket event
     * is handled on that thread's looper. Delayed runnables such as the room timer and the close
     * prompt's back action are also posted here, so onDestroy can drop all of them at once. Any
     * exception thrown in a case is caught and printed, so one bad payload does not end the
     * handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case ROOM_ENTER_HANDLER_MSG:   //进入房间
                        // A null bound view means the layout is not bound, so the event is dropped
                        // rather than touching views.
                        if (tvNumber == null) {
                            return;
                        }
                        SocketRoomEnterBean socketRoomEnterBean = (SocketRoomEnterBean) msg.obj;
                        // Each enter event becomes a normal chat line with a fixed text, so
                        // arrivals appear in the public chat next to user messages.
                        SocketRoomChatBean roomChatBean = new SocketRoomChatBean();
                        roomChatBean.setAlias(socketRoomEnterBean.getAlias());
                        roomChatBean.setRoomId(socketRoomEnterBean.getRoomId());
                        roomChatBean.setSex(socketRoomEnterBean.getSex());
                        roomChatBean.setUserId(socketRoomEnterBean.getUserId());
                        roomChatBean.setRole(socketRoomEnterBean.getRole());
                        roomChatBean.setMessage("进入聊天室");
                        roomChatBean.setThumbIconURL(socketRoomEnterBean.getThumbIconURL());

                        addMessage(roomChatBean);
                        // The online count from the event overwrites the stored room info's count
                        // before the header shows it. Without room info, only the chat line and
                        // animation are shown.
                        if (NewRoomManager.getInstance().getCurrentRoomInfo() != null) {
                            NewRoomManager.getInstance().getCurrentRoomInfo().setOnNum(socketRoomEnterBean.getOnlineNum());
                            tvNumber.setText(String.valueOf(NewRoomManager.getInstance().getCurrentRoomInfo().getOnNum()));
                        }

                        // The entry animation plays only when the event carries a non-empty
                        // effects string.
                        if (!TextUtils.isEmpty(socketRoomEnterBean.getEnterEffects())) {
                            showEnterAnimation(socketRoomEnterBean);
                        }
                        break;
                    case ROOM_LEAVE_HANDLER_MSG:  //观众离开房间
                        // 更新麦序
                        getPresenter().fetchRoomInfo(roomId);
                        break;
                    case ROOM_MASTER_CLOSE_HANDLER_MSG:  //房主关闭房间
                        // Only listeners who are not the master get the ended prompt. Its back
                        // press is consumed and touches outside it are ignored, so the exit button
                        // is the way out. On confirm the room manager is torn down, and
                        // onBackPressed runs 600 ms later on mHandler. If the activity is
                        // destroyed first, removeCallbacksAndMessages in onDestroy cancels that
                        // pending back.
                        if (!NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                            mMasterExitRoomPopup = new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback() {
                                @Override
                                public boolean onBackPressed() {
                                    return true;
                                }
                            }).dismissOnTouchOutside(false).asConfirm("", "本次语音房已结束。", "", "退出房间", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                    NewRoomManager.getInstance().onDestroy();

                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            onBackPressed();
                                        }
                                    }, 600);
                                }
                            }, null, false).bindLayout(R.layout.popup_room_exit2);
                        }
                        mMasterExitRoomPopup.show();
                        break;
                    case ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG:  //排麦列表变化
                        getPresenter().getQueueMcList(roomId);
                        break;
                    case ROOM_CHAT_SEND_MESSAGE_MSG:  //发送聊天室消息失败的返回
                        // Failure callbacks carry the server's error text, which is shown as a
                        // toast.
                        if (msg.getData() != null) {
                            ToastUtil.show(msg.getData().getString(ROOM_CHAT_SEND_MESSAGE_TAG));
                        }
                        break;
                    case ROOM_CHAT_SEND_MESSAGE_ALL_MSG:  //发送聊天室消息的返回
                        if (rvChat == null) {
                            return;
                        }
                        if (msg.getData() != null) {
                            SocketRoomChatBean socketRoomChatBean = (SocketRoomChatBean) msg.getData().getSerializable(ROOM_CHAT_SEND_MESSAGE_ALL_TAG);
                            addMessage(socketRoomChatBean);
                        }
                        break;
                    case ROOM_ALL_MODIFY_MSG:
                        getPresenter().fetchRoomInfo(roomId);
                        break;
                    case ROOM_SEAT_LIST_CHANGE_MSG:
                        if (msg.getData() != null) {
                            // If the changed seat belongs to the current user, the full room info
                            // is reloaded so that setRoomInfo re-runs checkUserInMic and the seat
                            // update. Any other user only needs the seat list. Example: target
                            // "42" with UserCache.userId 42 calls fetchRoomInfo; target "7" calls
                            // roomSeatList.
                            String targetUserId = msg.getData().getString(ROOM_SEAT_LIST_CHANGE_TAG);
                            if (targetUserId != null && targetUserId.equals(String.valueOf(UserCache.userId))) {
                                getPresenter().fetchRoomInfo(roomId);
                            } else {
                                getPresenter().roomSeatList(roomId);
                            }
                        }
                        break;
                    case ROOM_SEND_RED_PACKAGE_MSG:
                        if (ivQiang == null) {
                            return;
                        }
                        if (msg.getData() != null) {
                            // Each announcement is appended to the queue, and the claim button
                            // stays visible while at least one is waiting.
                            SocketRoomRedPackageBean socketRoomRedPackageBean = (SocketRoomRedPackageBean) msg.getData().getSerializable(ROOM_SEND_RED_PACKAGE_TAG);
                            mRedPackageBeanList.add(socketRoomRedPackageBean);
                            ivQiang.setVisibility(View.VISIBLE);
                        }
                        break;
                    case ROOM_ENJOY_MSG:
                        if (msg.getData() != null) {
                            SocketRoomEnjoyBean socketRoomEnjoyBean = (SocketRoomEnjoyBean) msg.getData().getSerializable(ROOM_ENJOY_TAG);
                            // Events with no user id or a face type of 0 are ignored. Otherwise
                            // the sender's seat view is found through the seat index the room
                            // manager gives for that user id.
                            if (socketRoomEnjoyBean == null || TextUtils.isEmpty(socketRoomEnjoyBean.getUserId()) || socketRoomEnjoyBean.getFaceType() == 0) {
                                return;
                            }
                            MicView micView = sparseArray.get(NewRoomManager.getInstance().getIndexByAccount(socketRoomEnjoyBean.getUserId()));
                            micView.showEnjoy(getPresenter().getEnjoyBeans(), socketRoomEnjoyBean);
                        }
                        break;
                    case ROOM_PLAY_MUSIC_MSG:
                        if (llMusic == null) {
                            return;
                        }
                        if (msg.getData() != null) {
                            SocketRoomMusicBean socketRoomMusicBean = (SocketRoomMusicBean) msg.getData().getSerializable(ROOM_PLAY_MUSIC_TAG);
                            // Status 1 shows the music bar with seat 0's avatar and the song name.
                            // Any other status hides the bar.
                            if (socketRoomMusicBean.getStatus() == 1) {
                                llMusic.setVisibility(View.VISIBLE);
                                ImageLoad.loadImageCircle(mContext, NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).thumbIconUrl,ivMusicIcon);
                                tvMusicName.setText(socketRoomMusicBean.getMusicName());
                            } else {
                                llMusic.setVisibility(View.GONE);
                            }

                        }
                        break;
                    case ROOM_SHOW_GIFT_MSG:
                        if (msg.getData() != null) {
                            PresentAnimationInfo presentAnimationInfo = (PresentAnimationInfo) msg.getData().getSerializable(ROOM_SHOW_GIFT_TAG);
                            // Gifts go into presentManager's queue. It calls back onShowSVGA or
                            // onShowNormalAnimation when each one's turn comes.
                            presentManager.showPresentAnimation(presentAnimationInfo);
                        }
                        break;
                    case ROOM_SHOW_GLOBEL_MSG:
                        if (msg.obj != null) {
                            PresentAnimationInfo presentAnimationInfo = (PresentAnimationInfo) msg.obj;
                            // The global banner keeps this info, and a tap on it later passes it
                            // to jumpToGlobelRoom.
                            mGlobalAnimationView.showAnimation(presentAnimationInfo);
                        }
                        break;
                    case ROOM_SHOW_INTER_MSG:
                        if (msg.obj != null) {
                            SocketInteractionBean interactionBean = (SocketInteractionBean) msg.obj;
                            showNormalAnimation(interactionBean);
                        }
                        break;
                    case ROOM_FETCH_PK:
                        // 重新进房间拉取PK数据
                        getPresenter().findPKDetail();
                        break;
                    case ROOM_LUCKY_POP:
                        if (msg.obj != null) {
                            C20002.C200025s2c luckyInfo = (C20002.C200025s2c) msg.obj;
                            showLuckyAnimation(luckyInfo);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 显示幸运礼物动画展示
     */
    private void showLuckyAnimation(C20002.C200025s2c luckyInfo) {
        // Copies the pushed lucky-gift result into LuckDrawBean targets and winners for
        // LuckDrawPopup. Picking a winner there opens the gift popup addressed to that winner.
        List<LuckDrawBean.DataBean.WinningBean> winningBeans = new ArrayList<>();
        List<LuckDrawBean.DataBean.TargetBean> targetBeans = new ArrayList<>();

        if(luckyInfo == null) {
            return;
        }

        // 填充被赠送好友的数据
        for(int i=0; i<luckyInfo.getTargetList().size(); i++) {
            LuckDrawBean.DataBean.TargetBean targetBean = new LuckDrawBean.DataBean.TargetBean();
            targetBean.setNickName(luckyInfo.getTargetList().get(i).getNickName());
            targetBean.setThumbIconUrl(luckyInfo.getTargetList().get(i).getThumbIconURL());
            // The long user ids are narrowed to int by the cast. For example, 2147483648 would
            // become -2147483648.
            targetBean.setUserId((int) luckyInfo.getTargetList().get(i).getUserId());
            targetBeans.add(targetBean);
        }

        // 填充中奖人的数据
        for(int i=0; i<luckyInfo.getWinningList().size(); i++) {
            LuckDrawBean.DataBean.WinningBean winningBean = new LuckDrawBean.DataBean.WinningBean();
            winningBean.setNickName(luckyInfo.getWinningList().get(i).getNickName());
            winningBean.setThumbIconUrl(luckyInfo.getWinningList().get(i).getThumbIconURL());
            winningBean.setUserId((int) luckyInfo.getWinningList().get(i).getUserId());
            winningBeans.add(winningBean);
        }

        LuckDrawPopup luckDrawPopup = new LuckDrawPopup(mContext, winningBeans, targetBeans);
        luckDrawPopup.showPopupWindow();
        // Outside dismissal is turned off after showing, so the popup closes only through its own
        // controls.
        luckDrawPopup.setOutSideDismiss(false);
        luckDrawPopup.setListener(new LuckDrawPopup.onListener() {
            @Override
            public void onSendGift(LuckDrawBean.DataBean.WinningBean winningBean) {
                RoomUserInfo userInfo = new RoomUserInfo();
                userInfo.setNickName(winningBean.getNickName());
                // The winner becomes a RoomUserInfo with only nickname, id and avatar set, which
                // is enough for showGiftPopup to address a gift.
                userInfo.setUserId(String.valueOf(winningBean.getUserId()));
                userInfo.setThumbIconUrl(winningBean.getThumbIconUrl());
                showGiftPopup(userInfo);
            }
        });
    }


    private void parseIntent(Intent intent) {
        // The room id is read as an int and converted to a string, so a missing extra gives "-1".
        // It is pushed into NewRoomManager so that manager-side calls use the same room.
        roomId = String.valueOf(intent.getIntExtra(EXTRA_ROOM_ID, -1));
        back = intent.getBooleanExtra(EXTRA_BACK, false);
        open = intent.getBooleanExtra(EXTRA_OPEN, false);
        NewRoomManager.getInstance().setRoomId(String.valueOf(roomId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket the lifecycle method. The progress indicator shown here stays
        // until setRoomInfo hides it. Registration is guarded because registering the same
        // subscriber twice makes EventBus throw.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        showProgress();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void doSetContentView() {
        // ButterKnife.bind must follow setContentView. Every @BindView field is null until it
        // runs.
        setContentView(R.layout.activity_room_new);
        ButterKnife.bind(this);
    }

    /**
     * 显示进场动画
     * @param bean
     */
    private void showEnterAnimation(SocketRoomEnterBean bean) {
        enter_animation.showAnimation(bean);
    }


    /**
     * 获取默认起点坐标
     * @return
     */
    private Integer[] getDefaultStartPosition() {
        // Returns the centre of iv_center_bottom in window coordinates, used as the start point
        // when the sender is not seated. Example: location (100, 1500), width 60, height 40 gives
        // (130, 1520).
        int[] location = new int[]{0, 0};
        iv_center_bottom.getLocationInWindow(location);
        Integer[] i = new Integer[2];
        i[0] = i[1] = 0;
        i[0] = location[0] + iv_center_bottom.getWidth() / 2;
        i[1] = location[1] + iv_center_bottom.getHeight() / 2;

        return i;
    }

    /**
     * Builds a 100 dp NormalAnimationView, adds it hidden to the animation container, and flies it
     * from the sender's seat avatar to the receiver's. The view removes itself when its callback
     * fires. One second later the receiver's seat plays the matching end effect.
     */
    private void showNormalAnimation(SocketInteractionBean bean) {

        Integer[] startPosition = getDefaultStartPosition();
        // Seat indexes are resolved from the user ids at play time, so a user who changed seats
        // since the event was sent is still targeted at the current seat.
        bean.senderMicIndex = NewRoomManager.getInstance().getIndexByAccount(String.valueOf(bean.fromUserId));
        bean.receiverMicIndex = NewRoomManager.getInstance().getIndexByAccount(String.valueOf(bean.toUserId));

        NormalAnimationView normalAnimationView = new NormalAnimationView(mContext);
        normalAnimationView.setVisibility(View.GONE);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(PXUtil.dip2px(100), PXUtil.dip2px(100));
        animationContainer.addView(normalAnimationView, lp);
        final View view = normalAnimationView;

        int statusBarHeight = ScreenUtils.getStatusHeight(view.getContext());

        // A negative sender index means the sender is not on a seat, so the default bottom-centre
        // start is kept.
        if (bean.getSenderMicIndex() >= 0) {
            MicView micView = sparseArray.get(bean.getSenderMicIndex());
            Integer[] position = micView.getAvatarPosition();
            startPosition[0] = position[0];
            startPosition[1] = position[1];
        }

        Integer[] endPosition = new Integer[2];
        MicView senderMicView = sparseArray.get(bean.receiverMicIndex);
        Integer[] position = senderMicView.getAvatarPosition();
        endPosition[0] = position[0];
        endPosition[1] = position[1];

        String move = bean.moveAnimToLeft;
        String end = bean.endAnimToLeft;

        // The direction is chosen by x only. Example: start x 200 and end x 500 use the
        // right-facing assets; an end x of 100, or an equal x, keeps the left-facing ones.
        if (endPosition[0] > startPosition[0]) {
            move = bean.moveAnimToRight;
            end = bean.endAnimToRight;
        }

        normalAnimationView.showAnimation(move
                , end, startPosition, endPosition, centerPosition, NormalAnimationView.NORMAL_ANIMATION_DURATION / 2 * 1, statusBarHeight);

        normalAnimationView.setAnimationCallback(() -> {
            animationContainer.removeView(view);
        });
        String endAnim = end;
        // Posted on mHandler, so onDestroy removes it if the activity ends within the second. The
        // receiver is looked up again when the runnable runs.
        mHandler.postDelayed(() -> {
            sparseArray.get(bean.receiverMicIndex).showSvgaInterAction(endAnim);
        }, 1000);

    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent so the room background draws behind it.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void doInitViews() {
        // The order matters. The intent is parsed first so roomId is known. The room manager gets
        // the RTC engine, listener and event handler before any UI init. The seat array is filled
        // before any seat update can index into it. The socket listener is attached last, once the
        // adapter and animation manager exist for the handler to use.
        parseIntent(this.getIntent());

        NewRoomManager.getInstance().setInRoom(true);
        NewRoomManager.getInstance().getRtcEngine(this.getApplicationContext());
        NewRoomManager.getInstance().init(this);
        NewRoomManager.getInstance().setMicStatusListener(this);
        NewRoomManager.getInstance().worker().eventHandler().addEventHandler(this);

        // The user id is read from preferences as a string. If the stored value is not a decimal
        // integer, Integer.parseInt throws NumberFormatException and initialisation stops here.
        UserCache.userId = Integer.parseInt(SharedPreferenceUtils.getInstance(mContext).getString("user_id"));
        UserCache.mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        initVoiceChatManager();
        initPresentManager();
        initAnimationView();
        initAdapter();

        initRoomWebSocket();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // A fresh entry marks the room live and asks the presenter for an RTC token, whose result
        // arrives in joinChannel. A return skips this and repaints the mic, speaker and music
        // controls from the state held by the managers.
        super.onCreate(savedInstanceState, intent);
        if (!back) {
            Logger.d("进入房间");
            NewRoomManager.getInstance().setLive(true);
            getPresenter().createToken();
        } else {
            Logger.d("回到房间");
            setMicMuteStatus(NewRoomManager.getInstance().isMicMute());
            setSpeakerMuteStatus(NewRoomManager.getInstance().isSpeakerMute());
            setMusicState();
        }
    }

    private void setMusicState() {
        // State 1 means playback is active. The bar then shows seat 0's avatar and the current
        // song name; any other state hides the bar.
        if (PlayMusicManager.getInstance().musicPlayState == 1) {
            llMusic.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mContext, NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).thumbIconUrl,ivMusicIcon);
            tvMusicName.setText(PlayMusicManager.getInstance().songName);
        } else {
            llMusic.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // The history is seeded with the initial messages only when it is empty, so returning to
        // the room keeps the earlier chat. The adapter is given the manager's history list, and
        // addMessage adds lines through the manager.
        if(NewRoomManager.getInstance().getChatHistory().isEmpty()) {
            NewRoomManager.getInstance().addChatHistory(ChatRoomManager.getInitMessages(String.valueOf(roomId)));
        }
        mRoomChatAdapter = new RoomChatAdapter(this, NewRoomManager.getInstance().getChatHistory());
        rvChat.setLayoutManager(new LinearLayoutManager(mContext));
        rvChat.setAdapter(mRoomChatAdapter);


        scrollToBottom();
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomPresenter(this, this));
    }

    private void initPresentManager() {
        // The manager queues gift animations and calls this activity's PresentShowListener methods
        // when each one should play.
        presentManager = new PresentAnimationManager();
        presentManager.setPresentShowListener(this);
    }

    /**
     * Image loader for XPopup previews. loadImage loads at original size. getImageFile blocks the
     * calling thread on Glide's download future and returns null if anything throws, including
     * when it is called on the main thread, which Glide rejects.
     */
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            try {
                return Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The centre is computed once by halving both entries of the screen size, for example 1080
        // and 2340 become 540 and 1170.
        if (this.centerPosition == null) {
            this.centerPosition = DeviceUtil.getScreenSize();
            this.centerPosition[0] = this.centerPosition[0] / 2;
            this.centerPosition[1] = this.centerPosition[1] / 2;
        }
        // Room info is reloaded on every resume, so changes made in settings, user pages or
        // elsewhere are picked up when the user comes back.
        getPresenter().fetchRoomInfo(roomId);

        if (mRoomGiftPopup != null) {
            // A gift popup that is still open refreshes its user data, such as the balance, after
            // a return from another screen.
            if (mRoomGiftPopup.isShowing()) mRoomGiftPopup.getUserData();
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void updateMicView(MicIndexInfo bean) {
        try {
            Logger.d("更新麦序UI");
            // Seat ids are rewritten from list position before the views get the data. The view at
            // key i then shows status i, for example a 5-entry list updates mic0 to mic4 with seat
            // ids "0" to "4". Finally the current user's seat index is stored for the bottom tools
            // and queue logic.
            for (int i = 0; i < bean.statusList.size(); i++) {
                bean.statusList.get(i).setSeatId(String.valueOf(i));
            }
            for (int i = 0; i < bean.statusList.size(); i++) {
                sparseArray.get(i).setUserData(bean.statusList.get(i));
            }
            NewRoomManager.getInstance().setCurrentIndex(NewRoomManager.getInstance().getIndexByAccount(String.valueOf(UserCache.userId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCountTime(String time) {
        // Posted with runOnUiThread so callers on other threads can use it. Only the host sees the
        // elapsed time label.
        runOnUiThread(() -> {
            if (UserRoleUtil.isHost()) {//判断是否是房主
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(time);
            } else {
                tvTime.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void updateBottomTools() {
        try {
            // A current index of -1 means the user is not seated. Listeners get the red packet
            // button instead of the enjoy, voice and more buttons, and in queue mode (micMode 1)
            // the queue button. Seated users get the seat tools, and the queue button is hidden
            // unless they are the master.
            if (NewRoomManager.getInstance().getCurrentIndex() == -1) {

                ivBottomEnjoy.setVisibility(View.GONE);
                ivBottomVoice.setVisibility(View.GONE);
                ivBottomMore.setVisibility(View.GONE);
                ivBottomRedPackage.setVisibility(View.VISIBLE);

                if (NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode() == 1) {
                    mc_queue_view.setBtnVisibility(View.VISIBLE);
                }
            } else {

                ivBottomEnjoy.setVisibility(View.VISIBLE);
                ivBottomVoice.setVisibility(View.VISIBLE);
                ivBottomMore.setVisibility(View.VISIBLE);
                ivBottomRedPackage.setVisibility(View.GONE);

                if (!NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                    mc_queue_view.setBtnVisibility(View.GONE);
                }

                if (NewRoomManager.getInstance().isRadioRoom()) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVoiceChatManager() {
        // The array key, the avatar tag and the statusList position are the same seat number.
        // micIndexListener reads the tag to find the view, and updateMicView writes status i into
        // key i, so they must stay in step.
        sparseArray.put(0, mic0);
        sparseArray.put(1, mic1);
        sparseArray.put(2, mic2);
        sparseArray.put(3, mic3);
        sparseArray.put(4, mic4);
        sparseArray.put(5, mic5);
        sparseArray.put(6, mic6);
        sparseArray.put(7, mic7);
        sparseArray.put(8, mic8);

        mic0.avatar.setTag(0);
        mic1.avatar.setTag(1);
        mic2.avatar.setTag(2);
        mic3.avatar.setTag(3);
        mic4.avatar.setTag(4);
        mic5.avatar.setTag(5);
        mic6.avatar.setTag(6);
        mic7.avatar.setTag(7);
        mic8.avatar.setTag(8);

        mic0.avatar.setOnClickListener(micIndexListener);
        mic1.avatar.setOnClickListener(micIndexListener);
        mic2.avatar.setOnClickListener(micIndexListener);
        mic3.avatar.setOnClickListener(micIndexListener);
        mic4.avatar.setOnClickListener(micIndexListener);
        mic5.avatar.setOnClickListener(micIndexListener);
        mic6.avatar.setOnClickListener(micIndexListener);
        mic7.avatar.setOnClickListener(micIndexListener);
        mic8.avatar.setOnClickListener(micIndexListener);
    }



    /**
     * The empty-seat menu for hosts and managers always offers take-seat. The second entry toggles
     * mute and the third toggles the lock, worded from the seat's current flags. Actions are
     * matched by their label text, so a renamed label must change in both the list and the
     * comparisons.
     */
    private void showEmptyMicDialog(View view, int index, int isMute, int isLock) {

        //1.构造一个PopupWindow，设置宽高
        final PopupWindow popWindow = new PopupWindow(mContext);
        popWindow.setWidth(PXUtil.dip2px(90));
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //2.加载我们的布局文件
        View contentView = getLayoutInflater().inflate(R.layout.popup_room_empty_mic,
                null);

        popWindow.setContentView(contentView);

        //3.设置背景 这样返回键和外部点击都起作用
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        //4.设置焦点 Tap other place the window disappear.
        popWindow.setFocusable(true);

        //5.设置相关控件点击事件：
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<String> list = new ArrayList<>();
        // Example: isLock 1 and isMute 0 gives take-seat, mute and open-seat.
        if (isLock == 0 && isMute == 0) {
            list.add("上麦");
            list.add("禁麦");
            list.add("关闭位置");
        } else if (isLock != 0 && isMute == 0) {
            list.add("上麦");
            list.add("禁麦");
            list.add("打开位置");
        } else if (isLock == 0 && isMute != 0) {
            list.add("上麦");
            list.add("取消禁麦");
            list.add("关闭位置");
        } else {
            list.add("上麦");
            list.add("取消禁麦");
            list.add("打开位置");
        }

        EmptyMicAdapter emptyMicAdapter = new EmptyMicAdapter(this, list);
        recyclerView.setAdapter(emptyMicAdapter);
        emptyMicAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, Object object) {
                // The two mute actions differ only in the last argument of lockOrMcOperator, and
                // the two lock actions only in the third. Take-seat opens RoomUpMcActivity, whose
                // chosen user comes back in onActivityResult.
                String operator = list.get(pos);
                String seatIndex = String.valueOf(index);
                if (operator.equals("上麦")) {
                    RoomUpMcActivity.start(RoomNewActivity.this, roomId, seatIndex, KEY_UP_MC_REQUEST_CODE);  // 跳转上麦 选择要上的人
                } else if (operator.equals("禁麦")) {
                    getPresenter().lockOrMcOperator(roomId, seatIndex, -1, 1, 1);
                } else if (operator.equals("关闭位置")) {
                    getPresenter().lockOrMcOperator(roomId, seatIndex, 1, 0, -1);
                } else if (operator.equals("取消禁麦")) {
                    getPresenter().lockOrMcOperator(roomId, seatIndex, -1, 1, 0);
                } else if (operator.equals("打开位置")) {
                    getPresenter().lockOrMcOperator(roomId, seatIndex, 0, 0, -1);
                }
                popWindow.dismiss();
            }
        });

        //6.显示在view下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popWindow.showAsDropDown(view, 0, -PXUtil.dip2px(20), Gravity.CENTER_HORIZONTAL);
        }

    }

    /**
     * 麦序设置点击事件
     */
    private final View.OnClickListener micIndexListener = view -> {
        // The tag set in initVoiceChatManager gives the seat number. On an empty seat, a normal
        // user gets a toast if it is locked, or takes the seat if not already on a seat. Hosts and
        // managers get the seat menu. A filled seat asks the presenter for that user's info, which
        // returns in roomUserInfoSuccess.
        int index = (int) view.getTag();
        MicView micView = sparseArray.get(index);
        Logger.d("麦序下标" + index);
        if (micView.isEmpty()) {
            if (UserRoleUtil.isNormal()) {  // 普通人
                if (micView.isLock()) {
                    ToastUtil.show("此座位已封闭");
                } else {
                    if (!NewRoomManager.getInstance().isOnMic()) {
                        NewRoomManager.getInstance().takeMic(index);
                    }
                }
            } else {  // 房主或管理员
                if (UserRoleUtil.isHostOrManager()) {
                    showEmptyMicDialog(micView, index, micView.isMuted() ? 1 : 0, micView.isLock() ? 1 : 0);
                }
            }
        } else {
            RoomPresenter presenter = (RoomPresenter) getPresenter();
            presenter.roomUserInfo(String.valueOf(micView.getId()));
        }
    };

    @Override
    public void onPause() {
        Logger.d("RoomNewActivity---" + "onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removing all handler callbacks stops the 60 s room timer loop, pending animation endings
        // and the delayed back from the close prompt, so none of them touch views after
        // destruction.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clears the in-room flag and posts PermissionEvent before finishing. It does not call
        // quitRoom; comfirmCenter does that before it comes here.
        sendPermissionEvent();
        this.finish();
    }

    private void sendPermissionEvent() {
        NewRoomManager.getInstance().setInRoom(false);
        EventBus.getDefault().post(new PermissionEvent());
    }

    @OnClick({R.id.back, R.id.globel_animation, R.id.iv_bottom_more,
            R.id.ll_music, R.id.iv_qiang, R.id.iv_bottom_voice,
            R.id.iv_bottom_chat, R.id.iv_bottom_mc, R.id.iv_bottom_enjoy, R.id.tv_contribute, R.id.tv_focus,
            R.id.iv_bottom_red_package, R.id.iv_exit_room, R.id.iv_room_more, R.id.tv_notice_content, R.id.tv_notice, R.id.rl_pk_small})
    public void onClick(View view) {
        // Each early return in the switch also calls onClickEventExit, so enter and exit calls
        // stay paired.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.rl_pk_small:
                // The small PK view is hidden first because showPKDialog returns without showing
                // anything while it is visible.
                showSmallPKView(false);
                showPKDialog(NewRoomManager.getInstance().PKData);
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.globel_animation:
                // The banner passes the info of the last global animation it showed, so the jump
                // targets that broadcast's room.
                getPresenter().jumpToGlobelRoom(mGlobalAnimationView.info);
                break;
            case R.id.tv_contribute:
                if (StringUtils.isNotFastClick()) {
                    RoomContributeActivity.start(mContext, roomId);
                }
                break;
            case R.id.iv_qiang:
                // Only the oldest announced packet is claimed. It stays queued until
                // redPackageSuccess or resetRedData removes it, so repeated taps retry the same
                // packet.
                if (mRedPackageBeanList.size() <= 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                SocketRoomRedPackageBean socketRoomRedPackageBean = mRedPackageBeanList.get(0);
                if (StringUtils.isNotFastClick()) {

                    RoomRobRedPacakgeWriteBean writeBean = new RoomRobRedPacakgeWriteBean();
                    writeBean.setRoomId(roomId);
                    writeBean.setRpId(socketRoomRedPackageBean.getRpId());
                    writeBean.setSendUserId(socketRoomRedPackageBean.getSendUserId());
                    writeBean.setUserId(String.valueOf(UserCache.userId));

                    getPresenter().roomRobRedPackage(writeBean);
                }
                break;
            case R.id.tv_notice_content:
            case R.id.tv_notice:
                if (StringUtils.isNotFastClick()) {
                    RoomInfoBean bean = NewRoomManager.getInstance().getCurrentRoomInfo();
                    // The notice is read from the stored room info at tap time, so it matches the
                    // latest setRoomInfo.
                    RoomNoticePopup roomNoticePopup = new RoomNoticePopup(mContext, bean.getNotice());
                    roomNoticePopup.showPopupWindow();
                }
                break;

            case R.id.iv_bottom_red_package:
                if (StringUtils.isNotFastClick()) {
                    RoomRedPackageActivity.start(this, roomId, KEY_RED_PACKAGE_REQUEST_CODE);
                }
                break;
            case R.id.iv_bottom_voice:  //是否静音麦克风
                if (StringUtils.isNotFastClick()) {
                    // The new mute value is the opposite of the manager's current flag. micMute
                    // ignores the request while the user is muted by an admin.
                    micMute(!NewRoomManager.getInstance().isMicMute());
                }
                break;
            case R.id.iv_bottom_mc:  //是否静音扬声器
                speakerMute(!NewRoomManager.getInstance().isSpeakerMute());
                break;
            case R.id.iv_bottom_chat:
                // While the public screen is banned, only the host may open the input dialog.
                if (mIsBanScreen == 1) { //禁用公屏
                    if (!UserRoleUtil.isHost()) {
                        ToastUtil.show("当前房间禁用公屏,无法发送消息");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                showRoomInputTextDialog(null);
                break;
            case R.id.iv_bottom_enjoy:
                showRoomEnjoyDialog();
                break;
            case R.id.iv_bottom_more:
                if (StringUtils.isNotFastClick()) {
                    // A second tap while the action sheet is showing closes it instead of building
                    // another one.
                    if (mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShow()) {
                        mRoomActionBottomPopup.dismiss();
                    } else {
                        showMoreActionPop();
                    }
                }
                break;
            case R.id.iv_exit_room:
                showExitDialog();
                break;
            case R.id.tv_focus: //关注
                if (StringUtils.isNotFastClick()) {

                    RoomRelationWriteBean writeBean = new RoomRelationWriteBean();
                    writeBean.setFromId(String.valueOf(UserCache.userId));
                    writeBean.setRelation(0);
                    writeBean.setUserId(UserCache.userId);
                    writeBean.setToId(NewRoomManager.getInstance().getRoomId());

                    // The request type is chosen from the button label. "已关注" sends type 0, any
                    // other label sends type 1, and relationSuccess flips the label once the
                    // server accepts.
                    if (tvFocus.getText().toString().equals("已关注")) {
                        writeBean.setType(0);
                    } else {
                        writeBean.setType(1);
                    }
                    getPresenter().roomRelation(writeBean, 0);
                }
                break;
            case R.id.iv_room_more:
                if (StringUtils.isNotFastClick()) {
                    // The master gets room settings and everyone else gets report. moreOperator
                    // maps the chosen label to an action.
                    if (NewRoomManager.getInstance().isMaster(UserCache.userId)) {  //房主显示房间设置 取消
                        moreOperator(new String[]{"房间设置", "取消"});
                    } else {  // 群成员 举报 取消
                        moreOperator(new String[]{"举报", "取消"});
                    }

                }
                break;
            case R.id.ll_music:
                // In a radio room anyone can open the radio music popup. Otherwise only the host
                // can open the accompaniment popup.
                if (NewRoomManager.getInstance().isRadioRoom()) {
                    showRadioMusicPopup();
                } else {
                    if (UserRoleUtil.isHost()) {
                        showMusicPopup();
                    }
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showMusicPopup() {
        // The popup is built once. headUrl is captured from seat 0 at that moment and reused in
        // every later play and pause broadcast. Each listener event both drives local
        // accompaniment through the room manager and tells the room through ChatRoomManager, which
        // updates other members' music bars.
        if (mMusicPopup == null) {
            String headUrl = NewRoomManager.getInstance().getCurrentRoomInfo().getSeatList().get(0).getThumbIconUrl();
            roomMusicPopup = new RoomMusicPopup(mContext);
            mMusicPopup = new XPopup.Builder(mContext)
                    .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                    .enableDrag(false)
                    .asCustom(roomMusicPopup)
                    .show();
            roomMusicPopup.setOnListener(new RoomMusicPopup.onListener() {
                @Override
                public void onStartPlay(String path, String name) {
                    NewRoomManager.getInstance().startAudioAccompany(path, false, false, 1);
                    ChatRoomManager.playMusic(roomId, name, headUrl);
                }

                @Override
                public void onPausePlay(String path, String name) {
                    // Pausing hides the local bar straight away, without waiting for the
                    // broadcast.
                    llMusic.setVisibility(View.GONE);
                    NewRoomManager.getInstance().pauseAudioAccompany();
                    ChatRoomManager.pauseAudioAccompany(roomId,headUrl, name);
                }

                @Override
                public void onResumePlay(String path, String name) {
                    NewRoomManager.getInstance().resumeAudioAccompany();
                    ChatRoomManager.playMusic(roomId, name, headUrl);
                }

                @Override
                public void onStopPlay(String path) {
                    llMusic.setVisibility(View.GONE);
                    NewRoomManager.getInstance().stopAudioAccompany();
                    ChatRoomManager.pauseAudioAccompany(roomId,"",headUrl);
                }
            });
        } else {
            mMusicPopup.show();
        }
    }

    private void showMoreActionPop() {
        // A new sheet is built on each open. beforeShow hides rlActivity and onDismiss shows it
        // again, so the room's activity layer is hidden while the sheet is up. The callbacks reach
        // this activity's RoomActionBottomCallBack methods.
        mRoomActionBottomPopup = new RoomActionBottomPopup(this);
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .enableDrag(false)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        rlActivity.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void beforeShow() {
                        rlActivity.setVisibility(View.GONE);
                    }
                })
                .asCustom(mRoomActionBottomPopup).show();
        mRoomActionBottomPopup.setOnListener(this);
    }

    private void showRadioMusicPopup() {
        // Built once and shown again later, like the music popup. Radio playback only drives local
        // accompaniment and sends no room broadcast.
        if (roomRadioMusicPopup == null) {
            roomRadioMusicPopup = new RoomRadioMusicPopup(this);
            new XPopup.Builder(mContext)
                    .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                    .enableDrag(false)
                    .asCustom(roomRadioMusicPopup)
                    .show();
            roomRadioMusicPopup.setOnListener(new RoomRadioMusicPopup.onListener() {
                @Override
                public void onStartPlay(String path, String name) {
                    NewRoomManager.getInstance().startAudioAccompany(path, false, false, 1);
                }

                @Override
                public void onPausePlay(String path, String name) {
                    NewRoomManager.getInstance().pauseAudioAccompany();
                }

                @Override
                public void onResumePlay(String path, String name) {
                    NewRoomManager.getInstance().resumeAudioAccompany();
                }

                @Override
                public void onStopPlay(String path) {
                    llMusic.setVisibility(View.GONE);
                    NewRoomManager.getInstance().stopAudioAccompany();
                }
            });
        } else {
            roomRadioMusicPopup.show();
        }

    }

    private void showConfirmDialog(int type, String title, String content, String btnLeft, String btnRight, Object object) {
        // One dialog is reused. The type passed in comes back as the id in ok(), together with the
        // payload object, which decides what is sent.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmNoTitleDialog(mContext);
            mConfirmDialog.setCallback(this);
        }
        mConfirmDialog.show(type, content, btnLeft, btnRight, object);
    }



    private void showSoundEffect() {
        // A new effects dialog is made on every call.
        mRoomEffectDialog = new RoomEffectDialog(mContext);
        mRoomEffectDialog.show();
    }

    private void showRoomEnjoyDialog() {
        if (mRoomEnjoyDialog == null) {
            mRoomEnjoyDialog = new RoomEnjoyDialog(mContext);
        }
        mRoomEnjoyDialog.show(roomId);
    }

    public void addMessage(SocketRoomChatBean bean) {

        // The line is stored in the shared history first, so it survives leaving and returning.
        // The whole list is then redrawn and a delayed scroll is queued.
        NewRoomManager.getInstance().addChatHistory(bean);
        mRoomChatAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    private void moreOperator(String[] data) {
        new XPopup.Builder(mActivity).asBottomList("更多操作", data,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The label text is mapped to an action number, then the action runs. A
                        // label that is not listed keeps -1 and does nothing.
                        int type = -1;
                        switch (text) {
                            case "房间设置":
                                type = 0;
                                break;
                            case "房间分享":
                                type = 1;
                                break;
                            case "举报":
                                type = 2;
                                break;
                            case "取消":
                                type = 3;
                                break;
                        }
                        switch (type) {
                            case 0:
                                RoomSetActivity.start(mActivity, roomId, true, KEY_MODIFY_ROOM_REQUEST_CODE); // 跳转设置
                                break;
                            case 1:
                                ToastUtil.show("房间分享");
                                break;
                            case 2:
                                ReportActivity.start(mContext, roomId, "REPORT_ROOM");
                                break;
                            case 3:
                                break;
                        }
                    }
                }).show();
    }

    private void initRoomWebSocket() {

        // Only a fresh entry announces itself. A room just opened sends openBrocast and hides the
        // follow button; joining an existing room sends enterRoomMessage. A return sends neither.
        if (!back) {
            if (open) {  //进入成功
                tvFocus.setVisibility(View.GONE);
                ChatRoomManager.openBrocast(roomId);
            } else {  //进入房间
                tvFocus.setVisibility(View.VISIBLE);
                ChatRoomManager.enterRoomMessage(roomId);
            }
        }


        // Every callback only packs its payload into a Message for mHandler, so all view work runs
        // in handleMessage on the handler's thread, not in the socket callback.
        WsManagerRoomAndChat.getInstance().ws.setOnRoomListener(new WebSocketRoomAndChatClient.onRoomListener() {
            @Override
            public void roomEnter(SocketRoomEnterBean socketRoomEnterBean) {  //有人进入房间
                Message message = Message.obtain();
                message.what = ROOM_ENTER_HANDLER_MSG;
                message.obj = socketRoomEnterBean;
                mHandler.sendMessage(message);
            }

            @Override
            public void roomAudienceLeave(String userId) {  //房间人员减少
                Message message = Message.obtain();
                message.what = ROOM_LEAVE_HANDLER_MSG;
                mHandler.sendMessage(message);
            }

            @Override
            public void roomMasterClose() {  //房主关闭房间
                Message message = Message.obtain();
                message.what = ROOM_MASTER_CLOSE_HANDLER_MSG;
                mHandler.sendMessage(message);
            }

            @Override
            public void roomQueueMcListChange(String change) {   //排麦列表变化
                Message message = Message.obtain();
                message.what = ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG;
                mHandler.sendMessage(message);
            }

            @Override
            public void roomSendMessageResult(boolean success, String errorMsg) {  //发送聊天室消息失败的返回
                // Successful sends post nothing here; the sent line arrives through
                // roomSendMessageAll like everyone else's.
                if (!success) {
                    Message message = Message.obtain();
                    message.what = ROOM_CHAT_SEND_MESSAGE_MSG;
                    Bundle bundle = new Bundle();
                    bundle.putString(ROOM_CHAT_SEND_MESSAGE_TAG, errorMsg);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void roomSendMessageAll(SocketRoomChatBean socketRoomChatBean) {  //发送聊天室消息的返回

                Message message = Message.obtain();
                message.what = ROOM_CHAT_SEND_MESSAGE_ALL_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_CHAT_SEND_MESSAGE_ALL_TAG, socketRoomChatBean);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void roomModify() {   // 解散房间重置所有状态
                Message message = Message.obtain();
                message.what = ROOM_ALL_MODIFY_MSG;
                mHandler.sendMessage(message);
            }

            @Override
            public void roomSeatListChange(String targetUserId) {   // 麦序改变
                Message message = Message.obtain();
                message.what = ROOM_SEAT_LIST_CHANGE_MSG;
                Bundle bundle = new Bundle();
                bundle.putString(ROOM_SEAT_LIST_CHANGE_TAG, targetUserId);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void roomRedPackage(SocketRoomRedPackageBean socketRoomRedPackageBean) {  //发送红包
                Message message = Message.obtain();
                message.what = ROOM_SEND_RED_PACKAGE_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_SEND_RED_PACKAGE_TAG, socketRoomRedPackageBean);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void roomEnjoy(SocketRoomEnjoyBean socketRoomEnjoyBean) {
                Message message = Message.obtain();
                message.what = ROOM_ENJOY_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_ENJOY_TAG, socketRoomEnjoyBean);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void roomPlayMusic(SocketRoomMusicBean socketRoomMusicBean) {
                Message message = Message.obtain();
                message.what = ROOM_PLAY_MUSIC_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_PLAY_MUSIC_TAG, socketRoomMusicBean);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void showGift(PresentAnimationInfo info) {
                Message message = Message.obtain();
                message.what = ROOM_SHOW_GIFT_MSG;
                Bundle bundle = new Bundle();
                bundle.putSerializable(ROOM_SHOW_GIFT_TAG, info);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void showGlobelAnimation(PresentAnimationInfo info) {
                Message message = Message.obtain();
                message.what = ROOM_SHOW_GLOBEL_MSG;
                message.obj = info;
                mHandler.sendMessage(message);
            }

            @Override
            public void showActionAnimation(SocketInteractionBean socketInteractionBean) {
                Message message = Message.obtain();
                message.what = ROOM_SHOW_INTER_MSG;
                message.obj = socketInteractionBean;
                mHandler.sendMessage(message);
            }

            @Override
            public void showLuvkyAnimation(C20002.C200025s2c luvkyAnimation) {
                Message message = Message.obtain();
                message.what = ROOM_LUCKY_POP;
                message.obj = luvkyAnimation;
                mHandler.sendMessage(message);
            }

            @Override
            public void fetchPk() {
                Message message = Message.obtain();
                message.what = ROOM_FETCH_PK;
                mHandler.sendMessage(message);
            }

        });

    }

    /**
     * Throttle state for speaking reports: the time of the last report in ms and the last reported
     * state (1 speaking, 0 silent).
     */
    long sendAudioVolumeTime;
    int lastAudioVolue;   //上一次的音量状态

    @Override
    public void onAudioVolume(List<AliRtcEngine.AliRtcAudioVolume> list, int totalVolume) {
        // The first entry with user id "0" is taken as the local speaker. A report goes to the
        // room only when more than 2000 ms have passed and the speaking state has changed.
        // Example: after a report of 1 at t=12500, silence at t=13000 is skipped because of the
        // interval, and silence at t=14600 is reported as 0.
        long currentTime = new Date().getTime();

        if (currentTime - sendAudioVolumeTime > 2000 && list != null && list.size() > 0 && list.size() > 0 && list.get(0).mUserId.equals("0")) {

            if ((list.get(0).mVolume > 0 && lastAudioVolue == 1) || (list.get(0).mVolume == 0 && lastAudioVolue == 0)) {  //音量有无变化才发送
            } else {
                sendAudioVolumeTime = new Date().getTime();
                ChatRoomManager.sendAudio(Integer.parseInt(roomId), UserCache.userId, list.get(0).mVolume);
                lastAudioVolue = list.get(0).mVolume > 0 ? 1 : 0;
            }
        }

        // Each seat view gets the full volume list on the UI thread and decides its own ripple
        // from it.
        for (int i = 0; i < sparseArray.size(); i++) {
            MicView micView = sparseArray.get(i);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    micView.showRipper(list, totalVolume);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playAudioEffect(AudioEffectEvent event) {
        // The effect is preloaded and then played with the same sound id. Nothing plays while the
        // room manager has no engine.
        if (NewRoomManager.getInstance().mRtcEngine != null) {
            NewRoomManager.getInstance().mRtcEngine.preloadAudioEffect(event.soundId, event.filePath);
            NewRoomManager.getInstance().mRtcEngine.playAudioEffect(event.soundId, event.filePath, 1, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRadioPop(RoomOpenMusicPopEvent event) {
        showRadioMusicPopup();
    }

    private void scrollToBottom() {
        // Waits 200 ms so the list has laid out the new rows, then jumps to the last one. It does
        // nothing if the adapter or its data is missing or empty.
        rvChat.postDelayed(() -> {
            if(mRoomChatAdapter==null || mRoomChatAdapter.datas==null){
                return;
            }
            if (!mRoomChatAdapter.datas.isEmpty()) {
                rvChat.scrollToPosition(mRoomChatAdapter.datas.size() - 1);
            }
        }, 200);
    }

    private void showRoomInputTextDialog(String defaultContent) {
        // The dialog is created once. The 100-character limit is set again on each show. A
        // defaultContent such as "@name " prefills the text for mentions.
        if (roomInputTextDialog == null) {
            roomInputTextDialog = new RoomInputTextDialog(this);
            roomInputTextDialog.setCallback(this);
        }
        roomInputTextDialog.show(defaultContent);
        //限制输入框可输入字符数
        roomInputTextDialog.mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

    }

    /**
     * 聊天框发送文字
     *
     * @param text
     */
    @Override
    public void sendText(String text) {

        // A new message id is built from the user id and saved under ROOM_MESSAGE_ID before
        // sending, the same way picture sends do.
        String msgId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));

        SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", msgId);

        ChatRoomManager.sendText(roomId, text, msgId);

        KeyboardUtil.hideSoftInput(roomInputTextDialog.mEditText);
    }

    private void showInterActionPopup(MicStatus micStatus) {
        // The popup targets the given seat's status. Choosing an interaction sends it to the room
        // through ChatRoomManager.
        RoomInteractionPopup interactionPopup = new RoomInteractionPopup(mContext, roomId, micStatus);
        new XPopup.Builder(mContext).hasShadowBg(false)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .enableDrag(false)
                .asCustom(interactionPopup)
                .show();
        interactionPopup.setListener(new RoomInteractionPopup.onListener() {
            @Override
            public void giveInterActionNotify(SocketInteractionBean bean) {

                ChatRoomManager.sendInterAction(bean, roomId);

            }
        });

    }

    @Override
    public void updateLocalMicStatus(boolean isMicMute, boolean enable) {
        setMicMuteStatus(isMicMute);
        ivBottomVoice.setEnabled(enable);
    }

    @Override
    public void sendMicToServer(SerMicIndexInfo bean) {
        getPresenter().sendMicToServer(bean);
    }

    @Override
    public void showGiftPopup(RoomUserInfo userInfo) {
        // The gift popup is built once with its first recipient. Later calls show it again and set
        // the new recipient after 200 ms. The send listener is replaced on each call.
        if (mRoomGiftPopup == null) {
            mRoomGiftPopup = new RoomGiftPopup(this, roomId, userInfo);
            mRoomGiftPopup.showPopupWindow();
            mRoomGiftPopup.setOutSideDismiss(true);
        } else {
            mRoomGiftPopup.showPopupWindow();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRoomGiftPopup.setViewData(userInfo);
                }
            }, 200);
        }
        mRoomGiftPopup.setListener(new RoomGiftPopup.onListener() {
            @Override
            public void giveGiftNotify(RoomGiveGiftBean.DataBean bean) {

                ChatRoomManager.sendGiftMessage(bean);

                // 房间有启动PK,爆出PK数据到pkStatus中
                if(NewRoomManager.getInstance().PKData!=null && NewRoomManager.getInstance().PKData.list!=null && NewRoomManager.getInstance().PKData.list.size()==2 && NewRoomManager.getInstance().PKData.type==1) {
                    if(bean.getReceiveUserId()==NewRoomManager.getInstance().PKData.list.get(0).userId || bean.getReceiveUserId()==NewRoomManager.getInstance().PKData.list.get(1).userId) {
                        getPresenter().pkPoll(bean.getReceiveUserId(), NewRoomManager.getInstance().PKData.type,bean.getCharmValue() * bean.getGiftNum());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results other than RESULT_OK only matter for the overlay permission request; every
        // request code below needs RESULT_OK.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case KEY_UP_MC_REQUEST_CODE:  //上麦
                    if (intent != null && intent.getExtras() != null) {
                        // The picked user and seat from RoomUpMcActivity go to upMcOrDownMc with
                        // operation 2. A missing userId becomes "".
                        String userId = intent.getExtras().getString("userId", "");
                        String seatId = intent.getExtras().getString("seatId");
                        getPresenter().upMcOrDownMc(seatId, 2, userId);
                    }
                    break;
                case KEY_MODIFY_ROOM_REQUEST_CODE:
                    // After room settings change, both bottom toggles are cleared and the room is
                    // told to reload its info. roomId must parse as an int here.
                    ivBottomMc.setSelected(false);
                    ivBottomVoice.setSelected(false);
                    ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));
                    break;
                case REQUEST_ALBUM_CODE:
                    ArrayList<String> output = intent.getStringArrayListExtra("output");
                    // This return exits onActivityResult, not just the switch, when the picker
                    // gives no image.
                    if(output == null || output.isEmpty()) return;
                    String cropPath = output.get(0);
                    File file = new File(cropPath);

                    // The first picked path is sent as a picture. A message id is built and saved
                    // just as in sendText.
                    String msgId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));

                    SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", msgId);

                    ChatRoomManager.sendPicRoom(file.getAbsolutePath(), roomId,msgId);
                    break;
                case KEY_RED_PACKAGE_REQUEST_CODE:
                    if (intent != null && intent.getExtras() != null) {
                        // The created red packet's id and sender are broadcast so the room's
                        // members queue it through roomRedPackage.
                        RoomSendRedPackageBean roomSendRedPackageBean = (RoomSendRedPackageBean) intent.getExtras().getSerializable("redPackageBean");
                        RoomSendRedPackageBean.DataBean dataBean = roomSendRedPackageBean.getData();
                        ChatRoomManager.roomRedPackage(roomId, dataBean.getId(), dataBean.getUserId(), dataBean.getNickName(), dataBean.getThumbIconUrl());
                    }
                    break;
                case KEY_LUCK_DRAW_REQUEST_CODE:

                case MANIFEST_REQUEST_CODE:
                    break;
                default:
                    break;
            }
        } else {
            if (requestCode == 1002) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without overlay permission the radio popup's overlay option is cancelled.
                    // With it, the floating music view is shown using the popup's icon and
                    // duration.
                    if (!Settings.canDrawOverlays(this)) {
                        if (roomRadioMusicPopup != null) {
                            roomRadioMusicPopup.overlayCancel(R.id.dialog_overly);
                        }
                    } else {
                        if (roomRadioMusicPopup != null) {
                            roomRadioMusicPopup.showMusicFloatView(roomRadioMusicPopup.nusicIcon,
                                    roomRadioMusicPopup.duration);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onAudioVolumeIndication(List<AliRtcEngine.AliRtcAudioVolume> list, int i) {
        Logger.d("totalVolume==>" + i);
        for (int index = 0; index < sparseArray.size(); index++) {
            MicView micView = sparseArray.get(index);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    micView.showRipper(list, i);
                }
            });
        }
    }

    //申请权限后回调，开启相应页面
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, which fits the single permission jumpToAlbum asks
        // for. An empty result array does nothing.
        if (grantResults.length > 0) {
            boolean isAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            switch (requestCode) {
                case PERMISSION_ALBUM:
                    if (isAllowed) {
                        openAlbum();
                     } else {
                        ToastUtil.show("当前没有得到权限，请前往设置给予权限");
                    }
                    break;
            }
        }
    }

    private void openAlbum() {
        // Opens a single-image picker without cropping. The chosen paths return as the "output"
        // list under REQUEST_ALBUM_CODE.
        Chico.with(this)
                .mimeType(MimeType.IMAGE)
                .selectMode(SelectMode.MODE_SINGLE)
                .crop(false)//不开启裁剪功能
                .result(REQUEST_ALBUM_CODE)
                .launch();
    }


    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onShowSVGA(PresentAnimationInfo info, int level) {

        // The SVGA popup cannot be dismissed by outside touch or back. When playback ends, both
        // queue flags are cleared and both queues are polled, so the next waiting animation, of
        // either kind, starts.
        RoomPlaySVGAPopup roomPlaySVGAPopup = new RoomPlaySVGAPopup(mContext, info.dynamicPicture);
        roomPlaySVGAPopup.setClipChildren(false);
        roomPlaySVGAPopup.setOutSideDismiss(false);
        roomPlaySVGAPopup.setBackPressEnable(false);
        roomPlaySVGAPopup.showPopupWindow();
        roomPlaySVGAPopup.setCallback(new SVGAPlayDialog.SVGAPlayDialogCallback() {
            @Override
            public void playFinish() {
                presentManager.setShowing(false);
                presentManager.poll();
                presentManager.setShowingNormal(false);
                presentManager.pollNormal();
            }
        });

    }

    @Override
    public void onShowNormalAnimation(PresentAnimationInfo info, int level) {
        // Horizontal gift banners play in this view; nothing happens on their end callback.
        horizontalAnimationView.showAnimation(info, new HorizontalAnimationView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });
    }

    @Override
    public void onShowGlobalAnimation(PresentAnimationInfo info, int level) {

    }

    @Override
    public void setRoomInfo(RoomInfoBean bean) {
        // Hides the progress started in onCreate. The manager's seat list is replaced and the
        // user's seat is re-checked before updateMicView reads the manager's seat info.
        hideProgress();
        NewRoomManager.getInstance().micStatusList.clear();
        NewRoomManager.getInstance().micStatusList.addAll(bean.getSeatList());
        NewRoomManager.getInstance().setRoomInfo(bean);
        NewRoomManager.getInstance().setLive(true);
        NewRoomManager.getInstance().checkUserInMic();
        updateMicView(NewRoomManager.getInstance().getMicIndexInfo());  //更新麦序

        // The follow button is hidden for the host and shown to everyone else, whatever
        // initRoomWebSocket set.
        if (UserRoleUtil.isHost()) {//判断是否是房主
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
        }

        tvRoomName.setText(bean.getName());
        roomBg.setViewData(bean.getBackgroundUrl());

        if (TextUtils.isEmpty(bean.getNotice())) {
            llNoticeLabel.setVisibility(View.GONE);
        } else {
            llNoticeLabel.setVisibility(View.VISIBLE);
            tvNoticeContent.setText(bean.getNotice());
        }

        // isFollow 0 means not followed: the button is selected and offers to follow. Any other
        // value shows the followed label.
        if (bean.getIsFollow() == 0) {//未关注
            tvFocus.setSelected(true);
            tvFocus.setText("+关注");
        } else {
            tvFocus.setSelected(false);
            tvFocus.setText("已关注");
        }

        //音乐主题
        if (TextUtils.isEmpty(bean.getThemeName())) {
            tvMusic.setText("无");
        } else {
            tvMusic.setText(bean.getThemeName());
        }

        int onlineNum = bean.getOnNum();
        tvNumber.setText(onlineNum + "");

        mIsBanScreen = bean.getIsBanScreen();
        // A 5-seat room hides the third seat row; any other count shows it.
        line2.setVisibility(bean.getSeatList().size()==5?View.GONE:View.VISIBLE);
        // Free mode (0) hides the queue panel. Any other mode shows it and loads the queue, which
        // arrives in updateMcQueue.
        if (bean.getMicMode() == 0) {//自由麦
            mc_queue_view.setVisibility(View.GONE);
        } else {//排列麦
            mc_queue_view.setVisibility(View.VISIBLE);
            getPresenter().getQueueMcList(roomId);
        }

        // A room counts as radio (type 1) only when it has radio data with a non-zero album id. No
        // radio data, or album id 0, gives a voice room (0).
        if (bean.getRadioVO() != null) {
            if (bean.getRadioVO().albumId == 0) {
                NewRoomManager.getInstance().roomType = 0;  //语聊房
            } else {
                NewRoomManager.getInstance().roomType = 1;  //电台
            }

        } else {
            NewRoomManager.getInstance().roomType = 0;  //语聊房
        }

        if (NewRoomManager.getInstance().roomType == 1) {

            // Radio rooms show the music bar with the room cover and name, replacing any song
            // shown before.
            llMusic.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mContext, bean.getCoverUrl(),ivMusicIcon);
            tvMusicName.setText(bean.getName());

        }
    }


    @Override
    public void relationSuccess(int type) {
        // Type 0 is the follow toggle and just flips the label. Type 2 is a mute from stopSaid and
        // reloads the room info.
        if (type == 0) {// 关注
            if (tvFocus.getText().toString().equals("已关注")) {
                tvFocus.setSelected(true);
                tvFocus.setText("+关注");
            } else {
                tvFocus.setSelected(false);
                tvFocus.setText("已关注");
            }
        } else if (type == 2) {
            getPresenter().fetchRoomInfo(roomId);
        }
    }

    @Override
    public void redPackageSuccess(HttpResponseRoomRedPackage responseRoomRedPackage) {
        // Shows the claim result, then drops the claimed packet from the queue.
        RoomRedPackagePopupNew rrp = new RoomRedPackagePopupNew(mContext, responseRoomRedPackage.getDataBean());
        rrp.showPopupWindow();
        resetRedData();
    }

    @Override
    public void resetRedData() {
        // Removes the head if present, then shows the claim button only while packets remain.
        // Example: two queued become one, and the button stays visible.
        if (mRedPackageBeanList.size() > 0) {
            mRedPackageBeanList.remove(0);
        }
        if (mRedPackageBeanList.size() > 0) {
            ivQiang.setVisibility(View.VISIBLE);
        } else {
            ivQiang.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateMcQueue(List<McQueue> mcQueueList) {


        mc_queue_view.setAdapterData(this, mcQueueList);

        // A user who is not the master and not seated sees the queue button. Its text depends on
        // whether their id is in the list, compared as strings. Everyone else has it hidden. The
        // waiting count is always updated.
        if (!NewRoomManager.getInstance().isMaster(UserCache.userId) && NewRoomManager.getInstance().getCurrentIndex() <= -1) {
            mc_queue_view.setBtnVisibility(View.VISIBLE);

            boolean isIn = false;
            for (McQueue mcQueue : mcQueueList) {
                if (mcQueue.getUserId().equals(String.valueOf(UserCache.userId))) {
                    isIn = true;
                    break;
                }
            }

            mc_queue_view.setBtnText(isIn ? "取消排麦" : "开始排麦");
        } else {
            mc_queue_view.setBtnVisibility(View.GONE);
        }

        mc_queue_view.setWaitText(mcQueueList.size());
    }

    @Override
    public void startCountTime(String createTime) {
        // Guards against stacking timers. The runnable reposts itself every 60 s until it is
        // removed in onDestroy.
        if (isStartCount) {
            return;
        }
        isStartCount = true;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first tick runs after 10 ms. Elapsed time uses integer division, for example
                // a difference of 185000 ms gives 185 s and then 3 minutes. Only tvTime's text
                // changes here; setCountTime controls whether it is shown.
                long timeStamp = TimeUtils.getTimeStamp();
                long time = TimeUtils.timeToTimeStamp(createTime);
                long differenceMillisecond = (timeStamp - time) /1000;//秒

                long minute = differenceMillisecond /60;//分钟

                tvTime.setText(TimeUtils.ChangeMinuteToTime(minute));
                mHandler.postDelayed(this, 60000);
            }
        }, 10);
    }

    @Override
    public void roomUserInfoSuccess(RoomUserInfo data, boolean hasPermission) {
        // Routes each action of the user card. Seat actions pass the card's seat index. upMc with
        // index -1 sends an empty seat id so the server places the user. locationOperator inverts
        // the lock, so isLock 0 sends 1 and any other value sends 0.
        RoomUserPopup roomUserPopup = new RoomUserPopup(mContext, data, hasPermission);
        roomUserPopup.showPopupWindow();
        roomUserPopup.setListener(new RoomUserPopup.onListener() {
            @Override
            public void addFriend(String friendId) {
                AddFriendWriteBean writeBean = new AddFriendWriteBean();
                writeBean.setUserId(String.valueOf(UserCache.userId));
                writeBean.setFriendId(friendId);
                writeBean.setType(1);

                getPresenter().addFriend(writeBean);
            }

            @Override
            public void lookUser(String userId) {
                UserInfoActivity.start(mContext, userId);
            }

            @Override
            public void aTa(String userId, String userName) {
                if (mIsBanScreen == 1) { //禁用公屏
                    if (!UserRoleUtil.isHost()) {
                        ToastUtil.show("当前房间禁用公屏,无法发送消息");
                        return;
                    }
                }
                // The mention prefills "@name " in the input and follows the same public-screen
                // ban check as the chat button.
                showRoomInputTextDialog("@" + userName + " ");
            }

            @Override
            public void sendGift(RoomUserInfo data) {
                showGiftPopup(data);
            }

            @Override
            public void interact(String userId) {
                // The interaction popup gets the seat status found through the card user's current
                // seat index.
                showInterActionPopup(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getIndexByAccount(data.userId)));
            }

            @Override
            public void downMc(int index, String userId) {
                NewRoomManager.getInstance().leaveMic(index);
            }

            @Override
            public void roomleavelSeat(int index, String userId) {
                NewRoomManager.getInstance().leaveMic(index);
            }

            @Override
            public void upMc(int index, String userId) {
                if (index == -1) { // 不需要判断机位
                    getPresenter().upMcOrDownMc("", 2, userId);
                } else {
                    getPresenter().upMcOrDownMc(String.valueOf(index), 2, userId);
                }

            }

            @Override
            public void stopMc(int index, int type) {
                getPresenter().lockOrMcOperator(roomId, String.valueOf(index), -1, 1, type);
            }

            @Override
            public void stopSaid(String userId, int isForbid) {
                // isForbid 0 sends a relation 2 request with type 0 straight away. Otherwise the
                // user picks a type from the presenter's banned-type list first. Both go through
                // roomRelation with 2, which relationSuccess answers by reloading the room.
                if (isForbid == 0) {
                    RoomRelationWriteBean writeBean = new RoomRelationWriteBean();
                    writeBean.setFromId(roomId);
                    writeBean.setToId(userId);
                    writeBean.setRelation(2);
                    writeBean.setType(0);
                    writeBean.setUserId(UserCache.userId);

                    getPresenter().roomRelation(writeBean, 2);
                } else {
                    RoomStopSaidPopup roomStopSaidPopup = new RoomStopSaidPopup(RoomNewActivity.this, getPresenter().mRoomBannedTypeBeanList);
                    roomStopSaidPopup.showPopupWindow();
                    roomStopSaidPopup.setListener(new RoomStopSaidPopup.onListener() {
                        @Override
                        public void onClick(int type) {
                            RoomRelationWriteBean writeBean = new RoomRelationWriteBean();
                            writeBean.setFromId(roomId);
                            writeBean.setToId(userId);
                            writeBean.setRelation(2);
                            writeBean.setUserId(UserCache.userId);
                            writeBean.setType(type);

                            getPresenter().roomRelation(writeBean, 2);
                        }
                    });
                }
            }

            @Override
            public void locationOperator(int index, String userId, int isLock) {
                getPresenter().lockOrMcOperator(roomId, String.valueOf(index),isLock==0?1:0,0,-1);
            }
        });

    }

    @Override
    public void showPKDialog(PkData data) {
        // Nothing is shown without contestants or while the small PK view is up. The popup is
        // built once with its data; later calls show it again and set the new data after 200 ms.
        if( data != null && data.list !=null && data.list.size()>0 ) {

            // PK小窗显示中不弹出
            if (rlPkSmall.getVisibility() == View.VISIBLE) {
                return;
            }

            if (mRoomPKPopup == null) {
                mRoomPKPopup = new RoomPKPopup(this, data);
                new XPopup.Builder(mContext)
                        .hasShadowBg(false)
                        .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)  // 触摸外部不消失
                        .enableDrag(false)  //是否可以拖动弹框
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter) //缩放动画
                        .asCustom(mRoomPKPopup)
                        .show();
                mRoomPKPopup.setCallback(this);

            } else {
                mRoomPKPopup.show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRoomPKPopup.setDate(data);
                    }
                }, 200);
            }
        }
    }
    @Override
    public void joinChannel(AliRtcAuthInfo authInfo) {
        // Receives the RTC auth from the presenter's token request and joins the channel through
        // the room manager.
        NewRoomManager.getInstance().joinChannel(authInfo);
    }

    private void initAnimationView() {
        // Looked up by hand through the base class instead of ButterKnife.
        horizontalAnimationView = (HorizontalAnimationView) find_view(R.id.horizontal_animaiton);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void ok(int id, Object data) {
        // The id is the type passed to showConfirmDialog. The public-screen payload is a
        // JsonObject sent as JSON text, and the mic-mode payload is a RoomSetWriteBean.
        switch (id) {
            case R.id.tv_more_forbidden:  //开启禁用公屏
                getPresenter().roomReset(JsonUtil.getJson(data));
                break;
            case R.id.tv_more_mc_model:   //开启排麦模式
                getPresenter().roomReset((RoomSetWriteBean) data);
                break;
        }
    }

    @Override
    public void cancel(int id, Object data) {

    }

    /**
     * 退出房间
     */
    private void showExitDialog() {
        // One dialog is reused. The master is asked to close the room and others to leave it, and
        // confirming reaches comfirmCenter.
        if (mConfirmBottomDialog == null) {
            mConfirmBottomDialog = new ConfirmBottomDialog(mContext);
            mConfirmBottomDialog.setCallback(this);
        }

        String str;
        if(NewRoomManager.getInstance().isMaster(UserCache.userId)) {
            str = "确认关闭语音房?";
        }else{
            str = "确认退出房间吗?";
        }
        mConfirmBottomDialog.show(str);
    }

    @Override
    public void comfirmCenter() {
        // Quits the room, then goes back 800 ms later on a new Handler. That runnable is not on
        // mHandler, so onDestroy does not cancel it.
        NewRoomManager.getInstance().quitRoom();
        // 延迟返回
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 800);
    }

    public void startOverlay() {
        // Opens the overlay permission screen for this package. The answer is checked under 1002
        // in onActivityResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1002);
    }

    @Override
    public void jumpToRedPackage() {
        if (StringUtils.isNotFastClick()) {
            RoomRedPackageActivity.start(this, roomId, KEY_RED_PACKAGE_REQUEST_CODE);
        }
    }

    @Override
    public void jumpToAlbum() {
        // Pictures go to the public screen, so the same ban check applies. Permission is requested
        // first, and openAlbum runs from onRequestPermissionsResult once it is granted.
        if (mIsBanScreen == 1) { //禁用公屏
            if (!UserRoleUtil.isHost()) {
                ToastUtil.show("当前房间禁用公屏,无法发送消息");
                return;
            }
        }

        if (StringUtils.isNotFastClick()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_ALBUM);
        }

    }

    @Override
    public void showSound() {
        showSoundEffect();
    }

    @Override
    public void showMoreMusic() {
        if(StringUtils.isNotFastClick()) {
            if (!NewRoomManager.getInstance().isRadioRoom()) {
                showMusicPopup();
            } else {
                showRadioMusicPopup();
            }
        }
    }

    /**
     * PK
     */
    @Override
    public void jumpToPK() {
        PKActivity.start(mContext);
    }

    /**
     * 幸运礼物
     */
    @Override
    public void jumpToLucky() {
        if (StringUtils.isNotFastClick()) {
            RoomLuckDrawActivity.start(this, roomId, String.valueOf(UserCache.userId), KEY_LUCK_DRAW_REQUEST_CODE);
        }
    }

    @Override
    public void showForbidden() {
        if (StringUtils.isNotFastClick()) {
            // The payload holds the opposite of the current flag. Example: isBanScreen 0 prompts
            // to ban and carries 1; 1 prompts to enable and carries 0.
            int type = NewRoomManager.getInstance().getCurrentRoomInfo().getIsBanScreen();
            String msg;

            if (type == 0) {   //禁用
                msg = "是否禁用公屏?";
            } else {  // 启用
                msg = "是否启用公屏?";

            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("isBanScreen", type == 0 ? 1 : 0);
            jsonObject.addProperty("userId", String.valueOf(UserCache.userId));
            jsonObject.addProperty("roomId", roomId);
            showConfirmDialog(R.id.tv_more_forbidden, null, msg, null, null, jsonObject);
        }
    }

    @Override
    public void showConfirmMC() {
        // The request holds the opposite mic mode: 0 switches to queue mode 1, and any other value
        // switches to free mode 0.
        int type = NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode();
        if (StringUtils.isNotFastClick()) {
            RoomSetWriteBean writeBean = new RoomSetWriteBean();
            writeBean.setUserId(String.valueOf(UserCache.userId));
            writeBean.setRoomId(roomId);
            writeBean.setMicMode(type == 0 ? 1 : 0);

            showConfirmDialog(R.id.tv_more_mc_model, null, "确认切换为" + (type == 0 ? "排麦模式" : "自由模式") + "吗?", null, null, writeBean);
        }
    }

    @Override
    public void clickVoice() {
        // Tapping the voice entry in the action sheet triggers ivBottomMc, which toggles the
        // speaker; clickMC triggers ivBottomVoice, which toggles the mic.
        ivBottomMc.performClick();
    }

    @Override
    public void clickMC() {
        ivBottomVoice.performClick();
    }

    @Override
    public void clickEnjoy() {
        ivBottomEnjoy.performClick();
    }

    /**
     * 打开键盘
     */
    @Override
    public void clickChat() {
        ivBottomChat.performClick();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

        // Reloads the music popup's data each time the screen starts again.
        if (roomMusicPopup != null) {
            roomMusicPopup.getData();
        }

        /** 监听是否返回正在播放音乐 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, if overlay permission is missing while the app player is still
            // playing, the radio popup's overlay option is cancelled.
            if (!Settings.canDrawOverlays(this)) {
                if (BaseApplication.getInstance().mPlayerManager != null) {
                    if (BaseApplication.getInstance().mPlayerManager.isPlaying() && roomRadioMusicPopup != null) {
                        roomRadioMusicPopup.overlayCancel(R.id.dialog_overly);
                    }
                }
            }
        }
        NBSAppInstrumentation.activityStartEndIns();

    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    // ================================ PK =============================================== //

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void showPKEvent(ShowPKEvent event) {
        // A PK shown elsewhere in the app triggers the same detail fetch as the socket's fetchPk.
        getPresenter().findPKDetail();
    }

    @Override
    public void showSmallPKView(boolean isShow) {
        rlPkSmall.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public void pkPoll(int id, int type) {
        // A vote from the PK popup always counts 1.
        getPresenter().pkPoll(id ,type, 1);
    }

    @Override
    public void showSmallPKViewTime(String text) {
        tvPkTime.setText(text);
    }

    /**
     * 设置扬声器静音(其实就是关闭外放)
     * @param enable
     */
    private void speakerMute(boolean enable) {
        Logger.d("设置扬声器是否静音" + enable);
        // The manager is muted first, then the icon. An open action sheet is told to repaint its
        // voice entry so both controls match.
        NewRoomManager.getInstance().speakerMute(enable);
        setSpeakerMuteStatus(enable);
        if(mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShow()) {
            mRoomActionBottomPopup.setVoiceStatus();
        }
    }
    private void setMicMuteStatus(boolean muted) {
        // A muted icon is dimmed to 0.7 alpha when the mute comes from an admin, so the user can
        // see it cannot be toggled.
        if (muted) {
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_close);
            if (NewRoomManager.getInstance().isSuperMute()) {
                ivBottomVoice.setAlpha(0.7f);
            } else {
                ivBottomVoice.setAlpha(1f);
            }
        } else {
            ivBottomVoice.setAlpha(1f);
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_open);
        }
    }
    private void setSpeakerMuteStatus(boolean enable) {
        if (enable) {
            ivBottomMc.setImageResource(R.drawable.ic_room_mc_close);
        } else {
            ivBottomMc.setImageResource(R.drawable.ic_room_mc_open);
        }
    }

    /**
     * 设置麦克风是否静音
     * @param mute
     */
    private void micMute(boolean mute) {
        // While muted by an admin the call only logs; the manager, icon and action sheet keep
        // their state.
        if(NewRoomManager.getInstance().isSuperMute()) {
            Logger.d("你已被管理员禁言 无法开关麦克风");
            return;
        }
        Logger.d("设置麦克风是否静音" + mute);
        NewRoomManager.getInstance().micMute(mute);
        setMicMuteStatus(mute);
        if(mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShow()) {
            mRoomActionBottomPopup.setMicMuteStatus();
        }

    }

}
