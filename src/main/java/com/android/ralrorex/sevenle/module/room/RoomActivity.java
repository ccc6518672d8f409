/*
 * Runs the voice chat room screen: nine seat views, a chat list, activity banners, gift effects
 * and many popups, all backed by the shared NewRoomManager state so a later instance can rebuild
 * the same room. Socket callbacks set in initRoomWebSocket become Messages on mHandler, whose
 * cases update views on the main thread or, once the activity is finishing, store chat items in
 * the manager's history instead. RoomPresenter sends the server requests and reports back through
 * the IViewRoom methods such as setRoomInfo, updateSeatList, joinChannel and redPackageSuccess.
 * Order matters in doInitViews: parseIntent must set back, open and roomId before the manager,
 * chat adapter and socket listener read them. Gifts feed three queues: two horizontal banner
 * slots, the PresentAnimationManager queue of full-screen effects, and a receiver queue that
 * writes charm values onto seats one at a time.
 */
package com.android.ralrorex.sevenle.module.room;

import android.Manifest;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.AppUtils;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.activity.adapter.EmptyMicAdapter;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.android.ralrorex.sevenle.custom_view.RoomBgView;
import com.android.ralrorex.sevenle.custom_view.view.impl.MicView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.HorizontalAnimationView;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.NormalAnimationView;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.GameShareDialog;
import com.android.ralrorex.sevenle.dialog.OverlyDialog;
import com.android.ralrorex.sevenle.dialog.RoomEffectDialog;
import com.android.ralrorex.sevenle.dialog.RoomEnjoyDialog;
import com.android.ralrorex.sevenle.dialog.RoomInputTextDialog;
import com.android.ralrorex.sevenle.event.AttentionRoomEvent;
import com.android.ralrorex.sevenle.event.AudioEffectEvent;
import com.android.ralrorex.sevenle.event.FinishRoomEvent;
import com.android.ralrorex.sevenle.event.FinishRoomViewEvent;
import com.android.ralrorex.sevenle.event.RoomUnReadNum;
import com.android.ralrorex.sevenle.event.UpdateRoomEvent;
import com.android.ralrorex.sevenle.event.UpdateUserDataEvent;
import com.android.ralrorex.sevenle.event.UpdateWheelEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.model.bean.room.SerMicIndexInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.room.adapter.RoomChatAdapter;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.android.ralrorex.sevenle.module.room.view.IViewRoom;
import com.android.ralrorex.sevenle.module.main.SplashActivity;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.RoomActivityDisplay;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.android.ralrorex.sevenle.network.socket.SocketPkInfo;
import com.android.ralrorex.sevenle.network.socket.SocketRoomBottle;
import com.android.ralrorex.sevenle.network.socket.SocketRoomChatBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnjoyBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomLeavel;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomUpMic;
import com.android.ralrorex.sevenle.network.socket.SocketRoomUpMicAgree;
import com.android.ralrorex.sevenle.network.socket.SocketRoomWheel;
import com.android.ralrorex.sevenle.service.RoomFloatService;
import com.android.ralrorex.sevenle.socketmanager.WebSocketRoomAndChatClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.tool.api.MicStatusListener;
import com.android.ralrorex.sevenle.tool.room.AGEventHandler;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tool.room.PresentAnimationManager;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.CircleWithRedBoradeProgressBar;
import com.android.ralrorex.sevenle.view.GlideImageLoader;
import com.android.ralrorex.sevenle.view.popup.LuckDrawPopup;
import com.android.ralrorex.sevenle.view.popup.RoomActionBottomPopup;
import com.android.ralrorex.sevenle.view.popup.RoomActivePopup;
import com.android.ralrorex.sevenle.view.popup.RoomBottleAwardPopupNew;
import com.android.ralrorex.sevenle.view.popup.RoomBottlePopup;
import com.android.ralrorex.sevenle.view.popup.RoomBottleRankPopup;
import com.android.ralrorex.sevenle.view.popup.RoomBottleRankPopupNew;
import com.android.ralrorex.sevenle.view.popup.RoomCharmCleanPopup;
import com.android.ralrorex.sevenle.view.popup.RoomChatListPopup;
import com.android.ralrorex.sevenle.view.popup.RoomChatPopup;
import com.android.ralrorex.sevenle.view.popup.RoomCrashPopup;
import com.android.ralrorex.sevenle.view.popup.RoomEnjoyPopup;
import com.android.ralrorex.sevenle.view.popup.RoomGiftPopup;
import com.android.ralrorex.sevenle.view.popup.RoomInteractionPopup;
import com.android.ralrorex.sevenle.view.popup.RoomManagerPopup;
import com.android.ralrorex.sevenle.view.popup.RoomMusicPopup;
import com.android.ralrorex.sevenle.view.popup.RoomNoticePopup;
import com.android.ralrorex.sevenle.view.popup.RoomOrderSetPopup;
import com.android.ralrorex.sevenle.view.popup.RoomPKPopup;
import com.android.ralrorex.sevenle.view.popup.RoomPKResultPopup;
import com.android.ralrorex.sevenle.view.popup.RoomQueryUpMicPopup;
import com.android.ralrorex.sevenle.view.popup.RoomQueueMcPopup;
import com.android.ralrorex.sevenle.view.popup.RoomRankPopup;
import com.android.ralrorex.sevenle.view.popup.RoomRedPackagePopup;
import com.android.ralrorex.sevenle.view.popup.RoomRedPackagePopupNew;
import com.android.ralrorex.sevenle.view.popup.RoomRedPacketPopup;
import com.android.ralrorex.sevenle.view.popup.RoomStarAwardPopup;
import com.android.ralrorex.sevenle.view.popup.RoomStarPopup;
import com.android.ralrorex.sevenle.view.popup.RoomStarRankPopup;
import com.android.ralrorex.sevenle.view.popup.RoomStopSaidPopup;
import com.android.ralrorex.sevenle.view.popup.RoomTreasurePopup;
import com.android.ralrorex.sevenle.view.popup.RoomUserPopup;
import com.android.ralrorex.sevenle.view.popup.RoomVipPopup;
import com.android.ralrorex.sevenle.view.popup.RoomWheelPopup;
import com.ralrorex.live.proto.c20002msg.C20002;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.module.tools.im.chat_room.bean.ESRoomUserInfo;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pay.paytypelibrary.OrderInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.listener.OnBannerListener;

import io.agora.rtc.IAudioEffectManager;
import io.agora.rtc.IRtcEngineEventHandler;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the room view for RoomPresenter, the present-animation listener, the text-input
 * callback, the mic status listener, the RTC event handler, the confirm dialog callback and the
 * bottom action popup callback. Each of those components therefore calls straight back into this
 * one activity.
 */
public class RoomActivity extends BaseNewActivity<RoomPresenter> implements IViewRoom,
        PresentAnimationManager.PresentShowListener, RoomInputTextDialog.RoomInputTextDialogCallback,
        MicStatusListener, AGEventHandler, ConfirmNoTitleDialog.ConfirmDialogCallback,
        RoomActionBottomPopup.RoomActionBottomCallBack {
    private static final String TAG = "RoomActivity";
    /**
     * Request code for the storage permission asked in jumpToAlbum; onRequestPermissionsResult
     * opens the picker under this code when the first result is granted.
     */
    private static final int PERMISSION_ALBUM = 300;
    /**
     * Result code handed to the image picker in openAlbum; onActivityResult reads the picked paths
     * from the "output" extra under this code.
     */
    private static final int REQUEST_ALBUM_CODE = 301;
    /**
     * Shared SVGA decoder. It is created in doInitViews and then used for the grab-packet icon,
     * entrance effects and full-screen gift effects, so none of those may run before doInitViews
     * has reached it.
     */
    SVGAParser mParser;
    /**
     * Points at this activity. checkIsFinish tests it, and most popups and dialogs use it as their
     * context.
     */
    private Context mContext = this;
    /**
     * Intent extra names. parseIntent reads back, open and roomId, and reads show_red_pack into
     * showRedPacket.
     */
    public static final String EXTRA_BACK = "back";
    public static final String EXTRA_OPEN = "open";
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String EXTRA_SHOW_REPACK = "show_red_pack";
    public static final String EXTRA_RADIO_ROOM = "radio_room";
    /**
     * Entry mode. back means returning to a room the manager already holds, so no enter broadcast
     * or token request is made; open means the user starts the room and an open broadcast is sent
     * before entering.
     */
    private boolean back, open;
    public static final int MANIFEST_REQUEST_CODE = 104;
    /**
     * What codes for mHandler. Each socket callback in initRoomWebSocket posts one of them, and
     * handleMessage branches on the value.
     */
    private static final int ROOM_ENTER_HANDLER_MSG = 1;
    private static final int ROOM_LEAVE_HANDLER_MSG = 2;
    private static final int ROOM_MASTER_CLOSE_HANDLER_MSG = 3;
    private static final int ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG = 4;
    private static final int ROOM_CHAT_SEND_MESSAGE_MSG = 5;
    private static final int ROOM_CHAT_SEND_MESSAGE_ALL_MSG = 6;
    private static final int ROOM_ALL_MODIFY_MSG = 7;
    private static final int ROOM_SEAT_LIST_CHANGE_MSG = 8;
    private static final int ROOM_SEND_RED_PACKAGE_MSG = 9;
    private static final int ROOM_ENJOY_MSG = 10;
    private static final int ROOM_PLAY_MUSIC_MSG = 11;
    private static final int ROOM_SHOW_GIFT_MSG = 12;
    private static final int ROOM_SHOW_INTER_MSG = 14;
    private static final int ROOM_LUCKY_POP = 16;
    private static final int ROOM_KICKOUT_MSG = 18;
    private static final int ROOM_UPMIC_MSG = 19;
    private static final int ROOM_UPMIC_AGREE_MSG = 20;
    private static final int ROOM_WHEEL_MSG = 22;
    private static final int ROOM_BOTTLE_MSG = 23;
    private static final int ROOM_CHARM_MSG = 24;
    private static final int ROOM_PK_MSG = 25;
    private static final int ROOM_ACTIVE_MSG = 26;

    /**
     * Bundle keys under which socket callbacks store their payloads; each handler case reads back
     * with the same key.
     */
    private static final String ROOM_CHAT_SEND_MESSAGE_TAG = "room_chat_send_message_tag";
    private static final String ROOM_CHAT_SEND_MESSAGE_ALL_TAG = "room_chat_send_message_all_tag";
    private static final String ROOM_SEAT_LIST_CHANGE_TAG = "room_seat_list_change_tag";
    private static final String ROOM_SEND_RED_PACKAGE_TAG = "room_send_red_package_tag";
    private static final String ROOM_ENJOY_TAG = "room_enjoy_tag";
    private static final String ROOM_PLAY_MUSIC_TAG = "room_play_music_tag";
    private static final String ROOM_SHOW_GIFT_TAG = "room_show_gift_tag";

    /**
     * Request codes for screens started from here. onActivityResult acts on KEY_MODIFY_ROOM,
     * BACKGROUND and KEY_UP_MC only when the result is RESULT_OK.
     */
    private static final int KEY_RED_PACKAGE_REQUEST_CODE = 101;
    private static final int KEY_MODIFY_ROOM_REQUEST_CODE = 102;
    private static final int KEY_LUCK_DRAW_REQUEST_CODE = 103;
    private static final int BACKGROUND_REQUEST_CODE = 105;
    private static final int KEY_UP_MC_REQUEST_CODE = 110;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.tv_pk_time)
    TextView tvPkTime;

    @BindView(R.id.tv_pk_left)
    TextView tvPkLeft;

    @BindView(R.id.tv_pk_right)
    TextView tvPkRight;

    /**
     * PK header row. showPkingData makes it visible on the first running update, and showPkResult
     * hides it again, which also marks PK mode as off.
     */
    @BindView(R.id.ll_pk_top)
    LinearLayout llPkTop;

    /**
     * Left team's share of the PK bar; showPkingData sets its width in pixels after clamping.
     */
    @BindView(R.id.ll_left_progress)
    LinearLayout llLeftProgress;

    /**
     * Right side of the PK bar; only the left bar's width is set in this class.
     */
    @BindView(R.id.ll_right_progress)
    LinearLayout llRightProgress;

    @BindView(R.id.iv_audition)
    ImageView ivAudition;

    /**
     * Room heat value from setRoomInfo. The enter-event case also uses it as a check that the
     * layout has been bound.
     */
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Follow button. Its current text decides whether a tap sends follow or unfollow, and
     * relationSuccess swaps it to an icon after a follow.
     */
    @BindView(R.id.tv_focus)
    TextView tvFocus;

    /**
     * Lock icon, visible when the room info reports isLock 1.
     */
    @BindView(R.id.iv_lock)
    ImageView iv_lock;

    @BindView(R.id.iv_bottom_chat)
    ImageView ivBottomChat;

    /**
     * Gift button. It loops the room_gift.svga animation decoded in doInitViews; onResume restarts
     * it and onStop and onDestroy stop it.
     */
    @BindView(R.id.iv_bottom_present)
    SVGAImageView ivBottomRedPresent;

    /**
     * Speaker mute toggle; setSpeakerMuteStatus swaps its icon.
     */
    @BindView(R.id.iv_bottom_mc)
    ImageView ivBottomMc;

    @BindView(R.id.iv_bottom_enjoy)
    ImageView ivBottomEnjoy;

    /**
     * Microphone toggle. updateBottomTools shows it only to a seated user, and setMicMuteStatus
     * dims it under super mute.
     */
    @BindView(R.id.iv_bottom_voice)
    ImageView ivBottomVoice;

    @BindView(R.id.iv_bottom_more)
    ImageView ivBottomMore;

    /**
     * Repeat-send bubble shown after a gift is sent. showGiftAgainPop drives it with a 3 s
     * progress ring.
     */
    @BindView(R.id.rl_lian_song)
    public RelativeLayout rl_lian_song;

    @BindView(R.id.lian_song_progress)
    CircleWithRedBoradeProgressBar lian_song_progress;

    @BindView(R.id.ll_mics)
    LinearLayout llMics;
    /**
     * Seat views 0 to 8. initVoiceChatManager stores them in sparseArray under these same indices
     * and tags their avatars with them.
     */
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

    /**
     * Chat list. Its adapter holds NewRoomManager's shared history list, so lines stored while no
     * screen was open appear here.
     */
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    /**
     * Overlay into which showNormalAnimation adds one flying NormalAnimationView per interaction.
     */
    @BindView(R.id.container)
    FrameLayout animationContainer;

    /**
     * Full-screen players for queued gift effects: VideoView for mp4, ImageView for png,
     * SVGAImageView for svga. onShowSVGA picks one by the file name.
     */
    @BindView(R.id.vv_full_animation)
    VideoView vv_full_animation;

    @BindView(R.id.full_img)
    ImageView full_img;

    @BindView(R.id.full_animation)
    SVGAImageView full_animation;

    /**
     * Plays a joining user's entrance effect from the URL in the enter event.
     */
    @BindView(R.id.enter_animation)
    SVGAImageView enter_animation;

    /**
     * Two horizontal gift banners that drain linkedBlockingQueueNormal in parallel, each taking
     * the head of the queue when it is free.
     */
    @BindView(R.id.horizontal_animaiton)
    HorizontalAnimationView horizontalAnimationView;

    @BindView(R.id.horizontal_animaiton2)
    HorizontalAnimationView horizontalAnimationView2;

    /**
     * Room background view. setRoomInfo loads the background URL; onResume starts and onDestroy
     * stops its animation.
     */
    @BindView(R.id.room_bg)
    RoomBgView roomBg;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * Grab-packet icon. It is shown while the normal red-packet queue holds packets, and a tap
     * claims the oldest one.
     */
    @BindView(R.id.iv_qiang)
    SVGAImageView ivQiang;

    /**
     * Top three charm avatars, filled by showContribute.
     */
    @BindView(R.id.iv_rank_1)
    ImageView iv_rank_1;

    @BindView(R.id.iv_rank_2)
    ImageView iv_rank_2;

    @BindView(R.id.iv_rank_3)
    ImageView iv_rank_3;

    /**
     * Shows the room master's avatar, and a tap opens the master's profile.
     */
    @BindView(R.id.iv_room_type)
    ImageView iv_room_type;

    @BindView(R.id.ID)
    TextView tv_ID;

    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;

    @BindView(R.id.iv_order)
    ImageView ivOrder;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.iv_room_more)
    ImageView ivRoomMore;

    /**
     * Noble entry icon; doInitViews picks its image from the saved language.
     */
    @BindView(R.id.iv_gui)
    ImageView iv_gui;

    @BindView(R.id.ll_hot)
    LinearLayout llHot;

    @BindView(R.id.ll_label)
    LinearLayout llLabel;

    /**
     * Lower and upper activity banners, fed by setActivityVisibility from entries with place 0 and
     * place 1.
     */
    @BindView(R.id.banner_active)
    MyBanner banner;

    @BindView(R.id.banner_active_up)
    MyBanner bannerUp;

    /**
     * Dot indicators of the two banners, rebuilt by createIndicator and createIndicatorUp.
     */
    @BindView(R.id.ll_point)
    LinearLayout ll_point;

    @BindView(R.id.ll_point_up)
    LinearLayout ll_point_up;

    /**
     * Take-seat button. pai_num shows the queue size on it, only to admins and the seat-0 user.
     */
    @BindView(R.id.rl_shangmai)
    RelativeLayout rl_shangmai;

    @BindView(R.id.pai_num)
    TextView pai_num;

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;

    @BindView(R.id.iv_center_label)
    ImageView ivCenterLabel;

    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.iv_bottom_message)
    ImageView iv_bottom_message;
    /**
     * Unread private-message badge. showUnreadNum sets it, and showMoreActionPop passes its text
     * to the bottom popup.
     */
    @BindView(R.id.iv_unread)
    TextView iv_unread;
    /**
     * Hint shown when new chat arrives while the list is scrolled up; a tap hides it and scrolls
     * to the end.
     */
    @BindView(R.id.tv_new_message)
    TextView tv_new_message;
    @BindView(R.id.jz_video)
    JzvdStd jz_video;
    /**
     * Containers of the two team seat groups. PK mode gives them backgrounds, inner padding and a
     * negative margin so they overlap.
     */
    @BindView(R.id.ll_left_pk_mics)
    LinearLayout ll_left_pk_mics;
    /**
     * Anchor for the default start point of interaction animations, used when the sender has no
     * seat.
     */
    @BindView(R.id.iv_center_bottom)
    ImageView iv_center_bottom;

    @BindView(R.id.iv_pk_center)
    ImageView iv_pk_center;

    @BindView(R.id.ll_right_pk_mics)
    LinearLayout ll_right_pk_mics;
    @BindView(R.id.iv_bottom_order)
    ImageView iv_bottom_order;

    /**
     * Copy of the room's isBanScreen flag, taken from setRoomInfo. With value 1, chat input, @
     * mentions and album sending are limited to the master, and chat input also to system users.
     */
    private int mIsBanScreen;
    AnimatorSet animSet;
    long lastSetTime;
    /**
     * addIndex is 0 when addMessage has no scroll runnable pending and 100 while one is pending.
     * tempIndex is 0 when the charm pass is idle and -1 while a seat lookup is running.
     */
    int addIndex, tempIndex;
    /**
     * FIFO of gifts waiting for a free horizontal banner slot. The gift handler case appends to it
     * and onShowHorizontalAnimation removes from the head.
     */
    private List<PresentAnimationInfo> linkedBlockingQueueNormal = new ArrayList<PresentAnimationInfo>();

    /**
     * One entry per chat message whose scroll tick is still due; the runnable in addMessage
     * removes one entry every 200 ms.
     */
    private List<SocketRoomChatBean> linkedRoomMessageWait = new ArrayList<>();
    private boolean isBlockRuning = false;

    /**
     * Image URLs of the lower and upper banners. Each setActivityVisibility call clears and
     * rebuilds them, and the dot indicators size themselves from them.
     */
    private List<String> mBannerUrl = new ArrayList<>();
    private List<String> mBannerUrlUp = new ArrayList<>();
    /**
     * Screen centre in pixels, filled on the first onResume and passed to each interaction
     * animation.
     */
    private Integer[] centerPosition;
    private int continuousFlag;
    BasePopupView radioMusicPopup;

    PopupWindow popWindow;

    /**
     * Main-thread handler that receives every socket event. The whole switch sits in one try
     * block, so a bad payload only prints a stack trace. Most cases return at once when
     * checkIsFinish is true; cases that produce chat lines store them in the manager's history
     * instead, so they are not lost.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case ROOM_ENTER_HANDLER_MSG:
                        // tvNumber is null before the layout is bound. The enter event is then
                        // dropped without adding anything to history.
                        if (tvNumber == null) {
                            return;
                        }
                        SocketRoomEnterBean enterBean = (SocketRoomEnterBean) msg.obj;
                        // The entry is turned into a chat item of message type 5. It carries the
                        // entrant's alias, role, badges, nameplate and icon, with the localized
                        // enter text as its message.
                        SocketRoomChatBean roomChatBean = new SocketRoomChatBean();
                        roomChatBean.setAlias(enterBean.getAlias());
                        roomChatBean.setRoomId(enterBean.getRoomId());
                        roomChatBean.setSex(enterBean.getSex());
                        roomChatBean.setUserId(enterBean.getUserId());
                        roomChatBean.setRole(enterBean.getRole());
                        roomChatBean.setMessage(getString(R.string.room_enter));
                        roomChatBean.setIsMember(enterBean.getIsMember());
                        roomChatBean.setVip(enterBean.getVip());
                        roomChatBean.setMessageType(5);
                        roomChatBean.setThumbIconURL(enterBean.getThumbIconURL());
                        roomChatBean.setNovice(enterBean.getNovice());
                        roomChatBean.setNameplate(enterBean.getNameplate());
                        // Once the activity is finishing, events still land in the shared chat
                        // history kept by NewRoomManager. A later RoomActivity built from that
                        // history then shows them.
                        if (checkIsFinish()) {
                            NewRoomManager.getInstance().getChatHistory().add(roomChatBean);
                        } else {
                            addMessage(roomChatBean);

                            // 播放用户进场动画
                            if (!TextUtils.isEmpty(enterBean.getEnterEffects())&&!DeviceUtil.isEmulator()) {
                                showEnterAnimation(enterBean);
                            }
                        }
                        break;
                    case ROOM_LEAVE_HANDLER_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        SocketRoomLeavel roomLeavel = (SocketRoomLeavel) msg.obj;
                        // The local user's own leave event is ignored.
                        if (roomLeavel.userId == UserCache.userId) {
                            return;
                        }
                        // Seats are reloaded from the server only when the leaving user held a
                        // seat. Ordinary audience departures cost no request.
                        for (int i = 0; i < NewRoomManager.getInstance().getMicIndexInfo().statusList.size(); i++) {
                            // Seat userId is a string that may be empty for a free seat, so the
                            // emptiness check must come before Long.parseLong.
                            if (!TextUtils.isEmpty(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).userId) && roomLeavel.userId == Long.parseLong(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(i).userId)) {
                                // Only the first matching seat triggers the reload; the break
                                // prevents a second request for the same user.
                                getPresenter().roomSeatList("" + roomLeavel.roomId); // 重载麦位
                                break;
                            }
                        }
                        break;
                    case ROOM_MASTER_CLOSE_HANDLER_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        // This dialog cannot be dismissed by back or by an outside touch.
                        // Confirming is the only way out.
                        mMasterExitRoomPopup = new XPopup.Builder(mContext) //禁止自动关闭
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public boolean onBackPressed(BasePopupView popupView) {
                                        return true;
                                    }
                                })
                                .dismissOnTouchOutside(false)
                                .asConfirm("", getString(R.string.room_exit_content), "", getString(R.string.room_quit_confirm), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The room manager is torn down first. onBackPressed then
                                        // runs 600 ms later; at that point isLive() is expected
                                        // false, so it does not float the room.
                                        NewRoomManager.getInstance().onDestroy();
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onBackPressed();
                                            }
                                        }, 600);
                                    }
                                }, null, false, R.layout.popup_room_exit2);
                        mMasterExitRoomPopup.show();
                        break;
                    case ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        // A queue change only triggers a fresh queue request; the list string sent
                        // by the socket is not read here.
                        getPresenter().getQueueMcList(roomId);
                        break;
                    case ROOM_CHAT_SEND_MESSAGE_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        // Only failed sends reach this case, and the server's message text is
                        // shown as a toast.
                        Bundle messageSendBundle = msg.getData();
                        if (messageSendBundle != null) {
                            ToastUtil.show(messageSendBundle.getString(ROOM_CHAT_SEND_MESSAGE_TAG));
                        }
                        break;
                    case ROOM_CHAT_SEND_MESSAGE_ALL_MSG:
                        // Broadcast chat lines need the list view. When it is null the line is
                        // dropped rather than stored in history.
                        if (rvChat == null) {
                            return;
                        }
                        Bundle messageAllSendBundle = msg.getData();
                        if (messageAllSendBundle != null) {
                            SocketRoomChatBean roomChatBeanAll = (SocketRoomChatBean) messageAllSendBundle.getSerializable(ROOM_CHAT_SEND_MESSAGE_ALL_TAG);
                            if (checkIsFinish()) {
                                NewRoomManager.getInstance().getChatHistory().add(roomChatBeanAll);
                            } else {
                                addMessage(roomChatBeanAll);
                            }
                        }
                        break;
                    case ROOM_ALL_MODIFY_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        // Any room-wide change is handled by fetching the full room info again
                        // through the presenter.
                        getPresenter().fetchRoomInfo(roomId);
                        break;
                    case ROOM_SEAT_LIST_CHANGE_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        // The seat-list string in the bundle is not read; the bundle only has to
                        // exist for a fresh seat-list request to go out.
                        Bundle seatChangeListBundle = msg.getData();
                        if (seatChangeListBundle != null) {
                            getPresenter().roomSeatList(roomId);
                        }
                        break;
                    case ROOM_SEND_RED_PACKAGE_MSG:
                        Bundle sendRedPackageBundle = msg.getData();
                        if (sendRedPackageBundle != null) {
                            SocketRoomRedPackageBean roomRedPackageBean = (SocketRoomRedPackageBean) sendRedPackageBundle.getSerializable(ROOM_SEND_RED_PACKAGE_TAG);
                            // rpMethod 0 goes to the normal red-packet queue shown by the grab
                            // icon. Any other value goes to the full-seat queue shown as a popup.
                            if (roomRedPackageBean.getRpMethod() == 0) {
                                NewRoomManager.getInstance().mRedPackageBeanList.add(roomRedPackageBean);
                            } else {
                                NewRoomManager.getInstance().mRedPackageBeanFullList.add(roomRedPackageBean);
                            }
                            // The packet is queued before the finish check, so packets that arrive
                            // while the screen is gone are still available on return.
                            if (checkIsFinish()) {
                                return;
                            }
                            // Each arrival restarts the grab icon while the normal queue holds
                            // packets; showQingSvga decodes the asset again every time.
                            if (ivQiang != null && NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                                showQingSvga();
                            }
                            // showQingPopup opens a new full-seat popup only when none is showing,
                            // so several queued packets are presented one after another.
                            if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                                showQingPopup(); // 显示全麦抢红包界面
                            }
                        }
                        break;
                    case ROOM_ENJOY_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        Bundle enjoyBundle = msg.getData();
                        if (enjoyBundle != null) {
                            SocketRoomEnjoyBean roomEnjoyBean = (SocketRoomEnjoyBean) enjoyBundle.getSerializable(ROOM_ENJOY_TAG);
                            // Expressions without a sender or with faceType 0 are dropped.
                            if (roomEnjoyBean == null || TextUtils.isEmpty(roomEnjoyBean.getUserId()) || roomEnjoyBean.getFaceType() == 0) {
                                return;
                            }
                            // The sender's seat index is looked up at display time from the
                            // manager's current seat list.
                            int indexMessage = NewRoomManager.getInstance().getIndexByAccount(roomEnjoyBean.getUserId());
                            // getIndexByAccount gives the sender's seat, and the expression plays
                            // on that MicView.
                            sparseArray.get(indexMessage).showEnjoy(getPresenter().getEnjoyBeans(), roomEnjoyBean); // 显示表情
                        }
                        break;
                    case ROOM_SHOW_GIFT_MSG:
                        Bundle giftBundle = msg.getData();
                        if (giftBundle != null) {
                            // The gift payload is the PresentAnimationInfo the socket callback put
                            // in the bundle.
                            PresentAnimationInfo presentAnimationInfoAll = (PresentAnimationInfo) giftBundle.getSerializable(ROOM_SHOW_GIFT_TAG);
                            // Gifts that arrive while finishing are stored as chat history only
                            // (type 6). Their animations and charm updates are not replayed later.
                            if (checkIsFinish()) {//显示消息
                                SocketRoomChatBean roomChatBeanGift = new SocketRoomChatBean();
                                roomChatBeanGift.setGiftInfo(presentAnimationInfoAll);
                                roomChatBeanGift.setMessageType(6);
                                NewRoomManager.getInstance().getChatHistory().add(roomChatBeanGift);
                            } else {
                                // The horizontal banner queue is fed for every gift. The
                                // full-screen effects below are skipped when the user has turned
                                // gift effects off.
                                linkedBlockingQueueNormal.add(presentAnimationInfoAll);
                                // Called on every gift so that a free banner slot starts at once;
                                // when both slots are busy the gift simply waits in the queue.
                                onShowHorizontalAnimation();
                                if(!SharedPreferenceUtil.getBoolean("gift_effect")){
                                    // A box animation plays as its own full-screen item. The info
                                    // is copied through JSON so that replacing dynamicPicture does
                                    // not change the original, which may still queue its own
                                    // dynamicPicture next.
                                    if (!TextUtils.isEmpty(presentAnimationInfoAll.boxAnimation)) {
                                        String dynamicPictureUrl = presentAnimationInfoAll.boxAnimation;
                                        PresentAnimationInfo deepCopy = (PresentAnimationInfo)JsonUtil.getBean( JsonUtil.getJson(presentAnimationInfoAll),PresentAnimationInfo.class);
                                        deepCopy.dynamicPicture = dynamicPictureUrl;
                                        presentManager.showPresentAnimation(deepCopy);
                                    }
                                    if (!TextUtils.isEmpty(presentAnimationInfoAll.dynamicPicture)) {  // 礼物带背景的全屏动画
                                        presentManager.showPresentAnimation(presentAnimationInfoAll);
                                    }
                                }
                                // The chat line and the charm updates happen whether or not
                                // full-screen effects are turned off.
                                addGiftMessage(presentAnimationInfoAll);
                            }
                        }
                        break;
                    case ROOM_SHOW_INTER_MSG:
                        if (checkIsFinish()) {
                            return;
                        }
                        if (msg.obj != null) {
                            SocketInteractionBean interactionBean = (SocketInteractionBean) msg.obj;
                            showNormalAnimation(interactionBean);
                        }
                        break;
                    case ROOM_KICKOUT_MSG:
                        // The flag is cleared so a kicked user's room is not treated as a restored
                        // session on the next launch.
                        hasSaveInstanceState = false;
                        finish();
                        break;
                    case ROOM_UPMIC_MSG: // 抱麦提示弹窗
                        if (checkIsFinish()) {
                            return;
                        }
                        SocketRoomUpMic upMic = (SocketRoomUpMic) msg.obj;
                        showQueryUpMic(upMic);
                        break;
                    case ROOM_UPMIC_AGREE_MSG: // 被抱麦上麦
                        if (checkIsFinish()) {
                            return;
                        }
                        SocketRoomUpMicAgree upMicAgree = (SocketRoomUpMicAgree) msg.obj;
                        // seatId -1 is sent as an empty string so the server picks the seat.
                        // Operation 2 is the up-mic request also used by the seat menu and the
                        // user popup.
                        getPresenter().upMcOrDownMc(upMicAgree.seatId != -1 ? String.valueOf(upMicAgree.seatId) : "", 2, String.valueOf(upMicAgree.targetUserId));
                        break;
                    case ROOM_WHEEL_MSG:
                        // Wheel results become chat items of type 82. Like plain chat, they are
                        // kept in history while the screen is finishing.
                        SocketRoomWheel socketRoomWheel = (SocketRoomWheel) msg.obj;
                        SocketRoomChatBean roomChatBeanGift = new SocketRoomChatBean();
                        roomChatBeanGift.setSocketRoomWheel(socketRoomWheel);
                        roomChatBeanGift.setMessageType(82);

                        if (checkIsFinish()) {
                            NewRoomManager.getInstance().getChatHistory().add(roomChatBeanGift);
                        } else {//显示消息
                            addMessage(roomChatBeanGift);
                        }
                        break;
                    case ROOM_BOTTLE_MSG:
                        // Bottle results become chat items of type 83, stored in history while
                        // finishing.
                        SocketRoomBottle socketRoomBottle = (SocketRoomBottle) msg.obj;
                        SocketRoomChatBean roomChatBeanBotLe = new SocketRoomChatBean();
                        roomChatBeanBotLe.setSocketRoomBottle(socketRoomBottle);
                        roomChatBeanBotLe.setMessageType(83);
                        if (checkIsFinish()) {
                            NewRoomManager.getInstance().getChatHistory().add(roomChatBeanBotLe);
                        } else {//显示消息
                            addMessage(roomChatBeanBotLe);
                        }
                        break;
                    case ROOM_CHARM_MSG:
                        if (checkIsFinish()) {
                            return;
                        }

                        // The index comes from setGiftCharmValue. -1 means the receiver was not on
                        // a seat, so only the queue entry is consumed.
                        int ii = (int) msg.obj;
                        if (ii > -1) {
                            sparseArray.get(ii).setCharm(receiversTemp.get(0).charm);
                            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(ii).charm = receiversTemp.get(0).charm;
                            sparseArray.get(ii).setCharm(receiversTemp.get(0).charm);
                        }
                        // Always pop the head, whether or not a seat matched. Otherwise
                        // setGiftCharmValue would loop on the same receiver forever.
                        receiversTemp.remove(0);
                        // Passing true continues the drain with the next queued receiver. The
                        // chain stops when receiversTemp is empty.
                        setGiftCharmValue(true);
                        break;
                    case ROOM_PK_MSG:
                        if (checkIsFinish()) {
                            return;
                        }

                        // The PK payload decides between the running view and the result view.
                        SocketPkInfo pkInfo = (SocketPkInfo) msg.obj;
                        // pkStatus 1 means the PK is running: its info is kept on the presenter
                        // and the bar is updated. Any other status clears it and shows the result.
                        if (pkInfo.pkStatus == 1) {
                            getPresenter().pkInfo = pkInfo;
                            showPkingData(pkInfo);
                        } else {
                            getPresenter().pkInfo = null;
                            showPkResult(pkInfo);
                        }
                        break;
                    case ROOM_ACTIVE_MSG:
                        if (checkIsFinish()) {
                            return;
                        }

                        int billie = (int) msg.obj;
                        // The value is only pushed into the active-reward popup when that popup is
                        // open.
                        if (mRoomActivePopup != null && mRoomActivePopup.isShowing()) {
                            mRoomActivePopup.setBillie(billie);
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
     * Holds the nine seat views, keyed by seat index 0 to 8, filled in initVoiceChatManager.
     */
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);
    /**
     * Audio permissions that must all be granted before joinChannel joins the RTC channel;
     * otherwise the token waits in agoraToken.
     */
    private String[] mPermission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    /**
     * Kept so relationSuccess can call fetchBanner on it while it is showing.
     */
    RoomManagerPopup mRoomManagerPopup;
    /**
     * Created once by showRoomInputTextDialog and reused; sendText reads its edit field to hide
     * the keyboard.
     */
    private RoomInputTextDialog roomInputTextDialog;
    /**
     * Created once and reused; onStart asks it to reload its data.
     */
    private RoomMusicPopup roomMusicPopup;
    /**
     * Created once and reused; updateMcQueue refreshes it while it shows.
     */
    private RoomQueueMcPopup roomQueueMcPopup;
    /**
     * setRoomInfo, updateSeatList and the audio-mixing callback dismiss this popup while it shows.
     */
    private BasePopupView mMusicPopup;
    private ConfirmPopupView mMasterExitRoomPopup;
    /**
     * Overlay permission dialog, created on first use in showOverlayDialog and reused.
     */
    private OverlyDialog mOverlyDialog;
    /**
     * FIFO of gift receivers whose charm value still has to be written to their seat.
     */
    public List<ESRoomUserInfo> receiversTemp = new ArrayList<>();
    /**
     * Chat row positions, as strings, whose animations pauseAnimation stopped. onResume notifies
     * those rows again and clears the list.
     */
    public List<String> animationListPosTemp = new ArrayList<>();
    /**
     * Queue of full-screen gift effects. It hands the next item to onShowSVGA and waits for
     * setShowing(false) and poll() before showing another.
     */
    private PresentAnimationManager presentManager;
    /**
     * Room id as a decimal string built from an int extra; onSaveInstanceState, showShareDialog
     * and onActivityResult parse it back with Integer.parseInt.
     */
    private String roomId;
    /**
     * RTC token kept when audio permissions are missing; the result for permission request 1 joins
     * with it, and the join callbacks check that it is set.
     */
    String agoraToken;
    private RoomRankPopup mRoomRankPopup;
    private RoomChatListPopup mRoomChatListPopup;
    RoomActionBottomPopup mRoomActionBottomPopup;
    private RoomEnjoyDialog mRoomEnjoyDialog;
    RoomEffectDialog mRoomEffectDialog;
    private RoomChatPopup mRoomChatPopup;
    /**
     * Built once and reused across opens. findViewById forwards the viewpager and gift_content ids
     * to it while it shows.
     */
    public RoomGiftPopup mRoomGiftPopup;
    private RoomChatAdapter mRoomChatAdapter;
    public LinearLayoutManager linearLayoutManager;
    private RoomWheelPopup roomWheelPopup;
    private RoomBottlePopup roomBottlePopup;
    RoomBottleRankPopup mRoomBottleRankPopup;
    RoomBottleRankPopupNew mRoomBottleRankPopupNew;
    RoomActivePopup mRoomActivePopup;
    RoomRedPacketPopup roomRedPacketPopup;
    RoomPKPopup mRoomPKPopup;
    RoomOrderSetPopup mRoomOrderSetPopup;
    RoomStarPopup mRoomStarPopup;
    RoomStarAwardPopup mRoomStarAwardPopup;
    RoomStarRankPopup mRoomStarRankPopup;
    ConfirmNoTitleDialog mConfirmDialog;
    RoomTreasurePopup mRoomTreasurePopup;
    private SocketRoomRedPackageBean showRedPacket;
    /**
     * Set after the first setRoomInfo and by clearHistory. It keeps the notice line and the seed
     * messages from being added again.
     */
    boolean hasAddActive;

    /**
     * Top-up popup; payment deep links and UpdateWheelEvent refresh its user data while it shows.
     */
    RoomCrashPopup roomCrashPopup;
    ConfirmNoTitleDialog mConfirmNoTitleDialog;
    /**
     * Static, so it survives the activity instance. It is set in onSaveInstanceState and read by
     * the next parseIntent to rebuild a restored room as "back" instead of re-entering. Every
     * deliberate exit clears it.
     */
    static boolean hasSaveInstanceState;

    /**
     * Result popup of the last PK; a new one is only created when this one is not showing.
     */
    RoomPKResultPopup roomPKResultPopup;
    RoomVipPopup mRoomVipPopup;
    /**
     * True only while a repeat-send tap is running; the progress end callback hides the bubble
     * only when it is false.
     */
    public boolean isShow = false;

    /**
     * Called once from doInitViews, before anything reads back, open or roomId.
     */
    private void parseIntent(Intent intent) {
        // roomId becomes "-1" when the extra is missing. That value is still handed to
        // NewRoomManager.
        roomId = String.valueOf(intent.getIntExtra(EXTRA_ROOM_ID, -1));
        showRedPacket = (SocketRoomRedPackageBean) intent.getSerializableExtra(EXTRA_SHOW_REPACK);
        // After a state save, the intent extras are ignored. The screen returns to a live room
        // (back=true, open=false), and the flag is consumed once.
        if (!hasSaveInstanceState) {
            back = intent.getBooleanExtra(EXTRA_BACK, false);
            open = intent.getBooleanExtra(EXTRA_OPEN, false);
        } else {
            hasSaveInstanceState=false;
            back = true;
            open = false;
        }
        // Returning to a room that is no longer live shuts down the service, quits the room and
        // restarts from the splash screen after 2 s.
        if (back) {
            if (!NewRoomManager.getInstance().isLive()){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.getInstance().stopWhiteService();
                        NewRoomManager.getInstance().quitRoom();
                        finish();
                        getPresenter().jump_to(SplashActivity.class);
                    }
                },2000);
            }
        }
        // The manager receives the id on every path, including the back path, so its room id
        // matches this screen.
        NewRoomManager.getInstance().setRoomId(String.valueOf(roomId));
    }

    /**
     * A deep link returning to this instance lands here. setIntent keeps getIntent current, but
     * parseIntent is not run again, so the room itself does not change.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Uri originalUri = intent.getData();

        // Payment results come back as a deep link whose payCode query parameter carries the
        // result: "2" is success and "1" is cancel. Any other value, null included, is shown as
        // success with the code appended.
        if (originalUri != null) {

            String payCode = originalUri.getQueryParameter("payCode");

            Log.e(TAG, "payCode:" + payCode);

            if (payCode != null && payCode.equals("2")) {
                ToastUtil.show(getString(R.string.vip_pay_success));
                // Refreshes the user's data in the open top-up popup after a successful payment.
                if (roomCrashPopup != null && roomCrashPopup.isShowing()) {
                    roomCrashPopup.getUserData();
                }
            } else if (payCode != null && payCode.equals("1")) {
                ToastUtil.show(getString(R.string.vip_pay_cancel));
            } else {
                ToastUtil.show(getString(R.string.vip_pay_success) + " (" + payCode + ")");
            }
        }
    }

    /**
     * On UpdateWheelEvent, the open top-up popup reloads its user data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateWheelEvent(UpdateWheelEvent event) {
        if (roomCrashPopup != null && roomCrashPopup.isShowing()) {
            roomCrashPopup.getUserData();
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy. The progress spinner shown here
     * is hidden by setRoomInfo or by onPause.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // roomId must parse as an int here. parseIntent always makes it a decimal string from
        // getIntExtra.
        outState.putInt(EXTRA_ROOM_ID, Integer.parseInt(roomId));
        outState.putBoolean(EXTRA_OPEN, false);
        outState.putBoolean(EXTRA_BACK, true);
        // Marks the next creation as a restore; parseIntent reads this static flag.
        hasSaveInstanceState = true;
        Log.e("room==>onSaveInstanceState","保存状态roomId==>"+roomId+"EXTRA_BACK==>"+true);
    }

    /**
     * Rebuilds roomId from the saved int and forces returning-room mode, matching what
     * onSaveInstanceState stored.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        roomId = String.valueOf( savedInstanceState.getInt(EXTRA_ROOM_ID));
        back = true;
        open = false;
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_room_new);
        ButterKnife.bind(this);
        // Without a logged-in user id the screen closes right after the layout is bound.
        if (UserCache.userId == 0) {
            finish();
        }
    }

    /**
     * True when the activity is finishing or destroyed (destroyed is only checked on API 17+).
     * Handler events use it to avoid touching views that are being torn down.
     */
    private boolean checkIsFinish() {
        if (mContext == null) {
            return true;
        }
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) mContext).isDestroyed()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showPkingData(SocketPkInfo pkInfo) {
        // Layout changes for PK mode are applied only on the first running update. The countdown
        // also starts then, so later updates only refresh the scores and the bar.
        if (llPkTop.getVisibility() == View.GONE) {
            llPkTop.setVisibility(View.VISIBLE);
            ll_left_pk_mics.setBackgroundResource(R.drawable.pk_bg_left_room);
            ll_right_pk_mics.setBackgroundResource(R.drawable.pk_bg_right_room);
            iv_pk_center.setVisibility(View.VISIBLE);
            ll_left_pk_mics.setPadding(0, 0, PXUtil.dip2px(20), 0);
            ll_right_pk_mics.setPadding(PXUtil.dip2px(20), 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_right_pk_mics.getLayoutParams();
            // A negative margin pulls the right team's seats 20 dp under the left block, so the
            // two padded backgrounds meet in the middle.
            layoutParams.leftMargin = -PXUtil.dip2px(20);
            ll_right_pk_mics.setLayoutParams(layoutParams);
            showCountTimer(pkInfo.remainingTime);
        }
        // The labels show the raw team totals; the bar width below is derived from the same two
        // numbers.
        tvPkLeft.setText(String.valueOf(pkInfo.teamA));
        tvPkRight.setText(String.valueOf(pkInfo.teamB));

        // The score labels are measured with UNSPECIFIED specs to get their natural text width
        // before they are laid out.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tvPkLeft.measure(w, h);
        int widthLeft = tvPkLeft.getMeasuredWidth();

        w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tvPkRight.measure(w, h);
        int widthRight = tvPkRight.getMeasuredWidth();

        // The left bar is at least its label width minus 25 dp. Free space is the screen minus 60
        // dp and both label widths.
        int leftMin = widthLeft - PXUtil.dip2px(25);
        int leftMax = ScreenUtils.getScreenWidth(RoomActivity.this) - PXUtil.dip2px(60) - widthLeft - widthRight;

        // If both teams score 0, total is 0 and teamA/total is NaN. That case takes the
        // equal-score branch below, so the NaN is never used.
        long total = pkInfo.teamA + pkInfo.teamB;
        double percentLeft = pkInfo.teamA * 1.0 / total;
        long percentRight = pkInfo.teamB;

        // percentLeft first holds teamA's share of the total and is then scaled to the free width.
        // Example: teamA 30, teamB 70 and leftMax 600 px give 0.3 * 600 = 180 px before clamping.
        percentLeft = percentLeft * leftMax;
        if (pkInfo.teamA == pkInfo.teamB) {
            // Equal scores put the split at half the free width plus the minimum, minus 7 dp.
            // Example: leftMax 600 px, leftMin 40 px, 7 dp = 21 px gives 300 + 40 - 21 = 319 px.
            percentLeft = leftMax / 2 + leftMin - PXUtil.dip2px(7);
        } else {
            // Unequal scores are clamped so the bar never falls below its label and stops 14 dp
            // short of the full free width.
            if (percentLeft < leftMin) {
                percentLeft = leftMin;
            }
            // Example of the upper clamp: leftMax 600 px, leftMin 40 px, 14 dp = 42 px. A raw 580
            // px is at least 558, so the width becomes 600 + 40 - 42 = 598 px.
            if (percentLeft >= leftMax - PXUtil.dip2px(14)) {
                percentLeft = leftMax + leftMin - PXUtil.dip2px(14);
            }
        }
        ViewGroup.LayoutParams textParam = llLeftProgress.getLayoutParams();
        // The double is truncated to whole pixels; only the left bar's width is written.
        textParam.width = (int) percentLeft;
        llLeftProgress.setLayoutParams(textParam);
    }

    /**
     * Undoes every layout change showPkingData makes on its first update. Because llPkTop becomes
     * GONE, the next running update sets PK mode up again and restarts the countdown.
     */
    private void showPkResult(SocketPkInfo pkInfo) {
        ll_left_pk_mics.setBackgroundResource(R.color.transparent);
        ll_right_pk_mics.setBackgroundResource(R.color.transparent);
        llPkTop.setVisibility(View.GONE);
        iv_pk_center.setVisibility(View.GONE);
        ll_left_pk_mics.setPadding(0, 0, 0, 0);
        ll_right_pk_mics.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_right_pk_mics.getLayoutParams();
        layoutParams.leftMargin = PXUtil.dip2px(0);
        ll_right_pk_mics.setLayoutParams(layoutParams);

        // The PK info popup closes so the result popup is the only PK view on screen.
        if (mRoomPKPopup != null && mRoomPKPopup.isShowing()) {
            mRoomPKPopup.dismiss();
        }
        // Only one result popup is shown at a time. The PK countdown is stopped only when a new
        // result popup opens.
        if (roomPKResultPopup == null || !roomPKResultPopup.isShowing()) {
            roomPKResultPopup = new RoomPKResultPopup(RoomActivity.this, pkInfo);
            roomPKResultPopup.showPopupWindow();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    /**
     * Grab-packet icon animation; mParser must already be created in doInitViews.
     */
    @Override
    public void showQingSvga() {
        // The icon becomes visible before decoding finishes, and the asset is decoded again on
        // each call.
        ivQiang.setVisibility(View.VISIBLE);
        // With clears-after-stop on, stopping the animation leaves no frame drawn, so hideQingSvga
        // leaves a blank, hidden view.
        ivQiang.setClearsAfterStop(true);
        try {
            mParser.decodeFromAssets("qianghongbao.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (ivQiang != null) {
                        ivQiang.setVideoItem(videoItem);
                        ivQiang.startAnimation();
                        // Jumps back to frame 0 and keeps playing, so a repeat call restarts the
                        // loop from the start.
                        ivQiang.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    Logger.d("SVGA动画显示错误");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from resetRedData once the normal packet queue is empty.
     */
    private void hideQingSvga() {
        if (ivQiang != null) {
            ivQiang.stopAnimation(true);
            ivQiang.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the gift line to chat, then queues its receivers for charm updates.
     */
    private void addGiftMessage(PresentAnimationInfo gift) {
        // 显示消息
        SocketRoomChatBean roomChatBeanGift = new SocketRoomChatBean();
        roomChatBeanGift.setGiftInfo(gift);
        roomChatBeanGift.setMessageType(6);
        addMessage(roomChatBeanGift);
        // A gift may list several receivers; setGiftCharmValue writes each one to its seat in
        // turn.
        receiversTemp.addAll(gift.receivers); // 添加到队列
        // false means a pass starts only when none is running; a running pass picks these
        // receivers up later.
        setGiftCharmValue(false);
    }

    /**
     * 设置魅力值
     */
    private void setGiftCharmValue(boolean consume) {
        // Drains receiversTemp one receiver at a time. An empty queue resets tempIndex to 0, which
        // marks the charm pass as idle so the next gift can start one.
        if (receiversTemp.size() == 0) {
            tempIndex = 0;
            return;
        }
        // tempIndex == -1 means a lookup is already in flight, so a new gift only appends
        // receivers. The handler calls back with consume=true to take the next entry even while
        // the flag is -1.
        if (tempIndex == 0 || consume) {
            tempIndex = -1;
            // The seat search runs off the main thread. It reports back through mHandler with
            // ROOM_CHARM_MSG, whose obj is the seat index, or -1 when the receiver holds no seat.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The scan walks all nine seat views and compares each seated user id, parsed
                    // as a long, with the head receiver's id. Example: receivers [A in seat 3, B
                    // unseated] send 3 for A; the handler writes A's charm and calls back with
                    // true, then the scan for B sends -1 and the queue empties.
                    for (int i = 0; i < sparseArray.size(); i++) {
                        // The empty check must come first because a free seat's user id string can
                        // be empty and would fail Long.parseLong.
                        if (sparseArray.get(i).getStatus() != null && !TextUtils.isEmpty(sparseArray.get(i).getStatus().userId) && receiversTemp.get(0).userId == Long.parseLong(sparseArray.get(i).getStatus().userId)) {
                            // 找到了麦位
                            Message msg = Message.obtain();
                            msg.what = ROOM_CHARM_MSG;
                            msg.obj = i;
                            mHandler.sendMessage(msg);
                            return;
                        }
                    }
                    Message msg = Message.obtain();
                    msg.what = ROOM_CHARM_MSG;
                    msg.obj = -1;
                    mHandler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * Plays the entrant's SVGA effect from its URL and hides the view when the effect ends or
     * fails to load.
     */
    private void showEnterAnimation(SocketRoomEnterBean enterBean) {
        try {
            if (!TextUtils.isEmpty(enterBean.getEnterEffects())){
                enter_animation.setClearsAfterStop(true);
                // The file is fetched and parsed asynchronously. A malformed URL throws before any
                // request and is only printed.
                mParser.decodeFromURL(new URL(enterBean.getEnterEffects()), new SVGAParser.ParseCompletion() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (enter_animation != null) {
                            enter_animation.setVisibility(View.VISIBLE);
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            enter_animation.setImageDrawable(drawable);
                            enter_animation.startAnimation();
                        }
                        // The callback is set after playback starts. onFinished hides the view and
                        // stops it with a clear, so the next entrant starts from a blank view.
                        enter_animation.setCallback(new SVGACallback() {
                            @Override
                            public void onStep(int i, double v) {

                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onFinished() {
                                if (enter_animation != null) {
                                    enter_animation.setVisibility(View.GONE);
                                    enter_animation.stopAnimation(true);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        if (enter_animation != null) {
                            enter_animation.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the window coordinates of iv_center_bottom's centre. Example: a 40 by 40 px view at
     * (500, 1800) gives (520, 1820).
     */
    @NonNull
    private Integer[] getDefaultStartPosition() {
        int[] startPoint = {0, 0};
        iv_center_bottom.getLocationInWindow(startPoint);
        Integer[] animatPoint = {0, 0};
        animatPoint[0] = startPoint[0] + iv_center_bottom.getWidth() / 2;
        animatPoint[1] = startPoint[1] + iv_center_bottom.getHeight() / 2;
        return animatPoint;
    }

    /**
     * Flies an interaction effect from the sender's seat, or the bottom centre, to the receiver's
     * seat. The end effect plays on the receiver 1 s later.
     */
    private void showNormalAnimation(final SocketInteractionBean interactionBean) {
        Integer[] startLocation = getDefaultStartPosition(); // 默认中心点过渡
        // Seat indices are looked up when the event is shown and stored back on the bean; the
        // delayed runnable below reads receiverMicIndex from it.
        interactionBean.senderMicIndex = NewRoomManager.getInstance().getIndexByAccount(String.valueOf(interactionBean.fromUserId));
        interactionBean.receiverMicIndex = NewRoomManager.getInstance().getIndexByAccount(String.valueOf(interactionBean.toUserId));

        NormalAnimationView mNormalAnimationView = new NormalAnimationView(mContext);
        mNormalAnimationView.setVisibility(View.GONE);
        // Each flying view is a 100 dp square inside the overlay container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(PXUtil.dip2px(100), PXUtil.dip2px(100));
        animationContainer.addView(mNormalAnimationView, layoutParams);
        // The status bar height is passed to showAnimation along with window positions measured
        // from the top of the window.
        int statusHeight = ScreenUtils.getStatusHeight(mNormalAnimationView.getContext());

        // 发送人在麦上时从其座位开始
        if (interactionBean.getSenderMicIndex() >= 0) {
            Integer[] position = sparseArray.get(interactionBean.getSenderMicIndex()).getAvatarPosition();
            startLocation[0] = position[0];
            startLocation[1] = position[1];
        }

        // 有发送人就播放 到座位的过渡动画
        Integer[] endLocation = sparseArray.get(interactionBean.receiverMicIndex).getAvatarPosition();
        String animationResource = interactionBean.moveAnimToLeft;
        String showAnimationId = interactionBean.endAnimToLeft;

        // 根据情况选择角度动画
        if (endLocation[0] > startLocation[0]) {
            animationResource = interactionBean.moveAnimToRight;
            showAnimationId = interactionBean.endAnimToRight;
        }

        // The move takes half of NORMAL_ANIMATION_DURATION, and centerPosition is passed as the
        // mid-point.
        mNormalAnimationView.showAnimation(animationResource, showAnimationId, startLocation, endLocation, centerPosition, NormalAnimationView.NORMAL_ANIMATION_DURATION / 2, statusHeight);
        // Each interaction adds its own view to animationContainer, and it removes itself when the
        // animation ends.
        mNormalAnimationView.setAnimationCallback(() -> animationContainer.removeView(mNormalAnimationView));
        String finalShowAnimationId = showAnimationId;
        // The end effect is timed by a fixed 1 s delay, separate from the move duration above.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sparseArray.get(interactionBean.receiverMicIndex).showSvgaInterAction(finalShowAnimationId);
            }
        }, 1000);
    }

    /**
     * Lays the room out under a transparent status bar.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void doInitViews() {
        Logger.d("doInitViews==>");
        // Order matters: parseIntent sets back, open and roomId, and the manager, adapter and
        // socket setup below all read them.
        parseIntent(getIntent());
        // inRoom true tells pauseAnimation to keep seat animations on a pause instead of releasing
        // them.
        NewRoomManager.getInstance().setInRoom(true);
        NewRoomManager.getInstance().init(this);
        NewRoomManager.getInstance().setMicStatusListener(this);
        // This activity receives RTC callbacks such as onJoinChannelSuccess and
        // onAudioVolumeIndication; onDestroy removes it again.
        NewRoomManager.getInstance().worker().eventHandler().addEventHandler(this);
        // Closes the screen when no stored user id exists, because UserCache.userId is parsed from
        // it next.
        if (TextUtils.isEmpty(SharedPreferenceUtils.getInstance(mContext).getString("user_id"))) {
            finish();
            return;
        }
        // Restores the cached user id and token from preferences on every entry, so a recreated
        // process still has them.
        UserCache.userId = Integer.parseInt(SharedPreferenceUtils.getInstance(mContext).getString("user_id"));
        UserCache.mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        // Seat views are registered before the adapter and the socket listener, so events handled
        // after initRoomWebSocket find sparseArray filled.
        initVoiceChatManager();

        initPresentManager();
        initAdapter();

        // Sends the enter or open broadcast and installs the room listener. Without an open socket
        // the activity finishes instead.
        initRoomWebSocket();

        // The parser must exist before any socket event can reach showQingSvga, showEnterAnimation
        // or onShowSVGA.
        mParser = new SVGAParser(this);
        mParser.decodeFromAssets("room_gift.svga", new SVGAParser.ParseCompletion() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                if (ivBottomRedPresent != null) {
                    ivBottomRedPresent.setVideoItem(videoItem);
                    ivBottomRedPresent.startAnimation();
                    ivBottomRedPresent.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {
            }
        });

        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) false means the list is at its bottom. New messages then
                // auto-scroll and the "new message" hint is hidden.
                if (!rvChat.canScrollVertically(1)) {
                    rvChatInDown = true;
                    tv_new_message.setVisibility(View.GONE);
                } else {
                    // Until the user has touched the list, onScrollStateChanged is still false.
                    // Programmatic scrolls are then treated as "at bottom", so auto-scroll keeps
                    // working.
                    if (onScrollStateChanged) {
                        rvChatInDown = false;
                    } else {
                        rvChatInDown = true;
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This latches true after the first user-driven scroll and is never reset here.
                onScrollStateChanged = true;
            }
        });

        // The noble-entry icon switches by the saved language; any value containing "zh" uses the
        // Chinese image.
        iv_gui.setImageResource(SharedPreferenceUtil.getString("key_language").contains("zh")? R.mipmap.room_guizu_ic:R.mipmap.room_guizu_ic_en);
    }

    /**
     * Reads back, which parseIntent sets, to choose between a fresh entry and a return.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // A fresh entry marks the room live and requests an RTC token, which arrives later in
        // joinChannel. Returning to a room only restores the mute icons from the manager.
        if (!back) {
            Logger.d("进入房间");
            NewRoomManager.getInstance().setLive(true);
            getPresenter().createToken();
        } else {
            Logger.d("回到房间");
            setMicMuteStatus(NewRoomManager.getInstance().isMicMute());
            setSpeakerMuteStatus(NewRoomManager.getInstance().isSpeakerMute());
        }
    }

    private void initAdapter() {
        // Initial system messages are seeded only on a fresh entry with empty history, and only
        // once per activity.
        if (NewRoomManager.getInstance().getChatHistory().isEmpty() && !back && !hasAddActive) {
            NewRoomManager.getInstance().addChatHistory(ChatRoomManager.getInitMessages(String.valueOf(roomId), getString(R.string.room_room_agreement_info)));
        }

        // The adapter shares the manager's chat history list, so messages stored while the screen
        // was gone show on return.
        mRoomChatAdapter = new RoomChatAdapter(this, NewRoomManager.getInstance().getChatHistory());
        linearLayoutManager = new LinearLayoutManager(RoomActivity.this);
        rvChat.setLayoutManager(linearLayoutManager);
        rvChat.setAdapter(mRoomChatAdapter);
        scrollToBottom();
    }

    /**
     * The presenter receives this activity twice, as its context and as its IViewRoom callback
     * target.
     */
    @Override
    public void doSetPresenter() {
        setPresenter(new RoomPresenter(this, this));
    }

    /**
     * 初始化礼物管理类
     */
    private void initPresentManager() {
        // A new manager per activity; its show callbacks come back to onShowSVGA.
        presentManager = new PresentAnimationManager();
        presentManager.setPresentShowListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screen centre, computed once. It is the mid-point used by interaction animations.
        if (centerPosition == null) {
            centerPosition = DeviceUtil.getScreenSize();
            centerPosition[0] /= 2;
            centerPosition[1] /= 2;
        }

        // An open gift popup reloads the user data each time the screen resumes.
        if (mRoomGiftPopup != null && mRoomGiftPopup.isShowing()) {
            mRoomGiftPopup.getUserData();
        }
        if (banner != null) {
            banner.startAutoPlay();
        }
        if (roomBg != null) {
            roomBg.startAnimation();
        }
        if (ivBottomRedPresent != null) {
            ivBottomRedPresent.startAnimation();
        }

        // Every seat view restarts its animations after a pause.
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.get(i).startAnimation();
        }

        // An open treasure popup reloads its page on resume.
        if (mRoomTreasurePopup != null && mRoomTreasurePopup.isShowing()) {
            mRoomTreasurePopup.reloadUrl();
        }

        // A room that is neither live nor has an id cannot be shown, so the screen closes.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }

        try {
            if (mRoomChatAdapter != null) {
                // false lets the adapter run row animations again before the saved rows are
                // rebound.
                mRoomChatAdapter.stopAnimation = false;
                // Restarts chat rows whose animations were paused in pauseAnimation, then forgets
                // them.
                if (animationListPosTemp.size() > 0) {
                    for (int i = 0; i < animationListPosTemp.size(); i++) {
                        mRoomChatAdapter.notifyItemChanged(Integer.parseInt(animationListPosTemp.get(i)), animationListPosTemp.get(i));
                    }
                    animationListPosTemp.clear();
                }
            }
        } catch (Exception rv) {
            rv.printStackTrace();
        }
    }

    /**
     * Hiding the progress here means the spinner from onCreate never outlasts the first pause.
     */
    @Override
    public void onPause() {
        Logger.d("RoomActivity---onPause");
        super.onPause();
        hideProgress();
        pauseAnimation();
    }

    /**
     * Stops chat-row and seat animations. The positions are saved so onResume can restart them.
     */
    private void pauseAnimation() {
        //所有动画在此停止
        try {
            if (mRoomChatAdapter != null) {
                mRoomChatAdapter.stopAnimation = true;
                // Positions are copied only when the adapter has animating rows and history is not
                // empty; otherwise animationListPosTemp keeps its previous contents.
                if (mRoomChatAdapter.animationListPos.size() > 0 && NewRoomManager.getInstance().getChatHistory().size() > 0) {
                    animationListPosTemp = new ArrayList<>();
                    animationListPosTemp.addAll(mRoomChatAdapter.animationListPos);
                    for (int i = 0; i < animationListPosTemp.size(); i++) {
                        // Each notify carries the position string as its payload, so that row is
                        // rebound while stopAnimation is true.
                        mRoomChatAdapter.notifyItemChanged(Integer.parseInt(animationListPosTemp.get(i)), animationListPosTemp.get(i));
                    }
                }

                for (int i = 0; i < sparseArray.size(); i++) {
                    // Seat animations are released fully only once the user has left the room; a
                    // plain pause keeps them.
                    sparseArray.get(i).stopAllAnimation(!NewRoomManager.getInstance().isInRoom());
                }
            }
        } catch (Exception rv) {
            rv.printStackTrace();
        }
    }

    /**
     * Rebinds every seat from the given list, unlike updateSeatList, which skips seats whose data
     * has not changed.
     */
    @Override
    public void updateMicView(MicIndexInfo micIndexInfo) {
        try {
            Logger.d("更新麦序UI");
            for (int i = 0; i < micIndexInfo.statusList.size(); i++) {
                // The seatId of each status is rewritten to its list index, so seat ids always
                // match the MicView keys.
                micIndexInfo.statusList.get(i).seatId = String.valueOf(i);
            }
            for (int i = 0; i < micIndexInfo.statusList.size(); i++) {
                sparseArray.get(i).setUserData(micIndexInfo.statusList.get(i));
            }

            // Recomputes the local user's seat, -1 when not seated. The voice button and the
            // expression popup read it.
            NewRoomManager.getInstance().setCurrentIndex(NewRoomManager.getInstance().getIndexByAccount(String.valueOf(UserCache.userId)));
        } catch (Exception rv) {
            rv.printStackTrace();
        }
    }

    /**
     * Shows or hides the mic toggle from the manager's current seat index.
     */
    @Override
    public void updateBottomTools() {
        try {
            // The mic toggle is shown only to a user who holds a seat.
            if (NewRoomManager.getInstance().getCurrentIndex() == -1) {
                ivBottomVoice.setVisibility(View.GONE);
            } else {
                ivBottomVoice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared click listener of the nine avatars. The tag set in initVoiceChatManager gives the
     * seat index.
     */
    private final View.OnClickListener micIndexListener = view -> {
        int index = (int) view.getTag();
        MicView theMicView = sparseArray.get(index);
        Logger.d("麦序下标" + index);
        // An empty seat has no user on it; a taken seat goes to the profile branch below.
        if (theMicView.isEmpty()) {
            // Masters, managers, system users and the user in seat 0 get the seat admin menu.
            // Everyone else takes the seat directly if it is unlocked and they are not seated yet.
            if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem() || NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
                showEmptyMicDialog(theMicView, index, theMicView.isMuted() ? 1 : 0, theMicView.isLock() ? 1 : 0);
            } else {
                // An unlocked seat is taken through NewRoomManager.takeMic only when the user is
                // not already seated; a locked seat shows a toast instead.
                if (UserRoleUtil.isNormal()) {
                    if (!theMicView.isLock()) {
                        if (!NewRoomManager.getInstance().isOnMic()) {
                            NewRoomManager.getInstance().takeMic(index);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.room_seat_closed));
                    }
                } else {
                    if (!theMicView.isLock()) {
                        if (!NewRoomManager.getInstance().isOnMic()) {
                            NewRoomManager.getInstance().takeMic(index);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.room_seat_closed));
                    }
                }
            }
        } else {
            // A taken seat opens that user's profile popup.
            getPresenter().roomUserInfo(String.valueOf(theMicView.getId()));
        }
    };

    private void initVoiceChatManager() {
        ViewGroup.LayoutParams layoutParams = mic0.getLayoutParams();
        // Only mic0's width is set, to a quarter of the screen; the other seats keep their layout
        // widths.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 4;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mic0.setLayoutParams(layoutParams);

        sparseArray.put(0, mic0);
        sparseArray.put(1, mic1);
        sparseArray.put(2, mic2);
        sparseArray.put(3, mic3);
        sparseArray.put(4, mic4);
        sparseArray.put(5, mic5);
        sparseArray.put(6, mic6);
        sparseArray.put(7, mic7);
        sparseArray.put(8, mic8);
        // The avatar tag carries the seat index that micIndexListener reads back.
        mic0.avatar.setTag(0);
        mic1.avatar.setTag(1);
        mic2.avatar.setTag(2);
        mic3.avatar.setTag(3);
        mic4.avatar.setTag(4);
        mic5.avatar.setTag(5);
        mic6.avatar.setTag(6);
        mic7.avatar.setTag(7);
        mic8.avatar.setTag(8);

        // Clicks go on each seat's avatar child view, not on the whole MicView.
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
     * Admin menu for an empty seat, anchored under the tapped view. isMuted and isLock arrive as 0
     * or 1 from the seat view's state.
     */
    private void showEmptyMicDialog(View v, int index, int isMuted, int isLock) {
        // The window is local to this call; the item listener dismisses it through this captured
        // reference.
        PopupWindow popWindow = new PopupWindow(mContext);
        popWindow.setWidth(ScreenUtils.getScreenWidth(mContext) / 4);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View popupView = getLayoutInflater().inflate(R.layout.popup_room_empty_mic, null);
        popWindow.setContentView(popupView);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable with a background set, so a touch outside or the back key closes it.
        popWindow.setFocusable(true);

        RecyclerView recyclerView = popupView.findViewById(R.id.rv_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        List<String> items = new ArrayList<>();
        // The menu always offers "put user on seat". The other two items toggle between ban and
        // unban, and between close and open, based on the seat's current state.
        if (isLock == 0 && isMuted == 0) {
            items.add(getString(R.string.room_popup_up_mc));
            items.add(getString(R.string.room_popup_stop_mc));
            items.add(getString(R.string.room_popup_close_location));
        } else if (isLock != 0 && isMuted == 0) {
            items.add(getString(R.string.room_popup_up_mc));
            items.add(getString(R.string.room_popup_stop_mc));
            items.add(getString(R.string.room_open_position));
        } else if (isLock == 0 && isMuted != 0) {
            items.add(getString(R.string.room_popup_up_mc));
            items.add(getString(R.string.room_unban_mic));
            items.add(getString(R.string.room_popup_close_location));
        } else {
            items.add(getString(R.string.room_popup_up_mc));
            items.add(getString(R.string.room_unban_mic));
            items.add(getString(R.string.room_open_position));
        }

        EmptyMicAdapter adapter = new EmptyMicAdapter(RoomActivity.this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int i, Object o) {
                final String item = items.get(i);
                final String targetSeatNo = String.valueOf(index);
                if (item.equals(getString(R.string.room_popup_up_mc))) {
                    // The user picker opens with the seat number; its result comes back under
                    // KEY_UP_MC_REQUEST_CODE.
                    RoomUpMcActivity.start(mActivity, roomId, targetSeatNo, KEY_UP_MC_REQUEST_CODE);
                } else if (item.equals(getString(R.string.room_popup_stop_mc))) { // 禁麦
                    // lockOrMcOperator arguments follow the values used in this class: a lock flag
                    // (1 lock, 0 unlock, -1 unchanged), then an operation kind (0 lock, 1 mute),
                    // then a mute flag (1 mute, 0 unmute, -1 unchanged).
                    getPresenter().lockOrMcOperator(roomId, targetSeatNo, -1, 1, 1);
                } else if (item.equals(getString(R.string.room_popup_close_location))) {// 封麦
                    getPresenter().lockOrMcOperator(roomId, targetSeatNo, 1, 0, -1);
                } else if (item.equals(getString(R.string.room_unban_mic))) {// 解禁麦
                    getPresenter().lockOrMcOperator(roomId, targetSeatNo, -1, 1, 0);
                } else if (item.equals(getString(R.string.room_open_position))) {// 解封麦位
                    getPresenter().lockOrMcOperator(roomId, targetSeatNo, 0, 0, -1);
                }
                popWindow.dismiss();
            }
        });
        // The gravity overload of showAsDropDown needs API 19, so older devices get no menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popWindow.showAsDropDown(v, 0, -PXUtil.dip2px(25), Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Stops the background and gift-button animations and detaches from EventBus and the RTC
     * handler. Seat and chat state stay in NewRoomManager for a later instance.
     */
    @Override
    public void onDestroy() {
        try {
            if (roomBg != null) {
                roomBg.stopAnimation();
            }
            if (ivBottomRedPresent != null) {
                ivBottomRedPresent.setClearsAfterStop(true);
                ivBottomRedPresent.stopAnimation(true);
            }
            // Unregisters this activity from EventBus and the RTC event handler; both were
            // registered in onCreate and doInitViews.
            EventBus.getDefault().unregister(this);
            NewRoomManager.getInstance().worker().eventHandler().removeEventHandler(this);
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        hasSaveInstanceState = false;
        // Pending full-seat packets are dropped on every back press; normal packets stay queued in
        // the manager.
        NewRoomManager.getInstance().mRedPackageBeanFullList.clear();
        // Back simply closes the screen for a room that is not live. A live room is minimised to a floating
        // window, which needs the overlay permission on API 23+.
        if (NewRoomManager.getInstance().isLive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    showOverlayDialog();
                } else {
                    showFloatView();
                    NewRoomManager.getInstance().setInRoom(false);
                    finish();
                }
            } else {
                showFloatView();
                NewRoomManager.getInstance().setInRoom(false);
                finish();
            }
        } else {
            finish();
        }
    }

    private void showOverlayDialog() {
        if (mOverlyDialog == null) {
            mOverlyDialog = new OverlyDialog(this);
            mOverlyDialog.setCallback(new OverlyDialog.OverlyDialogCallback() {
                @Override
                public void overlayCancel(int viewId) {
                    // Declining the overlay permission leaves the room entirely, because it cannot
                    // keep running as a float.
                    if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
                        NewRoomManager.getInstance().quitRoom();
                        hasSaveInstanceState = false;
                        finish();
                    }
                }

                @Override
                public void overlayOk(int viewId) {
                    // The result comes back as request 1002 in onActivityResult, which minimises
                    // the room once the permission is granted.
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1002);
                }
            });
        }
        // The dialog is shown only when it is not already on screen, so repeated back presses do
        // not stack it.
        if (!mOverlyDialog.isShowing()) {
            mOverlyDialog.show(R.id.dialog_overly);
        }
    }

    /**
     * 显示浮动窗口
     */
    private void showFloatView() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(this, RoomFloatService.class);
                    intent.putExtra("command", "show");
                    startService(intent);
                    MainActivity.showHovering = true;
                }
            } else {
                Intent intent = new Intent(this, RoomFloatService.class);
                intent.putExtra("command", "show");
                startService(intent);
                MainActivity.showHovering = true;
            }
        } catch (Exception rv) {
            rv.printStackTrace();
        }
    }

    /**
     * Plays one queued full-screen gift effect. Every branch, failures included, must end with
     * setShowing(false) and poll(), or the gift queue stalls.
     */
    @Override
    public void onShowSVGA(PresentAnimationInfo giftInfo, int width) {
        // Gifts without a dynamic picture are skipped at once so the next one can play.
        if (TextUtils.isEmpty(giftInfo.dynamicPicture)) {  // 没有动画 直接跳过队列
            presentManager.setShowing(false);
            presentManager.poll();
            return;
        }
        // The effect type is chosen from the URL: a .svga suffix, ".png" anywhere in the URL, or a
        // .mp4 suffix. Any other URL is skipped through the last branch.
        if (giftInfo.dynamicPicture.endsWith(".svga")) {  // svga动画
            try {
                full_animation.setClearsAfterStop(true);
                mParser.decodeFromURL(new URL(giftInfo.dynamicPicture), new SVGAParser.ParseCompletion() {
                            @RequiresApi(api = Build.VERSION_CODES.P)
                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                                if (full_animation != null) {
                                    full_animation.setVisibility(View.VISIBLE);
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    full_animation.setImageDrawable(drawable);
                                    full_animation.startAnimation();
                                }
                                full_animation.setCallback(new SVGACallback() {
                                    @Override
                                    public void onStep(int i, double v) {

                                    }

                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onRepeat() {

                                    }

                                    @Override
                                    public void onFinished() {
                                        if (full_animation != null) {
                                            full_animation.setVisibility(View.GONE);
                                            presentManager.setShowing(false);
                                            presentManager.poll();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                if (full_animation != null) {
                                    full_animation.setVisibility(View.GONE);
                                    presentManager.setShowing(false);
                                    presentManager.poll();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (giftInfo.dynamicPicture.contains(".png")) { //  图片动画
            // A png effect shows for a fixed 500 ms counted from here, whatever the image load
            // time.
            full_img.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    full_img.setVisibility(View.GONE);
                    presentManager.setShowing(false);
                    presentManager.poll();
                }
            }, 500);
            ImageLoad.loadImage(mContext,giftInfo.dynamicPicture,full_img,-1);
        } else if (giftInfo.dynamicPicture.endsWith(".mp4")) {  // mp4动画
            vv_full_animation.setVisibility(View.VISIBLE);
            vv_full_animation.setVideoURI(Uri.parse(giftInfo.dynamicPicture));//设置视频源地址
            vv_full_animation.requestFocus();//获取焦点
            vv_full_animation.start();//直接开始播放视频
            vv_full_animation.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    vv_full_animation.setVisibility(View.GONE);
                    // The completed player is released here before the queue moves on.
                    mp.release();
                    mp = null;
                    presentManager.setShowing(false);
                    presentManager.poll();
                }
            });
            vv_full_animation.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    vv_full_animation.stopPlayback();
                    Logger.d("播放失败" + what + "," + extra);
                    presentManager.setShowing(false);
                    presentManager.poll();
                    vv_full_animation.setVisibility(View.GONE);
                    // Returning true marks the error as handled, so VideoView does not also call
                    // the completion listener.
                    return true;
                }
            });
        } else {
            presentManager.setShowing(false);
            presentManager.poll();
        }
    }


    /**
     * The two horizontal banner slots each take the head of linkedBlockingQueueNormal when free.
     * Every finished banner calls back here to pull the next gift.
     */
    public void onShowHorizontalAnimation() {
        if (linkedBlockingQueueNormal.size() > 0 && horizontalAnimationView.getVisibility() != View.VISIBLE) {
            Logger.d("horizontalAnimationView==>1");
            horizontalAnimationView.setVisibility(View.VISIBLE);
            horizontalAnimationView.showAnimation(linkedBlockingQueueNormal.get(0), new HorizontalAnimationView.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    horizontalAnimationView.setVisibility(View.GONE);
                    onShowHorizontalAnimation();
                }
            });
            // The head is removed right after it is handed to the view, so each gift plays in one
            // slot only.
            linkedBlockingQueueNormal.remove(0);
        }

        // Slot two is checked in the same call, so two queued gifts can start at once.
        if (linkedBlockingQueueNormal.size() > 0 && horizontalAnimationView2.getVisibility() != View.VISIBLE) {
            Logger.d("horizontalAnimationView==>2");
            horizontalAnimationView2.setVisibility(View.VISIBLE);
            horizontalAnimationView2.showAnimation(linkedBlockingQueueNormal.get(0), new HorizontalAnimationView.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    horizontalAnimationView2.setVisibility(View.GONE);
                    onShowHorizontalAnimation();
                }
            });
            linkedBlockingQueueNormal.remove(0);
        }
    }

    /**
     * Callback type for getViewWidth; it receives the view's size after its first layout.
     */
    public interface OnViewListener {
        void onView(int width, int height);
    }


    @Override
    public void setRoomInfo(RoomInfoBean data) {
        try {
            hideProgress();
            // The manager's room info must be set before updateSeatList, which reads its seat list
            // and charm flag.
            NewRoomManager.getInstance().setRoomInfo(data); // 设置房间信息
            NewRoomManager.getInstance().setLive(true);
            updateSeatList(data.getSeatList());

            // Music controls are for seated users only, so an open music popup closes when the
            // user is not seated.
            if (!NewRoomManager.getInstance().isOnMic() && mMusicPopup != null && mMusicPopup.isShow()) { // 若没有在麦上不允许用音乐功能
                mMusicPopup.dismiss();
            }

            tvRoomName.setText(data.getName());
            roomBg.setViewData(data.getBackgroundUrl());
            // The room icon shows the master's avatar, loaded as a circle.
            ImageLoad.loadImageCircle(mActivity,data.getRoomMaster().getThumbIconUrl(),iv_room_type,-1);
            showContribute(data.getCharmRanking());
            // The follow button is shown only when the room is not followed (isFollow 0) and the
            // user is not its master.
            if (data.getIsFollow()==0&&!UserRoleUtil.isMaster()){
                tvFocus.setVisibility(View.VISIBLE);
                tvFocus.setText(getString(R.string.room_attention));
            }else {
                tvFocus.setVisibility(View.GONE);
            }
            tvNumber.setText(data.getHeat() + "");
            // The display number is used when set; 0 falls back to the internal room id.
            tv_ID.setText("ID：" + (data.getRoomNum() == 0 ? data.getRoomId() : data.getRoomNum()));
            mIsBanScreen = data.getIsBanScreen();
            // Any non-zero mic mode loads the queue so the badge and queue popup are current.
            if (data.getMicMode() != 0) {// 加载抢麦序列
                getPresenter().getQueueMcList(roomId);
            }
            // The notice is posted to chat once, only on a fresh entry. hasAddActive is set just
            // below so later refreshes do not repeat it.
            if (!back && !hasAddActive && !TextUtils.isEmpty(data.getNoticeContent())) {
                String noticeInfo = data.getNoticeContent();
                SocketRoomChatBean roomChatBean = new SocketRoomChatBean();
                roomChatBean.setMessage(noticeInfo);
                roomChatBean.setMessageType(81);
                if (mRoomChatAdapter != null) {
                    // The notice goes straight to the adapter instead of through addMessage, so it
                    // does not start the scroll runnable.
                    mRoomChatAdapter.addData(roomChatBean);
                }
            }

            iv_lock.setVisibility(data.getIsLock() == 1 ? View.VISIBLE : View.GONE);
            hasAddActive = true;
            // Free-mic mode (0) has no queue, so the queue count badge is cleared.
            if (data.getMicMode() == 0 && pai_num.getVisibility() == View.VISIBLE) {
                pai_num.setText("");
                pai_num.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void relationSuccess(int typeResult) { // 关系处理成功
        // Result codes: 0 follow, 2 ban, 3 kick. A follow swaps to the followed icon and hides the
        // button after 2 s.
        if (typeResult == 0) { // 加入关注列表
            tvFocus.setBackgroundResource(R.mipmap.room_guanzhu_ic);
            tvFocus.setText("");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvFocus.setVisibility(View.GONE);
                    tvFocus.setEnabled(false);
                }
            }, 2000);
            EventBus.getDefault().post(new AttentionRoomEvent());
        } else if (typeResult == 2) { // 禁言成功
            getPresenter().fetchRoomInfo(roomId);
        } else if (typeResult == 3) {  // 踢出成功
            ToastUtil.show(getString(R.string.room_kick_success));
        }
        // The manager popup refreshes after any relation change, whatever the result code.
        if (mRoomManagerPopup != null && mRoomManagerPopup.isShowing()) {
            mRoomManagerPopup.fetchBanner();
        }
    }

    @Override
    public void redPackageSuccess(HttpResponseRoomRedPackage hrrrp, int rpMethod) {

        // For full-seat packets (method 1), the queue advances only when the result popup closes.
        // Normal packets advance right away.
        if (rpMethod == 1) {
            if (roomRedPacketPopup != null && roomRedPacketPopup.isShowing()) {
                roomRedPacketPopup.dismiss();
            }
        }
        // A null response still opens the result popup, with null data.
        RoomRedPackagePopupNew redPackagePopupNew = new RoomRedPackagePopupNew(mContext, hrrrp == null ? null : hrrrp.getDataBean());
        redPackagePopupNew.showPopupWindow();

        redPackagePopupNew.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (rpMethod == 1) {
                    resetRedData(rpMethod);
                }
            }
        });

        if (rpMethod == 0) {
            resetRedData(rpMethod);
        }
    }

    @Override
    public void resetRedData(int method) {

        // Drops the handled packet from the head of its queue, then shows the next one or hides
        // the grab icon.
        if (method == 0) {

            if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                NewRoomManager.getInstance().mRedPackageBeanList.remove(0);
            }

            if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                showQingSvga();
            } else {
                hideQingSvga();
            }
        } else {
            if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                NewRoomManager.getInstance().mRedPackageBeanFullList.remove(0);
            }
            if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                showQingPopup(); // 显示全麦抢红包界面
            }
        }
    }

    /**
     * Refreshes an open queue popup and the queue-size badge from the new list.
     */
    @Override
    public void updateMcQueue(List<McQueue> mcQueues) {
        if (roomQueueMcPopup != null && roomQueueMcPopup.isShowing()) {  // 更新抢麦序列
            roomQueueMcPopup.getQueueMcList(NewRoomManager.getInstance().getRoomId());
        }
        // The queue size badge is shown only to admins and the seat-0 user while someone is
        // queued.
        if (mcQueues.size() > 0 && (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem() || NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId)))) {
            pai_num.setText(mcQueues.size() + "");
            pai_num.setVisibility(View.VISIBLE);
        } else {
            pai_num.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showContribute(List<RoomContributeBean.DataBean> dataBeans) {
        // Shows up to three top-ranked avatars. An empty list leaves the previous state as is.
        if (dataBeans.size() > 0) {
            ll_rank.setVisibility(View.VISIBLE);
            ImageLoad.loadImageCircle(mContext,dataBeans.get(0).getThumbIconUrl(),iv_rank_1,-1);
            iv_rank_1.setVisibility(View.VISIBLE);
            // Example: two entries fill iv_rank_1 and iv_rank_2 and hide iv_rank_3.
            if (dataBeans.size() > 1) {
                ImageLoad.loadImageCircle(mContext,dataBeans.get(1).getThumbIconUrl(),iv_rank_2,-1);
                iv_rank_2.setVisibility(View.VISIBLE);
                if (dataBeans.size() > 2) {
                    ImageLoad.loadImageCircle(mContext,dataBeans.get(2).getThumbIconUrl(),iv_rank_3,-1);
                    iv_rank_3.setVisibility(View.VISIBLE);
                } else {
                    iv_rank_3.setVisibility(View.GONE);
                }
            } else {
                iv_rank_2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chat record pages go only to an open chat popup; otherwise they are dropped.
     */
    @Override
    public void setRecordList(GetChatRecordBean data) { // 设置聊天室记录

        if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
            mRoomChatPopup.refreshMessage(data);
        }
    }

    /**
     * Zero or less hides the badge and clears its text; showMoreActionPop treats a hidden badge as
     * "0".
     */
    @Override
    public void showUnreadNum(int unreadNum) {
        iv_unread.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        iv_unread.setText(unreadNum > 0 ? String.valueOf(unreadNum) : "");
    }

    /**
     * New rank data is applied only while the rank popup shows.
     */
    @Override
    public void refreshRankPopup(List<RoomContributeBean.DataBean> rankList) {
        if (mRoomRankPopup != null && mRoomRankPopup.isShowing()) {
            mRoomRankPopup.freshRank(rankList);
        }
    }

    @Override
    public void setActivityVisibility(List<RoomActivityDisplay> activityDisplays) {
        // A null or empty list leaves both banners as they were.
        if (activityDisplays != null && activityDisplays.size() > 0) {

            // Bean lists filled alongside the two URL lists, one per banner, for click handling.
            List<RoomActivityDisplay> datas = new ArrayList<>();
            List<RoomActivityDisplay> urls = new ArrayList<>();
            banner.updateBannerStyle(0);
            bannerUp.updateBannerStyle(0);
            mBannerUrl.clear();
            mBannerUrlUp.clear();
            for (int i = 0; i < activityDisplays.size(); i++) {
                // Entries with place 0 go to the lower banner and place 1 to the upper banner.
                // Entries without a URL are dropped. Emulators load a variant URL built by
                // ChangeImgUrlRule with "100".
                if (!TextUtils.isEmpty(activityDisplays.get(i).activityUrl) && activityDisplays.get(i).place == 0) {
                    mBannerUrl.add(DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(activityDisplays.get(i).activityUrl,"100") : activityDisplays.get(i).activityUrl);
                    datas.add(activityDisplays.get(i));
                }else if (!TextUtils.isEmpty(activityDisplays.get(i).activityUrl) &&activityDisplays.get(i).place == 1) {
                    mBannerUrlUp.add(DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(activityDisplays.get(i).activityUrl,"100") : activityDisplays.get(i).activityUrl);
                    urls.add(activityDisplays.get(i));
                }
            }
            if (mBannerUrl.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                banner.setImages(mBannerUrl).setImageLoader(new GlideImageLoader(-1)).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is reduced modulo the list size; datas is kept
                        // index-aligned with mBannerUrl.
                        bannerJump(datas.get(position % datas.size()));
                    }
                }).setDelayTime(3000).start();
                // Each page change records the new position and rebuilds the dots.
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        bannerPos = position;
                        createIndicator();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Auto-play starts here. onStop stops both banners, and onResume restarts the
                // lower one.
                banner.startAutoPlay();

                if (mBannerUrl.size() > 1) {
                    createIndicator();
                    ll_point.setVisibility(View.VISIBLE);
                } else {
                    ll_point.setVisibility(View.INVISIBLE);
                }
            } else {
                banner.setVisibility(View.GONE);
            }

            if (mBannerUrlUp.size()>0){
                bannerUp.setVisibility(View.VISIBLE);
                bannerUp.setImages(mBannerUrlUp).setImageLoader(new GlideImageLoader(-1)).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        bannerJump(urls.get(position % urls.size()));
                    }
                }).setDelayTime(3000).start();
                bannerUp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        bannerPosUp = position;
                        createIndicatorUp();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                bannerUp.startAutoPlay();

                if (mBannerUrlUp.size() > 1) {
                    createIndicatorUp();
                    ll_point_up.setVisibility(View.VISIBLE);
                } else {
                    ll_point_up.setVisibility(View.INVISIBLE);
                }
            }else {
                bannerUp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Current page of the lower banner; createIndicator highlights the dot at this index.
     */
    int bannerPos = 0;
    /**
     * Rebuilds one dot per banner image, with the current page highlighted. It runs on every page
     * change.
     */
    private void createIndicator(){
        ll_point.removeAllViews();
        for (int i = 0; i < mBannerUrl.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each dot is 8 by 2 dp with 2 dp on each side, so n images take n * 12 dp. Example:
            // three images need 36 dp.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(PXUtil.dip2px(8), PXUtil.dip2px(2));
            mLayoutParams.leftMargin = PXUtil.dip2px(2);
            mLayoutParams.rightMargin = PXUtil.dip2px(2);
            if (i != bannerPos){
                imageView.setImageResource(R.drawable.wa_point_n);
            }else {
                imageView.setImageResource(R.drawable.wa_point_s);
            }
            ll_point.addView(imageView, mLayoutParams);
        }
    }


    /**
     * Current page of the upper banner, read by createIndicatorUp.
     */
    int bannerPosUp = 0;
    /**
     * Same as createIndicator for the upper banner, using bannerPosUp and ll_point_up.
     */
    private void createIndicatorUp(){
        ll_point_up.removeAllViews();
        for (int i = 0; i < mBannerUrlUp.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(PXUtil.dip2px(8), PXUtil.dip2px(2));
            mLayoutParams.leftMargin = PXUtil.dip2px(2);
            mLayoutParams.rightMargin = PXUtil.dip2px(2);
            if (i != bannerPosUp){
                imageView.setImageResource(R.drawable.wa_point_n);
            }else {
                imageView.setImageResource(R.drawable.wa_point_s);
            }
            ll_point_up.addView(imageView, mLayoutParams);
        }
    }
    /**
     * 更新麦位
     */
    @Override
    public void updateSeatList(List<MicStatus> seatList) {
        // The manager's list is refilled from the current room info, not from the seatList
        // argument. checkUserInMic then reads that list.
        NewRoomManager.getInstance().micStatusList.clear();
        NewRoomManager.getInstance().micStatusList.addAll(NewRoomManager.getInstance().getCurrentRoomInfo().getSeatList());
        NewRoomManager.getInstance().checkUserInMic();
        Logger.d("修改麦序==>" + JsonUtil.getJson(seatList));
        // The loop walks all nine seat views and indexes seatList by the same position, so
        // seatList must hold at least nine entries.
        for (int i = 0; i < sparseArray.size(); i++) {
            MicView theMicView = sparseArray.get(i);
            // A seat is redrawn when its status JSON changed or when the charm display no longer
            // matches the room's isCharm flag. Unchanged seats are left alone so their animations
            // keep running.
            if (!JsonUtil.getJson(theMicView.getStatus()).equals(JsonUtil.getJson(seatList.get(i)))
                    || (theMicView.ll_meiLi.getVisibility() == View.VISIBLE && NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 0)
                    || (theMicView.ll_meiLi.getVisibility() != View.VISIBLE && NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 1)) {
                theMicView.setUserData(seatList.get(i));
            }
            // Charm is also updated separately for occupied seats whose value differs from the new
            // list.
            if (theMicView.getStatus() != null && !TextUtils.isEmpty(theMicView.getStatus().userId) && Integer.parseInt(theMicView.getStatus().userId) > 0 && theMicView.getStatus().charm != seatList.get(i).charm) {
                theMicView.setCharm(seatList.get(i).charm);
            }
        }
        // Recomputes the local user's seat after the rebind, so the music check below uses the new
        // seating.
        NewRoomManager.getInstance().setCurrentIndex(NewRoomManager.getInstance().getIndexByAccount(String.valueOf(UserCache.userId)));
        if (!NewRoomManager.getInstance().isOnMic()) {
            if (mMusicPopup != null && mMusicPopup.isShow()) {
                mMusicPopup.dismiss();
            }
        }
    }

    /**
     * Latest profile popup. Each roomUserInfoSuccess replaces it with a new one, unless the chat
     * popup takes the data.
     */
    public RoomUserPopup userPopup;
    @Override
    public void roomUserInfoSuccess(RoomUserInfo data) {

        // An open chat popup takes the profile data itself instead of opening a profile popup.
        if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
            mRoomChatPopup.setUserInfo(data);
        } else {
            userPopup = new RoomUserPopup(mActivity, data);
            userPopup.setBackgroundColor(Color.TRANSPARENT);
            userPopup.showPopupWindow();
            userPopup.setListener(new RoomUserPopup.onListener() {
                @Override
                public void addFriend(String userId) {
                    // Sends a type 1 friend request from the local user to the shown user.
                    AddFriendWriteBean addFriendWriteBean = new AddFriendWriteBean();
                    addFriendWriteBean.setUserId(String.valueOf(UserCache.userId));
                    addFriendWriteBean.setFriendId(userId);
                    addFriendWriteBean.setType(1);
                    getPresenter().addFriend(addFriendWriteBean);
                }

                @Override
                public void lookUser(String userId) {
                    UserInfoActivity.start(mContext,userId);
                }

                @Override
                public void aTa(String userId, String nickName) {
                    // With screen chat banned (1), only the master may @ someone.
                    if (mIsBanScreen == 1 && !UserRoleUtil.isMaster()) {
                        ToastUtil.show(getString(R.string.room_send_info_fail));
                    } else {
                        showRoomInputTextDialog("@" + nickName + " ");
                    }

                }

                @Override
                public void sendGift(RoomUserInfo info) {
                    showGiftPopup(info);
                }

                @Override
                public void interact(String userId) {
                    // The interaction target is the profile user's seat status, found by
                    // data.userId from the response rather than by the userId argument.
                    showInterActionPopup(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getIndexByAccount(data.userId)));
                }

                @Override
                public void downMc(int seatId, String userId) {
                    // Leaving one's own seat goes through the RTC manager. Removing someone else
                    // is operation 3 on the server.
                    if (UserCache.userId == Integer.parseInt(userId)) {
                        NewRoomManager.getInstance().leaveMic(seatId);
                    } else {
                        getPresenter().upMcOrDownMc(String.valueOf(seatId), 3, userId);
                    }
                }

                @Override
                public void roomleavelSeat(int seatId, String userId) {
                    if (UserCache.userId == Integer.parseInt(userId)) {
                        NewRoomManager.getInstance().leaveMic(seatId);
                    } else {
                        getPresenter().upMcOrDownMc(String.valueOf(seatId), 3, userId);
                    }
                }

                @Override
                public void upMc(int seatId, String userId) {
                    getPresenter().upMcOrDownMc(String.valueOf(seatId), 2, userId);
                }

                // status is passed as the mute flag, and -1 leaves the lock state as it is.
                @Override
                public void stopMc(int index, int status) { // 禁麦
                    getPresenter().lockOrMcOperator(roomId, String.valueOf(index), -1, 1, status);
                }

                @Override
                public void stopSaid(String userId, int status) {
                    // Status 0 lifts the ban directly with type 0. Otherwise a duration picker
                    // chooses the ban type first.
                    if (status==0){
                        RoomRelationWriteBean relationWriteBean = new RoomRelationWriteBean();
                        relationWriteBean.setFromId(roomId);
                        relationWriteBean.setToId(userId);
                        // Relation 2 is the chat ban, and the second argument 2 is the code
                        // relationSuccess treats as a ban and answers with a room refetch.
                        relationWriteBean.setRelation(2);
                        relationWriteBean.setType(0);
                        relationWriteBean.setUserId(UserCache.userId);
                        getPresenter().roomRelation(relationWriteBean, 2);
                    }else {
                        // Mode 1 of the picker offers the ban choices from the presenter's
                        // banned-type list; the picked type is sent in the request.
                        RoomStopSaidPopup roomStopSaidPopup = new RoomStopSaidPopup(mContext, 1,getPresenter().mRoomBannedTypeBeanList);
                        roomStopSaidPopup.showPopupWindow();
                        roomStopSaidPopup.setListener(new RoomStopSaidPopup.onListener() {
                            @Override
                            public void onClick(int limitTime, int type) {
                                RoomRelationWriteBean relationWriteBean = new RoomRelationWriteBean();
                                relationWriteBean.setFromId(roomId);
                                relationWriteBean.setToId(userId);
                                relationWriteBean.setRelation(2);
                                relationWriteBean.setUserId(UserCache.userId);
                                relationWriteBean.setType(type);
                                getPresenter().roomRelation(relationWriteBean, 2);
                            }
                        });
                    }
                }

                @Override
                public void locationOperator(int index, String userId, int status) { // 封麦
                    // The seat's lock state is flipped: status 0 locks it (1), anything else
                    // unlocks it (0).
                    getPresenter().lockOrMcOperator(roomId, String.valueOf(index), status == 0 ? 1 : 0, 0, -1);
                }

                @Override
                public void kickOut(String userId) { // 踢房间
                    // Mode 2 of the same picker is used for kicking; relation 3 removes the user
                    // from the room.
                    RoomStopSaidPopup roomStopSaidPopup = new RoomStopSaidPopup(mContext, 2,getPresenter().mRoomBannedTypeBeanList);
                    roomStopSaidPopup.showPopupWindow();
                    roomStopSaidPopup.setListener(new RoomStopSaidPopup.onListener() {
                        @Override
                        public void onClick(int limitTime, int type) {
                            RoomRelationWriteBean relationWriteBean = new RoomRelationWriteBean();
                            relationWriteBean.setFromId(roomId);
                            relationWriteBean.setToId(userId);
                            relationWriteBean.setRelation(3);
                            relationWriteBean.setUserId(UserCache.userId);
                            relationWriteBean.setType(type);
                            getPresenter().roomRelation(relationWriteBean, 3);
                        }
                    });

                }

                @Override
                public void showChatMsg(int count) {
                    showChatPopup(count);
                }
            });
        }
    }

    @Override
    public void joinChannel(String token) {
        // Without audio permissions the token is stored in agoraToken. The same token stays set
        // after a join, and onUserJoined and onJoinChannelSuccess read it.
        if (PermissionUtil.haveAllPermissions(this, mPermission)) {
            // The RTC channel name is "R_" followed by the room id.
            NewRoomManager.getInstance().joinChannel(token, "R_" + roomId, UserCache.userId);
        } else {
            agoraToken = token;
        }
    }

    /**
     * Central click router for the bound views. Most cases pass through
     * StringUtils.isNotFastClick, which drops rapid repeat taps.
     */
    @OnClick({R.id.iv_bottom_mc, R.id.iv_bottom_chat, R.id.iv_bottom_present, R.id.iv_share, R.id.iv_gui, R.id.ll_rank, R.id.iv_bottom_enjoy, R.id.iv_bottom_voice, R.id.iv_bottom_more, R.id.rl_shangmai, R.id.iv_room_more, R.id.iv_room_type, R.id.iv_bottom_message, R.id.tv_new_message, R.id.tv_notice,R.id.iv_qiang,R.id.iv_bottom_order, R.id.tv_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                if (StringUtils.isNotFastClick()) {
                    RoomNoticePopup roomNoticePopup = new RoomNoticePopup(mContext);
                    roomNoticePopup.setBackgroundColor(Color.TRANSPARENT);
                    roomNoticePopup.showPopupWindow();
                }
                break;
            case R.id.iv_bottom_chat: // 聊天区域
                // With screen chat banned, only the master and system users may type.
                if (mIsBanScreen == 1 && !UserRoleUtil.isMaster() && !UserRoleUtil.isSystem()) {
                    ToastUtil.show(getString(R.string.room_send_info_fail));
                } else {
                    showRoomInputTextDialog(null);
                }
                break;
            case R.id.iv_bottom_present:
                if (StringUtils.isNotFastClick()) {
                    showGiftPopup(null);
                }
                break;
            case R.id.iv_share:
                if (StringUtils.isNotFastClick()) {
                    showShareDialog();
                }
                break;
            case R.id.iv_gui:
                if (StringUtils.isNotFastClick()) {
                    showVipPopup();
                }
                break;
            case R.id.iv_bottom_enjoy:
                if (StringUtils.isNotFastClick()) {
                    showEnjoyPopup();
                }
                break;
            case R.id.rl_shangmai:
                if (StringUtils.isNotFastClick()) {
                    // Mic mode 1 opens the queue; otherwise the user takes any free seat (-1).
                    if (NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode() == 1) {  // 抢麦序列
                        showQueueMcPopup();
                    } else { // 自由上麦
                        if (!NewRoomManager.getInstance().isOnMic()) {
                            NewRoomManager.getInstance().takeMic(-1);
                        }
                    }
                }
                break;
            case R.id.iv_bottom_voice://设置麦克风是否打开
                if (StringUtils.isNotFastClick()) {
                    micMute(!NewRoomManager.getInstance().isMicMute());
                }
                break;
            case R.id.iv_bottom_mc: //设置扬声器是否静音
                // The speaker toggle has no fast-click guard, so each tap flips the state at once.
                speakerMute(!NewRoomManager.getInstance().isSpeakerMute());
                break;
            case R.id.iv_bottom_more:
                if (StringUtils.isNotFastClick()) {
                    // The more button toggles the bottom popup, building a new one each time it
                    // opens.
                    if (mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShowing()) {
                        mRoomActionBottomPopup.dismiss();
                    } else {
                        showMoreActionPop();
                    }
                }
                break;
            case R.id.iv_room_more:
                if (StringUtils.isNotFastClick()) {
                    ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(mContext);
                    confirmNoTitleDialog.show(R.id.dialog_exit, getString(R.string.room_ask_quit), getString(R.string.room_min), getString(R.string.room_quit), null);
                    confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int viewId, Object data) {
                            // Full exit: the room state is cleared at once and the activity
                            // finishes. The server quit runs 1 s later, with the room id set back
                            // only for that call.
                            hasSaveInstanceState = false;
                            NewRoomManager.getInstance().setLive(false);
                            NewRoomManager.getInstance().setInRoom(false);
                            NewRoomManager.getInstance().setRoomId("");
                            finish();
                            // lastClickTime is pushed 1.5 s ahead, so fast-click guards block taps
                            // during the exit.
                            StringUtils.lastClickTime = System.currentTimeMillis() + 1500;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    NewRoomManager.getInstance().setRoomId(roomId);
                                    NewRoomManager.getInstance().quitRoom();
                                }
                            }, 1000);
                        }

                        @Override
                        public void cancel(int viewId, Object data) {
                            // Choosing "minimise" takes the same path as the back key.
                            onBackPressed();
                        }
                    });
                }
                break;
            case R.id.iv_room_type:
                if (StringUtils.isNotFastClick()) {
                    // Opens the master's profile, taken from the current room info.
                    UserInfoActivity.start(mContext, String.valueOf(NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId()));
                }
                break;
            case R.id.tv_new_message: // 新消息
                if (StringUtils.isNotFastClick()) {
                    tv_new_message.setVisibility(View.GONE);
                }
                // The list scrolls to the end even when the fast-click guard skips hiding the
                // hint.
                scrollToBottom();
                break;
            case R.id.iv_bottom_message://私信
                if (StringUtils.isNotFastClick()) {
                    showChatListPopup();
                }
                break;
            case R.id.iv_bottom_order: // 订单设置
                if (StringUtils.isNotFastClick()) {
                    showOderSetPopup();
                }
                break;
            case R.id.iv_qiang:
                // The grab icon always claims the oldest normal packet. The queue entry is removed
                // later in resetRedData.
                if (NewRoomManager.getInstance().mRedPackageBeanList.size() <= 0) {
                    return;
                }

                SocketRoomRedPackageBean nowRedpacketBean = NewRoomManager.getInstance().mRedPackageBeanList.get(0);
                if (StringUtils.isNotFastClick()) {
                    RoomRobRedPacakgeWriteBean redPacakgeWriteBean = new RoomRobRedPacakgeWriteBean();
                    // An empty room id in the packet is sent as "0".
                    redPacakgeWriteBean.setRoomId(TextUtils.isEmpty(nowRedpacketBean.getRoomId()) ? "0" : nowRedpacketBean.getRoomId());
                    redPacakgeWriteBean.setRpId(nowRedpacketBean.getRpId());
                    redPacakgeWriteBean.setSendUserId(nowRedpacketBean.getSendUserId());
                    redPacakgeWriteBean.setUserId(String.valueOf(UserCache.userId));
                    getPresenter().roomRobRedPackage(redPacakgeWriteBean);
                }
                break;
            case R.id.ll_rank:
                if (StringUtils.isNotFastClick()) {
                    showContributePopup();
                }
                break;
            case R.id.tv_focus: // 进行房间关注
                if (StringUtils.isNotFastClick()){
                    RoomRelationWriteBean relationWriteBean = new RoomRelationWriteBean();
                    relationWriteBean.setFromId(String.valueOf(UserCache.userId));
                    relationWriteBean.setRelation(0);
                    relationWriteBean.setUserId(UserCache.userId);
                    relationWriteBean.setToId(NewRoomManager.getInstance().getRoomId());
                    // The button toggles: the followed label sends type 0 (unfollow), anything
                    // else sends type 1.
                    if (tvFocus.getText().toString().equals(getString(R.string.room_attention_has))){
                        relationWriteBean.setType(0);
                    }else {
                        relationWriteBean.setType(1);
                    }
                    getPresenter().roomRelation(relationWriteBean, 0);
                }
                break;

        }
    }

    /**
     * Created once and reused on later opens.
     */
    private void showQueueMcPopup() {

        if (roomQueueMcPopup == null) {
            roomQueueMcPopup = new RoomQueueMcPopup(mContext);
            roomQueueMcPopup.setBackgroundColor(Color.TRANSPARENT);
        }
        roomQueueMcPopup.showPopupWindow();
    }

    @Override
    public void showQingPopup() {
        // A new full-seat popup is created only when none is showing, so queued packets wait for
        // the current one.
        if (roomRedPacketPopup == null || !roomRedPacketPopup.isShowing()) {
            roomRedPacketPopup = new RoomRedPacketPopup(mContext);
            roomRedPacketPopup.showPopupWindow();
        }
    }

    /**
     * A new rank popup on each open; refreshRankPopup updates it while it shows.
     */
    private void showContributePopup() {
        mRoomRankPopup = new RoomRankPopup(mContext);
        mRoomRankPopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomRankPopup.showPopupWindow();
    }
    /**
     * A new treasure popup on each open; onResume reloads its page while it shows.
     */
    private void showRoomTreasurePopup(String treasureUrl) {
        mRoomTreasurePopup = new RoomTreasurePopup(mContext,treasureUrl);
        mRoomTreasurePopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomTreasurePopup.showPopupWindow();
    }

    /**
     * Created and shown on first use with input-method adjustment off; later calls reshow the same
     * popup.
     */
    private void showChatListPopup() {
        if (mRoomChatListPopup == null) {
            mRoomChatListPopup = new RoomChatListPopup(mContext);
            mRoomChatListPopup.setBackgroundColor(Color.TRANSPARENT);
            mRoomChatListPopup.showPopupWindow();
            mRoomChatListPopup.setAdjustInputMethod(false);
            return;
        }
        mRoomChatListPopup.showPopupWindow();
    }

    private void showMusicPopup() {
        if (roomMusicPopup == null) {
            roomMusicPopup = new RoomMusicPopup(mContext);
            roomMusicPopup.setBackgroundColor(Color.TRANSPARENT);
            roomMusicPopup.showPopupWindow();
            return;
        }
        roomMusicPopup.showPopupWindow();
    }

    /**
     * Passes the unread badge count as a string, "0" when the badge is hidden; this activity
     * receives the popup's actions.
     */
    private void showMoreActionPop() {
        String count = iv_unread.getVisibility() == View.GONE ? "0" : iv_unread.getText().toString();
        mRoomActionBottomPopup = new RoomActionBottomPopup(this,count);
        mRoomActionBottomPopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomActionBottomPopup.setOnListener(this);
        mRoomActionBottomPopup.showPopupWindow();
    }

    /**
     * One confirm dialog is reused; its confirm callback is this activity's ok method, routed by
     * the viewId given here.
     */
    private void showConfirmDialog(int viewId, String title, String content, String ok, String cancel, Object data) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmNoTitleDialog(mContext);
            mConfirmDialog.setCallback(this);
        }
        mConfirmDialog.show(viewId, content, ok, cancel, data);
    }

    /**
     * A new sound effect dialog on each open.
     */
    private void showSoundEffect() {
        mRoomEffectDialog = new RoomEffectDialog(mContext);
        mRoomEffectDialog.show();
    }

    /**
     * Created once; each show passes the current room id.
     */
    private void showRoomEnjoyDialog() {
        if (mRoomEnjoyDialog == null) {
            mRoomEnjoyDialog = new RoomEnjoyDialog(mContext);
        }
        mRoomEnjoyDialog.show(roomId);
    }

    /**
     * Declining a dialog opened by showConfirmDialog does nothing.
     */
    @Override
    public void cancel(int viewId, Object data) {
    }

    /**
     * Confirm callbacks are routed by the viewId that was passed to showConfirmDialog.
     */
    @Override
    public void ok(int viewId, Object data) {
        // The ban and charm requests go out as JSON strings, and the mic mode change goes out as a
        // bean.
        if (viewId == R.id.tv_more_forbidden) {
            getPresenter().roomReset(JsonUtil.getJson(data));
        } else if (viewId == R.id.tv_more_mc_model) {
            getPresenter().roomReset((RoomSetWriteBean) data);
        } else if (viewId == R.id.dialog_meili) {
            getPresenter().roomReset(JsonUtil.getJson(data));
        }
    }

    public void showManagePopup() {
        mRoomManagerPopup = new RoomManagerPopup(mContext, roomId);
        mRoomManagerPopup.setBackgroundColor(Color.TRANSPARENT);

        mRoomManagerPopup.showPopupWindow();
    }

    /**
     * Same request as overlayOk; the result is handled under 1002 in onActivityResult.
     */
    public void startOverlay() {
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1002);
    }

    @Override
    public void jumpToRedPackage() {
        if (StringUtils.isNotFastClick()) {
            RoomRedPackagePopup roomRedPackagePopup = new RoomRedPackagePopup(mContext);
            roomRedPackagePopup.setBackgroundColor(Color.TRANSPARENT);
            roomRedPackagePopup.showPopupWindow();
            roomRedPackagePopup.setAdjustInputMethod(false);
        }
    }

    /**
     * The storage permission is requested on every tap; the picker opens from
     * onRequestPermissionsResult.
     */
    @Override
    public void jumpToAlbum() {
        if (mIsBanScreen == 1 && !UserRoleUtil.isMaster()) {
            ToastUtil.show(getString(R.string.room_send_info_fail));
        } else if (StringUtils.isNotFastClick()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_ALBUM);
        }
    }

    @Override
    public void showSound() {
        showSoundEffect();
    }

    @Override
    public void showMoreMusic() {
        if (StringUtils.isNotFastClick()) {
            showMusicPopup();
        }
    }

    /**
     * The popup receives the running PK info, or null when no PK is running.
     */
    @Override
    public void jumpToPK() {
        mRoomPKPopup = new RoomPKPopup(this,getPresenter().pkInfo);
        mRoomPKPopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomPKPopup.showPopupWindow();
    }

    @Override
    public void showForbidden() {
        if (StringUtils.isNotFastClick()) {
            int isBanScreen = NewRoomManager.getInstance().getCurrentRoomInfo().getIsBanScreen();
            // The question names the action the confirm will take, based on the current ban flag.
            String config = isBanScreen == 0 ? (getString(R.string.ok) + " " + getString(R.string.room_bottom_forbidden)) :
                    (getString(R.string.ok) + getString(R.string.room_bottom_forbidden2));
            JsonObject confirmForbiddenBean = new JsonObject();
            // The request carries the flipped ban flag.
            confirmForbiddenBean.addProperty("isBanScreen", isBanScreen == 0 ? 1 : 0);
            confirmForbiddenBean.addProperty("userId", String.valueOf(UserCache.userId));
            confirmForbiddenBean.addProperty("roomId", roomId);
            showConfirmDialog(R.id.tv_more_forbidden, null, config + "?", null, null, confirmForbiddenBean);
        }
    }

    @Override
    public void showConfirmMC() {
        // The current mode is read before the guard so the question and the request use the same
        // value.
        int currentMicMode = NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode();
        if (StringUtils.isNotFastClick()) {
            RoomSetWriteBean confirmMcBean = new RoomSetWriteBean();
            confirmMcBean.setUserId(String.valueOf(UserCache.userId));
            confirmMcBean.setRoomId(roomId);
            // The request carries the flipped mic mode.
            confirmMcBean.setMicMode(currentMicMode == 0 ? 1 : 0);
            showConfirmDialog(R.id.tv_more_mc_model, null, getString(R.string.ok) + getString(R.string.room_change_mode) + (getString(currentMicMode == 0 ? R.string.room_bottom_mc_model : R.string.room_free_mic_mode)) + "?",
                    null, null, confirmMcBean);
        }
    }

    @Override
    public void showConfirmMeiLi() {
        RoomCharmCleanPopup roomCharmCleanPopup = new RoomCharmCleanPopup(this);
        roomCharmCleanPopup.setBackgroundColor(Color.TRANSPARENT);
        roomCharmCleanPopup.showPopupWindow();
    }

    /**
     * The list opens with the current background; the pick comes back under
     * BACKGROUND_REQUEST_CODE.
     */
    @Override
    public void showMoreBg() {
        RoomBgListActivity.startForResult(RoomActivity.this,NewRoomManager.getInstance().getCurrentRoomInfo().getBackgroundUrl(),BACKGROUND_REQUEST_CODE);
    }

    @Override
    public void jumpToSet() {
        // The settings screen result comes back under KEY_MODIFY_ROOM_REQUEST_CODE.
        RoomSetActivity.start(mActivity, roomId, KEY_MODIFY_ROOM_REQUEST_CODE);
    }

    @Override
    public void showRoomManage() {
        showManagePopup();
    }

    @Override
    public void reportRoom() {
        ReportActivity.start(mContext,roomId,"REPORT_ROOM");
    }

    @Override
    public void clearHistory() {
        // History is cleared in the shared list. hasAddActive blocks the notice and seed messages
        // from returning.
        hasAddActive=true;
        mRoomChatAdapter.datas.clear();
        mRoomChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrHideGift() {
        // Flips the "gift_effect" preference. When true, full-screen gift effects are skipped.
        SharedPreferenceUtil.saveBoolean("gift_effect",!SharedPreferenceUtil.getBoolean("gift_effect"));
    }

    public void addMessage(SocketRoomChatBean msg) {
        try {
            // Every message is queued in linkedRoomMessageWait and added to the adapter at once.
            // Only the scroll and "new message" handling is throttled.
            linkedRoomMessageWait.add(msg);
            mRoomChatAdapter.addData(msg);
            // addIndex == 0 means no scroll runnable is active. 100 marks it busy, so a burst of
            // messages shares one runnable that scrolls every 200 ms until the wait list is
            // drained.
            if (addIndex == 0) {
                linkedRoomMessageWait.remove(0);
                addIndex = 100;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomChatAdapter != null && mRoomChatAdapter.datas != null && !mRoomChatAdapter.datas.isEmpty()) {
                            if (rvChatInDown) { // 列表在底部
                                rvChat.scrollToPosition(mRoomChatAdapter.datas.size() - 1);
                                Logger.d("tv_new_message.scrollToPosition:" + (mRoomChatAdapter.datas.size() - 1));
                                tv_new_message.setVisibility(View.GONE);
                            } else {  //不在底部
                                tv_new_message.setVisibility(View.VISIBLE);
                                Logger.d("tv_new_message.setVisibility(View.VISIBLE)");
                            }
                            // Each tick consumes one waiting entry and re-posts itself. When the
                            // list is empty, addIndex returns to 0 so the next message restarts
                            // the chain.
                            if (linkedRoomMessageWait.size() > 0) {
                                linkedRoomMessageWait.remove(0);
                                mHandler.postDelayed(this, 200);
                            } else {
                                addIndex = 0;
                            }
                        }
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * rvChatInDown is true while new chat should scroll into view; onScrollStateChanged latches
     * true after the first scroll-state change.
     */
    boolean rvChatInDown=true,onScrollStateChanged=false;
    /**
     * The 200 ms delay lets the RecyclerView lay out newly added rows before scrolling.
     */
    private void scrollToBottom() {
        lastSetTime = System.currentTimeMillis();
        rvChat.postDelayed(() -> {
            if (mRoomChatAdapter != null && mRoomChatAdapter.datas != null && !mRoomChatAdapter.datas.isEmpty()) {
                rvChat.scrollToPosition(mRoomChatAdapter.datas.size() - 1);
            }
        }, 200);
    }
    private void showShareDialog() {
        // roomId must parse as an int.
        GameShareDialog gameShareDialog = new GameShareDialog(mActivity, Integer.parseInt(roomId), UserCache.userId);
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(gameShareDialog)
                .show();

    }

    private void initRoomWebSocket() {
        // A missing or closed socket ends the screen before any enter or open message is sent.
        if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
            finish();
        } else {
            if (!back) {
                // Opening a room broadcasts the start before entering. A normal entry only sends
                // the enter message. Returning sends neither.
                if (open) { // 通知其他用户房间开播，然后再自己进入房间
                    ChatRoomManager.openBrocast(roomId);
                } else { // 正常进入房间
                    ChatRoomManager.enterRoomMessage(roomId);
                }
            }

            // Socket callbacks may arrive off the main thread, so each one is forwarded to
            // mHandler.
            WsManagerRoomAndChat.getInstance().ws.setOnRoomListener(new WebSocketRoomAndChatClient.onRoomListener() {
                @Override
                public void roomEnter(SocketRoomEnterBean enterBean) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_ENTER_HANDLER_MSG;
                    msg.obj = enterBean;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomAudienceLeave(SocketRoomLeavel roomLeavel) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_LEAVE_HANDLER_MSG;
                    msg.obj = roomLeavel;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomMasterClose() {
                    Message msg = Message.obtain();
                    msg.what = ROOM_MASTER_CLOSE_HANDLER_MSG;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomQueueMcListChange(String list) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_QUEUE_MC_LIST_CHANGE_HANDLER_MSG;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomSendMessageResult(boolean result, String message) {
                    // Only failed sends are forwarded; successful sends produce no handler
                    // message.
                    if (!result) {
                        Message msg = Message.obtain();
                        msg.what = ROOM_CHAT_SEND_MESSAGE_MSG;
                        Bundle bundle = new Bundle();
                        bundle.putString(ROOM_CHAT_SEND_MESSAGE_TAG, message);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void roomSendMessageAll(SocketRoomChatBean roomChatBean) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_CHAT_SEND_MESSAGE_ALL_MSG;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ROOM_CHAT_SEND_MESSAGE_ALL_TAG, roomChatBean);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomModify() {
                    Message msg = Message.obtain();
                    msg.what = ROOM_ALL_MODIFY_MSG;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomSeatListChange(String list) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_SEAT_LIST_CHANGE_MSG;
                    Bundle bundle = new Bundle();
                    // The seat list string travels in the bundle, and the handler case checks only
                    // that the bundle exists.
                    bundle.putString(ROOM_SEAT_LIST_CHANGE_TAG, list);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomRedPackage(SocketRoomRedPackageBean socketRoomRedPackageBean) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_SEND_RED_PACKAGE_MSG;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ROOM_SEND_RED_PACKAGE_TAG, socketRoomRedPackageBean);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomEnjoy(SocketRoomEnjoyBean socketRoomEnjoyBean) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_ENJOY_MSG;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ROOM_ENJOY_TAG, socketRoomEnjoyBean);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void showGift(PresentAnimationInfo presentAnimationInfo) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_SHOW_GIFT_MSG;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ROOM_SHOW_GIFT_TAG, presentAnimationInfo);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void showActionAnimation(SocketInteractionBean interactionBean) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_SHOW_INTER_MSG;
                    msg.obj = interactionBean;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void showLuvkyAnimation(C20002.C200025s2c luvkyAnimation) {

                    // The lucky-draw payload is forwarded under ROOM_LUCKY_POP with the raw
                    // protocol message as obj.
                    Message msg = Message.obtain();
                    msg.what = ROOM_LUCKY_POP;
                    msg.obj = luvkyAnimation;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomKickOut() {
                    Message msg = Message.obtain();
                    msg.what = ROOM_KICKOUT_MSG;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void showQueryUpMic(SocketRoomUpMic socketRoomUpMic) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_UPMIC_MSG;
                    msg.obj = socketRoomUpMic;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void showQueryUpMicArgee(SocketRoomUpMicAgree socketRoomUpMicAgree) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_UPMIC_AGREE_MSG;
                    msg.obj = socketRoomUpMicAgree;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomWheelMessage(SocketRoomWheel socketRoomWheel) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_WHEEL_MSG;
                    msg.obj = socketRoomWheel;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomBottleMessage(SocketRoomBottle socketRoomBottle) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_BOTTLE_MSG;
                    msg.obj = socketRoomBottle;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void roomPKMessage(SocketPkInfo pkInfo) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_PK_MSG;
                    msg.obj = pkInfo;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void activeMessage(int billie) {
                    Message msg = Message.obtain();
                    msg.what = ROOM_ACTIVE_MSG;
                    msg.obj = billie;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (speakers != null && speakers.length > 0) {
            Logger.d("onAudioVolumeIndication==>"+speakers.length+",totalVolume==>"+totalVolume+",id0=>"+speakers[0].uid+","+JsonUtil.getJson(speakers));
        } else {
            Logger.d("onAudioVolumeIndication==>"+speakers+",totalVolume==>"+totalVolume);
        }
        // Volume updates come from the RTC callback thread and are posted to the UI thread for
        // each seat. speakers may be null, which setMicMuteStatus uses to clear the ripples.
        for (int i = 0; i < sparseArray.size(); i++) {
            MicView micView = sparseArray.get(i);
            IRtcEngineEventHandler.AudioVolumeInfo[] finalSpeakers = speakers;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    micView.showRipper2(finalSpeakers, totalVolume);
                }
            });
        }
    }

    /**
     * Fetched from the RTC engine on the first effect and kept for later ones.
     */
    private IAudioEffectManager manager;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playAudioEffect(AudioEffectEvent event) {
        if (manager == null) {
            manager = NewRoomManager.getInstance().rtcEngine().getAudioEffectManager();
        }
        // Plays the effect once at full gain and publishes it to the channel.
        manager.playEffect(event.soundId, event.filePath, 0, 1, 0, 100, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserDataEvent(UpdateUserDataEvent event) {
        // Updates the local user's avatar and name on their own seat, only when seated.
        if (NewRoomManager.getInstance().getCurrentIndex() > -1) {
            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()).thumbIconUrl = UserCache.userInfo.getThumbIconUrl();
            NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()).nickName = UserCache.userInfo.getNickName();
            sparseArray.get(NewRoomManager.getInstance().getCurrentIndex()).setUserData(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getCurrentIndex()));
        }
    }

    /**
     * Quits the room in the manager and closes the screen, clearing the restore flag so the next
     * launch is a fresh entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoomEvent(FinishRoomEvent event) {
        NewRoomManager.getInstance().quitRoom();
        hasSaveInstanceState = false;
        finish();
    }

    /**
     * Closes only the screen; the room held by NewRoomManager is left running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoomViewEvent(FinishRoomViewEvent event) {
        hasSaveInstanceState = false;
        finish();
    }

    /**
     * Room info is refetched only while the user is in a room with a known id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateRoomEvent(UpdateRoomEvent event) { // 刷新房间信息
        if (!TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId()) && NewRoomManager.getInstance().isInRoom()) {
            getPresenter().fetchRoomInfo(NewRoomManager.getInstance().getRoomId());
        }
    }

    /**
     * Any unread-count event makes the presenter fetch the unread count again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomUnReadNum(RoomUnReadNum msg) {
        getPresenter().getChatUnread();
    }

    private void showRoomInputTextDialog(String message) {
        if (roomInputTextDialog == null) {
            roomInputTextDialog = new RoomInputTextDialog(RoomActivity.this);
            roomInputTextDialog.setCallback(this);
        }
        roomInputTextDialog.show(message);
        // Chat input is capped at 100 characters.
        roomInputTextDialog.mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    @Override
    public void sendText(String message) {
        // A fresh message id is built from the user id for each send.
        String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
        // The last sent message id is stored, so the socket layer can match the send result.
        SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", messageId);
        ChatRoomManager.sendText(roomId, message, messageId);
        // The keyboard is hidden through the dialog's edit field after the text is handed to
        // ChatRoomManager.
        KeyboardUtil.hideSoftInput(roomInputTextDialog.mEditText);
    }

    /**
     * A new interaction popup for the given seat. The chosen interaction is sent over the socket
     * and the popup closes.
     */
    private void showInterActionPopup(MicStatus micStatus) {
        RoomInteractionPopup interactionPopup=new RoomInteractionPopup(this,roomId,micStatus);
        interactionPopup.setBackgroundColor(Color.TRANSPARENT);
        interactionPopup.showPopupWindow();
        interactionPopup.setListener(new RoomInteractionPopup.onListener() {
            @Override
            public void giveInterActionNotify(SocketInteractionBean interactionBean) {
                interactionPopup.dismiss();
                ChatRoomManager.sendInterAction(interactionBean, roomId);
            }
        });
    }

    /**
     * Updates the mic icon from status, and enables the voice button according to isMuted.
     */
    @Override
    public void updateLocalMicStatus(boolean status, boolean isMuted) {
        setMicMuteStatus(status);
        ivBottomVoice.setEnabled(isMuted);
    }

    /**
     * Forwards the seat info to the presenter's server request.
     */
    @Override
    public void sendMicToServer(SerMicIndexInfo serMicIndexInfo) {
        getPresenter().sendMicToServer(serMicIndexInfo);
    }

    /**
     * Each call replaces the stored popup, and findViewById searches the newest one for
     * bottle_container.
     */
    public void showRankPopup(int chooseType, int type) {
        mRoomBottleRankPopup = new RoomBottleRankPopup(this, chooseType, type);
        mRoomBottleRankPopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomBottleRankPopup.showPopupWindow();
    }
    public void showStarRankPopup(int chooseType, int type) {
        mRoomStarRankPopup = new RoomStarRankPopup(this, chooseType, type);
        mRoomStarRankPopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomStarRankPopup.showPopupWindow();
    }
    public void showRankPopupNew(int chooseType, int type) {
        mRoomBottleRankPopupNew = new RoomBottleRankPopupNew(this, chooseType, type);
        mRoomBottleRankPopupNew.setBackgroundColor(Color.TRANSPARENT);
        mRoomBottleRankPopupNew.showPopupWindow();
    }

    /**
     * Views that live inside open popups are looked up there first. Lookups that throw return
     * null; all others fall back to the activity.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        // 弹窗显示时 把view的查找交给弹窗
        try {
            // Only the ids listed here are redirected, and only while the matching popup shows;
            // with none showing, the lookup falls through to the activity.
            if ((id==R.id.viewpager || id == R.id.gift_content )&& mRoomGiftPopup != null&&mRoomGiftPopup.isShowing()) {
                return mRoomGiftPopup.findViewById(id);
            }else if (id == R.id.bottle_container ){
                if (mRoomBottleRankPopup != null && mRoomBottleRankPopup.isShowing()) {
                    return mRoomBottleRankPopup.findViewById(id);
                }
                if (mRoomBottleRankPopupNew != null && mRoomBottleRankPopupNew.isShowing()) {
                    return mRoomBottleRankPopupNew.findViewById(id);
                }
                if (mRoomStarRankPopup != null && mRoomStarRankPopup.isShowing()) {
                    return mRoomStarRankPopup.findViewById(id);
                }
            }else if (id==R.id.fl_room_vip_contain){
                if (mRoomVipPopup != null && mRoomVipPopup.isShow()) {
                    return mRoomVipPopup.findViewById(id);
                }
            }else if (id == R.id.star_award_mViewPager){
                if (mRoomStarAwardPopup != null && mRoomStarAwardPopup.isShowing()) {
                    return mRoomStarAwardPopup.findViewById(id);
                }
            }else if (id == R.id.bottle_award_mViewPager){
                if (mRoomBottleAwardPopup != null && mRoomBottleAwardPopup.isShowing()) {
                    return mRoomBottleAwardPopup.findViewById(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return super.findViewById(id);
    }

    public void showGiftPopup(RoomUserInfo info) {
        // Opening the gift panel hides any repeat-send bubble still on screen.
        if (rl_lian_song.getVisibility()==View.VISIBLE){
            rl_lian_song.setVisibility(View.GONE);
        }
        // The gift popup is built once and reused; later opens only retarget the receiver.
        if (mRoomGiftPopup == null) {
            mRoomGiftPopup = new RoomGiftPopup(this, roomId,info);
            mRoomGiftPopup.setBackgroundColor(Color.TRANSPARENT);
            mRoomGiftPopup.showPopupWindow();
            mRoomGiftPopup.setAdjustInputMethod(false);
            // The listener is set once, on creation. After a send the panel closes and the repeat
            // bubble opens.
            mRoomGiftPopup.setListener(new RoomGiftPopup.onListener() {
                @Override
                public void giveGiftNotify(RoomGiveGiftWriteBean roomGiveGiftWriteBean) {
                    mRoomGiftPopup.dismiss();
                    showGiftAgainPop(roomGiveGiftWriteBean);
                }
            });
        } else {
            mRoomGiftPopup.showPopupWindow();
            mRoomGiftPopup.setViewData(info);
        }
    }

    private void showGiftAgainPop(RoomGiveGiftWriteBean roomGiveGiftWriteBean) {
        // Only one repeat-send bubble at a time. It hides after 3 s unless tapped.
        if (rl_lian_song == null || rl_lian_song.getVisibility() == View.VISIBLE) {
            return;
        }
        // The request is kept as JSON, so every repeat tap sends a fresh copy.
        String info = JsonUtil.getJson(roomGiveGiftWriteBean);
        rl_lian_song.setVisibility(View.VISIBLE);
        lian_song_progress.startProgress(0, 3000);

        lian_song_progress.setListener(new CircleWithRedBoradeProgressBar.onListener() {
            @Override
            public void countDownEnd() {
                // isShow is false unless a tap is in progress, so the bubble hides at the end of
                // an untouched 3 s run.
                if (!isShow) {
                    rl_lian_song.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });
        rl_lian_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    isShow = true;
                    // A tap restarts the 3 s ring and resends through the gift popup, so the
                    // bubble stays while the user keeps tapping.
                    lian_song_progress.cancel();
                    lian_song_progress.startProgress(0, 3000);
                    RoomGiveGiftWriteBean roomGiveGiftWriteBean = (RoomGiveGiftWriteBean) JsonUtil.getBean(info, RoomGiveGiftWriteBean.class);
                    mRoomGiftPopup.sendGift(roomGiveGiftWriteBean);
                    isShow = false;
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1002 is the overlay permission screen. Once granted for a live room, the room is
        // minimised.
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this) && NewRoomManager.getInstance().isLive()) {
                    NewRoomManager.getInstance().setInRoom(false);
                    showFloatView();
                    hasSaveInstanceState = false;
                    finish();
                }
            }
        } else if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case KEY_MODIFY_ROOM_REQUEST_CODE:
                    ivBottomMc.setSelected(false);
                    ivBottomVoice.setSelected(false);
                    // A successful room edit clears the selected state of the two bottom toggles
                    // and asks ChatRoomManager to update the room info.
                    ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));
                    break;
                // 100 carries a payment order; a token id is required to open the mini-program
                // payment.
                case 100:
                    OrderInfo orderInfo = (OrderInfo) data.getSerializableExtra("orderInfo");
                    if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getTokenId())) {
                        startWxpay(this, orderInfo);
                    }
                    break;
                case BACKGROUND_REQUEST_CODE:
                    // The chosen background is sent as a JSON room setting holding the user id,
                    // room id and picked picUrl.
                    if (data != null  && data.getExtras() != null && data.getExtras().containsKey("selectBg")){
                        RoomBg data1 = (RoomBg)data.getExtras().getSerializable("selectBg");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("userId", UserCache.userId);
                        jsonObject.addProperty("roomId", roomId);
                        jsonObject.addProperty("backgroundUrl", data1.picUrl);
                        getPresenter().updateRoomSet(jsonObject.toString());
                    }
                    break;
                case KEY_UP_MC_REQUEST_CODE: // 上麦选择用户结果
                    if (data != null && data.getExtras() != null) {
                        // The chosen user's id arrives as an int extra and the seat as a string;
                        // operation 2 puts them on that seat.
                        String uid = data.getExtras().getInt("userId") + "";
                        String seatId = data.getExtras().getString("seatId");
                        getPresenter().upMcOrDownMc(seatId, 2, uid);
                    }
                    break;
                case REQUEST_ALBUM_CODE:
                    // Only the first path is sent; openAlbum limits the picker to one image.
                    final ArrayList<String> photos = data.getStringArrayListExtra("output");
                    if (photos == null || photos.isEmpty()) {
                        return;
                    }
                    String photo = photos.get(0);
                    File file = new File(photo);

                    String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                    SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", messageId);
                    // The upload call is posted to the handler, so it runs after onActivityResult
                    // has returned.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ChatRoomManager.sendPicRoom(RoomActivity.this, file.getAbsolutePath(), roomId, messageId);
                        }
                    });
                    break;
            }
        }

    }
    /**
     * Converts the lucky-draw message into popup beans; user ids are narrowed to int.
     */
    private void showLuckyAnimation(C20002.C200025s2c luvkyAnimation) {
        List<LuckDrawBean.DataBean.WinningBean> winningBeans = new ArrayList<>();
        List<LuckDrawBean.DataBean.TargetBean> targetBeans = new ArrayList<>();
        if (luvkyAnimation == null) {
            return;
        }

        for (int i = 0; i < luvkyAnimation.getTargetList().size(); i++) {
            LuckDrawBean.DataBean.TargetBean targetBean=new LuckDrawBean.DataBean.TargetBean();
            targetBean.setNickName(luvkyAnimation.getTargetList().get(i).getNickName());
            targetBean.setThumbIconUrl(luvkyAnimation.getTargetList().get(i).getThumbIconURL());
            targetBean.setUserId((int) luvkyAnimation.getTargetList().get(i).getUserId());
            targetBeans.add(targetBean);
        }
        for (int i = 0; i < luvkyAnimation.getWinningList().size(); i++) {
            LuckDrawBean.DataBean.WinningBean winningBean=new LuckDrawBean.DataBean.WinningBean();
            winningBean.setNickName(luvkyAnimation.getWinningList().get(i).getNickName());
            winningBean.setThumbIconUrl(luvkyAnimation.getWinningList().get(i).getThumbIconURL());
            winningBean.setUserId((int) luvkyAnimation.getWinningList().get(i).getUserId());
            winningBeans.add(winningBean);
        }

        LuckDrawPopup luckDrawPopup = new LuckDrawPopup(mContext, winningBeans, targetBeans);
        luckDrawPopup.showPopupWindow();
        luckDrawPopup.setOutSideDismiss(false);
        luckDrawPopup.setListener(new LuckDrawPopup.onListener() {
            @Override
            public void onSendGift(LuckDrawBean.DataBean.WinningBean winningBean) {
                RoomUserInfo roomUserNameBean = new RoomUserInfo();
                roomUserNameBean.setNickName(winningBean.getNickName());
                roomUserNameBean.setUserId(String.valueOf(winningBean.getUserId()));
                roomUserNameBean.setThumbIconUrl(winningBean.getThumbIconUrl());
                showGiftPopup(roomUserNameBean);
            }
        });
    }
    /**
     * Applies the state in the manager first, then updates the icon.
     */
    private void speakerMute(boolean mute) {
        Logger.d("设置扬声器是否静音" + mute);
        NewRoomManager.getInstance().speakerMute(mute);
        setSpeakerMuteStatus(mute);
    }

    /**
     * The mic icon is dimmed when muting is forced by the super mute. Muting also clears all seat
     * ripples.
     */
    private void setMicMuteStatus(boolean mute) {
        if (mute) {
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_close);
            if (NewRoomManager.getInstance().isSuperMute()) {
                ivBottomVoice.setAlpha(0.7f);
            } else {
                ivBottomVoice.setAlpha(1f);
            }
            // 如果是静音,那么把声浪设置为0
            onAudioVolumeIndication(null, 0);
        } else {
            ivBottomVoice.setAlpha(1f);
            ivBottomVoice.setImageResource(R.drawable.ic_room_voice_open);
        }
    }

    /**
     * Swaps the speaker icon between its open and closed images.
     */
    private void setSpeakerMuteStatus(boolean mute) {
        if (mute) {
            ivBottomMc.setImageResource(R.drawable.ic_room_mc_close);
        } else {
            ivBottomMc.setImageResource(R.drawable.ic_room_mc_open);
        }
    }

    /**
     * Under super mute the user cannot unmute; only a log entry is written.
     */
    private void micMute(boolean mute) {
        if (NewRoomManager.getInstance().isSuperMute()) {
            Logger.d(getString(R.string.room_mute_fail));
        } else {
            Logger.d("设置麦克风是否静音" + mute);
            NewRoomManager.getInstance().micMute(mute);
            setMicMuteStatus(mute);
        }
    }

    /**
     * Stops banner auto-play and the gift icon loop while the screen is hidden; onResume restarts
     * the lower banner and the icon.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (bannerUp != null) {
            bannerUp.stopAutoPlay();
        }
        if (ivBottomRedPresent != null) {
            ivBottomRedPresent.stopAnimation(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is read, so each request code is treated as a single permission.
        if (grantResults.length > 0) {
            boolean ret = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            switch (requestCode) {
                // Request 1 is the mic permission; if it is denied, the room is left.
                case 1:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        joinChannel(agoraToken);
                    } else {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        quitRoom();
                    }
                    break;
                case PERMISSION_ALBUM:
                    if (ret) {
                        openAlbum();
                    } else {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                    }
                    break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clears local room state, closes the screen and quits the manager 1 s later, pushing
     * lastClickTime 1.5 s ahead to block taps meanwhile.
     */
    private void quitRoom() {
        hasSaveInstanceState = false;
        NewRoomManager.getInstance().setLive(false);
        NewRoomManager.getInstance().setInRoom(false);
        NewRoomManager.getInstance().setRoomId("");
        finish();
        StringUtils.lastClickTime = System.currentTimeMillis() + 1500;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewRoomManager.getInstance().quitRoom();
            }
        }, 1000);
    }

    /**
     * Opens the image picker for one image without cropping; the result returns under
     * REQUEST_ALBUM_CODE.
     */
    private void openAlbum() {
        Chico.with(this)
                .mimeType(MimeType.IMAGE)
                .selectMode(SelectMode.MODE_MULTIPLE)
                .maxCount(1).crop(false)
                .result(REQUEST_ALBUM_CODE)
                .launch();
    }

    /**
     * Marks the manager as in a call; with a stored token, checkUserInMic runs again.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.e("onJoinChannelSuccess==>" + channel + ",uid=" + uid + ",elapsed=" + elapsed);
        NewRoomManager.getInstance().isIncall = true;
        if (!TextUtils.isEmpty(agoraToken)) {
            NewRoomManager.getInstance().checkUserInMic();
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.e("onUserOffline==>" + uid + ",reason" + reason);
    }

    /**
     * Same handling as a successful join: the call flag is set and, with a stored token, the seat
     * check runs again.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        Logger.e("onUserJoined==>" + uid + ",elapsed" + elapsed);
        NewRoomManager.getInstance().isIncall = true;
        if (!TextUtils.isEmpty(agoraToken)) {
            NewRoomManager.getInstance().checkUserInMic();
        }
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        Logger.e("onUserMuteAudio==>" + uid + ",muted" + muted);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        Logger.e("onAudioMixingStateChanged==>" + state + ",errorCode" + errorCode);
        // State 713 is acted on only for the master with the app in the background. Shared music
        // state is reset and the accompaniment pause is broadcast.
        if (state == 713 && !AppUtils.isAppOnForeground(mContext) && UserRoleUtil.isMaster()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // RoomMusicPopup keeps its playback state in static fields, so they are
                    // cleared here even when no popup instance is open.
                    if (RoomMusicPopup.mIsPlaying || !TextUtils.isEmpty(RoomMusicPopup.mMusicPlayUrl)) {
                        RoomMusicPopup.mHandler.removeCallbacks(RoomMusicPopup.mRunnable);
                        RoomMusicPopup.mMusicPlayUrl = null;
                        RoomMusicPopup.mIsPlaying = false;
                        RoomMusicPopup.mProgress = 0;
                        if (mMusicPopup != null && mMusicPopup.isShow()) {
                            mMusicPopup.dismiss();
                        }
                    }
                    // The pause is broadcast with seat 0's avatar URL and an empty last argument.
                    ChatRoomManager.pauseAudioAccompany(roomId, NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).thumbIconUrl, "");
                }
            });
        }
    }

    /**
     * Each time the screen starts, the reused music popup reloads its data.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (roomMusicPopup != null) {
            roomMusicPopup.getData();
        }
    }

    /**
     * A new chat popup per call; roomUserInfoSuccess and setRecordList feed it while it shows.
     */
    public void showChatPopup(int count) {
        mRoomChatPopup = new RoomChatPopup(mContext, count);
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .asCustom(mRoomChatPopup)
                .show();
    }

    /**
     * Asks the user about being placed on a seat; an outside touch does not close it.
     */
    private void showQueryUpMic(SocketRoomUpMic upMic) {
        RoomQueryUpMicPopup queryUpMicPopup = new RoomQueryUpMicPopup(mActivity, upMic);
        queryUpMicPopup.setBackgroundColor(Color.TRANSPARENT);
        queryUpMicPopup.showPopupWindow();
        queryUpMicPopup.setOutSideDismiss(false);
    }

    /**
     * Opens the payment mini-program described by orderInfo; a null order does nothing.
     */
    public static void startWxpay(Context context, OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        Logger.d("orderInfo==>" + orderInfo.toString());
        // The fixed app id shown is passed both to create and to register the API.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId(); //拉起的小程序的username
        // tokenId is appended directly after the path, so the path is expected to end with a query
        // separator.
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();
        // miniProgramType must be a decimal string, or parseInt throws.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());
        api.sendReq(req);
    }

    RoomBottleAwardPopupNew mRoomBottleAwardPopup;
    /**
     * Kept in mRoomBottleAwardPopup so findViewById can forward bottle_award_mViewPager to it.
     */
    public void showBottleAwardPopup(List<RoomWheelListBean.DataBean> list) {
        mRoomBottleAwardPopup = new RoomBottleAwardPopupNew(this, list);
        mRoomBottleAwardPopup.showPopupWindow();
    }

    /**
     * Kept in mRoomStarAwardPopup so findViewById can forward star_award_mViewPager to it.
     */
    public void showStarAwardPopup(List<RoomWheelListBean.DataBean> list) {
        mRoomStarAwardPopup = new RoomStarAwardPopup(this, list);
        mRoomStarAwardPopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomStarAwardPopup.showPopupWindow();
    }

    private void bannerJump(RoomActivityDisplay roomActivityDisplay) {
        if (roomActivityDisplay == null) {
            return;
        }
        // activityType 1, 2, 4, 5 and 10 open popups, and 2 also needs a jump URL. Any other type
        // opens the jump URL in the browser when one is set.
        if (roomActivityDisplay.activityType.equals("1")) { //幸运天轮/转盘
            showWheelPopup();
        } else if (roomActivityDisplay.activityType.equals("2") && !TextUtils.isEmpty(roomActivityDisplay.jumpUrl)) { //宝箱
            showRoomTreasurePopup(roomActivityDisplay.jumpUrl);
        } else if (roomActivityDisplay.activityType.equals("4")) {
            showBottlePopup();
        } else if (roomActivityDisplay.activityType.equals("5")) { //活跃奖励
            showActivePopup();
        } else if (roomActivityDisplay.activityType.equals("10")) {
            showStarPopup();
        }else if (!TextUtils.isEmpty(roomActivityDisplay.jumpUrl)){
            BrowserActivity.start(mActivity,roomActivityDisplay.jumpUrl);
        }
    }

    /**
     * A new wheel popup each time, with input-method adjustment off.
     */
    private void showWheelPopup() {
        roomWheelPopup = new RoomWheelPopup(mActivity);
        roomWheelPopup.showPopupWindow();
        roomWheelPopup.setAdjustInputMethod(false);
    }

    private void showBottlePopup() {
        roomBottlePopup = new RoomBottlePopup(mActivity);
        roomBottlePopup.showPopupWindow();
        roomBottlePopup.setAdjustInputMethod(false);
    }

    /**
     * Kept in mRoomActivePopup so the active-reward socket case can update it while it shows.
     */
    private void showActivePopup() {
        mRoomActivePopup = new RoomActivePopup(mActivity);
        mRoomActivePopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomActivePopup.showPopupWindow();
    }

    private void showStarPopup() {
        mRoomStarPopup = new RoomStarPopup(mActivity);
        mRoomStarPopup.showPopupWindow();
        mRoomStarPopup.setAdjustInputMethod(false);
    }

    private void showOderSetPopup() {
        mRoomOrderSetPopup = new RoomOrderSetPopup(mActivity);
        mRoomOrderSetPopup.setAdjustInputMethod(false);
        mRoomOrderSetPopup.setBackgroundColor(Color.TRANSPARENT);
        mRoomOrderSetPopup.showPopupWindow();
    }

    public void showVipPopup() {
        mRoomVipPopup = new RoomVipPopup(mContext);
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .asCustom(mRoomVipPopup)
                .show();
    }
    public void showEnjoyPopup(){
        int index = NewRoomManager.getInstance().getCurrentIndex();
        // Users without a seat (-1) open the expression popup without a seat.
        RoomEnjoyPopup enjoyPopup = new RoomEnjoyPopup(mContext, roomId,index==-1?null:NewRoomManager.getInstance().micStatusList.get(index));
        enjoyPopup.setBackgroundColor(Color.TRANSPARENT);
            new XPopup.Builder(mContext)
                    .enableDrag(false)
                    .asCustom(enjoyPopup)
                    .show();
    }

    /**
     * The single PK countdown; showCountTimer and showPkResult cancel it.
     */
    CountDownTimer countDownTimer;
    private void showCountTimer(long time) {
        // Any running timer is cancelled first, so only one PK countdown ever runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            // The remaining time arrives in seconds and ticks once per second, shown as mm:ss.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeStr = DateUtil.getStringByFormatHour2(millisUntilFinished, "mm:ss");
                    tvPkTime.setText(timeStr);
                    if (mRoomPKPopup != null && mRoomPKPopup.isShowing()){
                        mRoomPKPopup.tv_pk_time.setText(timeStr);
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish clears the field so the next PK starts a fresh timer.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Reports a view's width and height once, after its next global layout.
     */
    public void getViewWidth(final View view, final OnViewListener onViewListener) {
        ViewTreeObserver vto2 = view.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once: the listener removes itself before reporting the first laid-out size.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (onViewListener != null) {
                    onViewListener.onView(view.getWidth(), view.getHeight());
                }
            }
        });
    }

    /**
     * Kept in roomCrashPopup so payment returns and UpdateWheelEvent can refresh it.
     */
    public void showCrashPopup() {
        roomCrashPopup = new RoomCrashPopup(mContext);
        roomCrashPopup.setBackgroundColor(Color.TRANSPARENT);
        roomCrashPopup.showPopupWindow();
    }

    /**
     * Nothing extra to register here; binding and click handlers are set up in doSetContentView
     * and doInitViews.
     */
    @Override
    public void doRegisterSubViews() {
    }
}
