/*
 * Runs the one-to-one voice call screen: it rings, lets the user accept, hang up, mute, switch the
 * speaker or shrink the call to a floating window, and it joins or leaves the voice channel
 * through NewRoomManager. Intent extras choose the role: action 1 is the caller, action 2 the
 * callee, and any other value with a live channel is an ongoing call. initWidgets lays out the
 * buttons for that role. Call progress arrives as EventBus events, and outgoing states go out
 * through ChatRoomManager.callState. Most call state is held in static fields, so the static timer
 * runnables, the RTC event handler and CallAudioService can read it after this activity finishes.
 */
package com.android.ralrorex.sevenle.module.order;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.OverlyDialog;
import com.android.ralrorex.sevenle.event.CallEnd;
import com.android.ralrorex.sevenle.event.CallFinishCallActivity;
import com.android.ralrorex.sevenle.event.CallRefuse;
import com.android.ralrorex.sevenle.event.CallState;
import com.android.ralrorex.sevenle.event.FinishRoomEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.order.presenter.CallPresenter;
import com.android.ralrorex.sevenle.module.order.view.IViewCall;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.service.CallAudioService;
import com.android.ralrorex.sevenle.tool.room.AGEventHandler;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtc.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CallActivity extends BaseNewActivity<CallPresenter> implements IViewCall {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_suo)
    ImageView ivSuo;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_phone_adjust)
    ImageView ivPhoneAdjust;
    @BindView(R.id.iv_mic)
    ImageView ivMic;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.svgaImg)
    SVGAImageView svgaImg;
    @BindView(R.id.ll_call_on)
    LinearLayout llCallOn;
    @BindView(R.id.ll_call_off)
    LinearLayout llCallOff;
    @BindView(R.id.ll_speaker)
    LinearLayout llSpeaker;
    @BindView(R.id.ll_mic)
    LinearLayout llMic;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    /**
     * Static so the static mRunnable can update the label that the latest initWidgets looked up.
     */
    static TextView tvState;
    /**
     * Used as the channel name, as a string. It is -1 when the intent has no such extra, and it is
     * reset to 0 on hang-up, failure or leaving the channel.
     */
    public static long phoneRoomId;
    public static int userId;
    static int second;
    OverlyDialog mOverlyDialog;
    /**
     * 1 for the caller and 2 for the callee; it becomes 3 once the call is accepted. It is static
     * so waitRun can check it.
     */
    static int action;
    /**
     * Both flags are kept static so initWidgets can restore the mic and speaker icons when the
     * screen is reopened during a live call.
     */
    public static boolean mute = false;  //静音状态
    public static boolean speakerEnable = false;//用户判断外放是否打开
    private String musicPlayUrl = "https://media.example/file/123456.mp3";
    /**
     * Static so stopPlayRecorder can stop the ringtone from the static runnables and from
     * leavelChannel without an instance.
     */
    static MediaPlayer mediaPlayer;
    /**
     * Also read by waitRun as the sign that the call is still unanswered.
     */
    public static boolean isPlaying; //  铃声是否在播放

    /**
     * Starts the screen with a known room id. The overload below omits that extra, so phoneRoomId
     * then reads -1.
     */
    public static void start(Activity mContext, int userId, int action, long phoneRoomId) {
        Intent intent = new Intent(mContext, CallActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("action", action);
        intent.putExtra("phoneRoomId", phoneRoomId);
        mContext.startActivity(intent);
    }

    public static void start(Activity mContext, int userId, int action) {
        Intent intent = new Intent(mContext, CallActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("action", action);
        mContext.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }


    @Override
    public void doSetContentView() {
        setContentView(R.layout.call_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below depend on
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        mActivity = this;
        NewRoomManager.getInstance().init(this);
        // Each missing extra defaults to -1, which falls through to the error branch of
        // initWidgets unless a channel is live.
        action = getIntent().getIntExtra("action", -1);
        phoneRoomId = getIntent().getLongExtra("phoneRoomId", -1);
        userId = getIntent().getIntExtra("userId", -1);
        // When a voice room is active, the ringtone plays and the user must choose first. Cancel
        // declines with state 2 and room id 0, then finishes. Ok quits the room and posts
        // FinishRoomEvent before laying out the call screen.
        if (NewRoomManager.getInstance().isLive() && !TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            // 退出语音房
            playRecorder();
            ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(mActivity);
            dialog.show(R.id.dialog_user, "接听语音通话需要先退出语音房?", null, null, null);
            dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void cancel(int code, Object data) {
                    stopPlayRecorder();
                    phoneRoomId = 0;
                    CallAudioService.showCallFloat = false;
                    ChatRoomManager.callState(userId, 2, phoneRoomId);
                    finish();
                }

                @Override
                public void ok(int code, Object data) {
                    NewRoomManager.getInstance().quitRoom();
                    EventBus.getDefault().post(new FinishRoomEvent());
                    initWidgets();
                }
            });
            // Back presses and outside touches do not dismiss the dialog, so the screen waits for
            // one of the two callbacks.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            initWidgets();
        }
    }

    /**
     * Chooses the button layout from action and from whether a channel is already live.
     */
    private void initWidgets() {
        ll_bottom.setVisibility(View.VISIBLE);
        tvState = find_view(R.id.tv_state);
        userId = getIntent().getIntExtra("userId", -1);
        // Accept is hidden by default when no channel is live; the callee branch below shows it
        // again.
        if (!NewRoomManager.getInstance().isLive()) {
            llCallOn.setVisibility(View.GONE);
        }
        svgaImg.setVisibility(View.GONE);
        if (action == 1) {
            //呼叫端
            llMic.setVisibility(View.GONE);
            llSpeaker.setVisibility(View.GONE);
            llCallOff.setVisibility(View.VISIBLE);
            llCallOn.setVisibility(View.GONE);
            tvState.setText("正在等待对方接受通话...");
        } else if (action == 2 && !NewRoomManager.getInstance().isLive()) {
            //被呼叫端
            llMic.setVisibility(View.GONE);
            llSpeaker.setVisibility(View.GONE);
            llCallOff.setVisibility(View.VISIBLE);
            llCallOn.setVisibility(View.VISIBLE);
            tvState.setText("对方邀请您接受通话...");
            playRecorder();
        } else if (NewRoomManager.getInstance().isLive()) {
            //通话中
            llMic.setVisibility(View.VISIBLE);
            llSpeaker.setVisibility(View.VISIBLE);
            llCallOff.setVisibility(View.VISIBLE);
            llCallOn.setVisibility(View.GONE);
            svgaImg.setVisibility(View.VISIBLE);
            tvState.setText("00:00");
            activeSvagaImg();
            // Restores the icons from the static flags: alpha 1.0 means on and 0.5 means off, and
            // selected mirrors the flag.
            ivMic.setSelected(mute);
            if (mute) {
                ivMic.setAlpha(1.0f);
            } else {
                ivMic.setAlpha(0.5f);
            }
            ivMic.setSelected(mute);
            if (speakerEnable) {
                ivSpeaker.setAlpha(1.0f);
            } else {
                ivSpeaker.setAlpha(0.5f);
            }
            ivSpeaker.setSelected(speakerEnable);
        } else {
            ToastUtil.show(getString(R.string.no_date));
            EventBus.getDefault().post(new CallEnd());
            finish();
        }
    }

    /**
     * Decodes the bundled animation asynchronously. svgaImg is checked before use, and
     * stepToFrame(0, true) plays from the first frame.
     */
    private void activeSvagaImg() {
        try {
            SVGAParser parser = new SVGAParser(this);
            parser.decodeFromAssets("call_audio.svga", new SVGAParser.ParseCompletion() {
                @RequiresApi(api = Build.VERSION_CODES.P)
                @Override
                public void onComplete(@NotNull SVGAVideoEntity mSVGAVideoEntity) {
                    if (null != svgaImg) {
                        svgaImg.setVisibility(View.VISIBLE);
                        svgaImg.setVideoItem(mSVGAVideoEntity);
                        svgaImg.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CallPresenter(this, this));
    }


    @OnClick({R.id.iv_suo, R.id.iv_speaker, R.id.iv_phone, R.id.iv_phone_adjust, R.id.iv_mic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shrinks to the floating window. Without overlay permission on M and later, it shows
            // the permission dialog and the screen stays open.
            case R.id.iv_suo:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        showOverlayDialog();
                    } else {
                        showCallFloat();
                        finish();
                    }
                } else {
                    showCallFloat();
                    finish();
                }
                break;
            case R.id.iv_speaker:
                // The alpha is set from the old selected state before it is flipped. For example,
                // unselected gives alpha 1.0, then selected becomes true and the speakerphone
                // turns on.
                if (!ivSpeaker.isSelected()) {
                    ivSpeaker.setAlpha(1.0f);
                } else {
                    ivSpeaker.setAlpha(0.5f);
                }
                ivSpeaker.setSelected(!ivSpeaker.isSelected());
                setEnableSpeakerphone(ivSpeaker.isSelected());
                break;
            // Hang up. phoneRoomId is zeroed before callState, so 0 is sent. A callee whose call
            // animation is visible (connected) sends 4, a callee that is still ringing sends 2,
            // and the caller always sends 4.
            case R.id.iv_phone:
                stopPlayRecorder();
                leavelChannel();
                phoneRoomId = 0;
                if (action == 2) {
                    if (svgaImg.getVisibility() == View.VISIBLE) {
                        ChatRoomManager.callState(userId, 4, phoneRoomId);
                    } else {
                        ChatRoomManager.callState(userId, 2, phoneRoomId);
                    }
                } else {
                    ChatRoomManager.callState(userId, 4, phoneRoomId);
                }
                finish();
                break;
            // Accept: sets action 3, reads the room id from the intent (-1 if it was started
            // without one), requests a token for it and sends state 1 to the peer.
            case R.id.iv_phone_adjust:
                stopPlayRecorder();
                action = 3;
                phoneRoomId = getIntent().getLongExtra("phoneRoomId", -1);
                getPresenter().createToken(phoneRoomId);
                ChatRoomManager.callState(userId, 1, phoneRoomId);
                break;
            case R.id.iv_mic:
                if (!ivMic.isSelected()) {
                    ivMic.setAlpha(1.0f);
                } else {
                    ivMic.setAlpha(0.5f);
                }
                ivMic.setSelected(!ivMic.isSelected());
                micMute(ivMic.isSelected());
                break;
        }
    }

    /**
     * Hands the current static userId, phoneRoomId and action to CallAudioService. On M and later
     * nothing starts without overlay permission.
     */
    private void showCallFloat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(this, CallAudioService.class);
                intent.putExtra("userId", userId);
                intent.putExtra("phoneRoomId", phoneRoomId);
                intent.putExtra("action", action);
                startService(intent);
            }
        } else {
            Intent intent = new Intent(this, CallAudioService.class);
            intent.putExtra("userId", userId);
            intent.putExtra("phoneRoomId", phoneRoomId);
            intent.putExtra("action", action);
            startService(intent);
        }
    }

    /**
     * The dialog is created once and reused. Ok opens the system overlay settings with request
     * 1002, which onActivityResult handles. Cancel leaves a live channel and closes.
     */
    private void showOverlayDialog() {
        if (mOverlyDialog == null) {
            mOverlyDialog = new OverlyDialog(this);
            mOverlyDialog.setCallback(new OverlyDialog.OverlyDialogCallback() {
                @Override
                public void overlayOk(int code) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1002);
                }

                @Override
                public void overlayCancel(int code) {
                    if (NewRoomManager.getInstance().isLive()) {
                        leavelChannel();
                    }
                    finish();
                }
            });
        }
        if (!mOverlyDialog.isShowing()) {
            mOverlyDialog.show(R.id.dialog_overly);
        }
    }

    /**
     * 打电话计时
     */
    public static Handler mHandler = new Handler();
    /**
     * Time of the last timer tick, in milliseconds.
     */
    public static long setTime = 0;

    /**
     * Unanswered-call timeout scheduled by playMedia. It acts only if this side is still the
     * caller and the ringtone is playing. It then sends state 4 and posts CallFinishCallActivity,
     * which this activity answers with CallFail.
     */
    static Runnable waitRun = new Runnable() {
        @Override
        public void run() {
            if (action == 1 && isPlaying) {
                // 超时时间,对方没接听
                stopPlayRecorder();
                ChatRoomManager.callState(userId, 4, phoneRoomId);
                ToastUtil.show("无人接听");
                EventBus.getDefault().post(new CallFinishCallActivity());
            }
        }
    };


    /**
     * Ticks once a second. If startTimerTask posts a second chain while one is running, the extra
     * run comes within 900 ms of the last tick and returns without reposting, so only one chain
     * survives. For example, second 75 gives 75000 ms, which shows as 01:15.
     */
    public static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - setTime < 900) {
                return;
            }
            setTime = System.currentTimeMillis();
            second++;
            tvState.setText(DateUtil.getStringByFormat(second * 1000, "mm:ss"));
            mHandler.postDelayed(this, 1000);
        }
    };


    /**
     * Resets the count and runs at once. The first run shows 00:01, provided at least 900 ms have
     * passed since the last tick.
     */
    public static void startTimerTask() {
        second = 0;
        mHandler.postDelayed(mRunnable, 0);

    }

    /**
     * 加入频道
     */
    @Override
    public void joinChannel(String token) {
        // The static handler is added before joining, so onJoinChannelSuccess is not missed. The
        // channel name is the room id string and the uid is the user's own id. setLive(true) makes
        // initWidgets and overlayCancel treat the call as live.
        NewRoomManager.getInstance().worker().eventHandler().addEventHandler(EventHandler);
        NewRoomManager.getInstance().joinChannel(token, phoneRoomId + "", UserCache.userId);
        NewRoomManager.getInstance().setLive(true);
        // Starts each call on the earpiece, unmuted, with both icons dimmed to match.
        setEnableSpeakerphone(false);
        micMute(false);
        ivMic.setSelected(false);
        ivSpeaker.setSelected(false);
        ivMic.setAlpha(0.5f);
        ivSpeaker.setAlpha(0.5f);
        startTimerTask();
        activeSvagaImg();
        llMic.setVisibility(View.VISIBLE);
        llSpeaker.setVisibility(View.VISIBLE);
        llCallOff.setVisibility(View.VISIBLE);
        llCallOn.setVisibility(View.GONE);
        svgaImg.setVisibility(View.VISIBLE);
    }

    /**
     * 显示用户信息
     */
    @Override
    public void refreshUserData(StrangerBean bean) {
        // Any failure while loading the avatar or name is only printed; the background is a
        // blurred copy of the avatar with radius 20.
        try {
            ImageLoad.loadImageCircle(this, bean.getIconUrl(), ivHead);
            tvName.setText(bean.getNickName());
            ImageLoad.loadImageBlurRounder(this, bean.getIconUrl(), ivBg, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also runs on CallFinishCallActivity. It clears the floating-window flag, zeroes the room id
     * and stops the ringtone before closing.
     */
    @Override
    public void CallFail() {
        CallAudioService.showCallFloat = false;
        phoneRoomId = 0;
        stopPlayRecorder();
        //结束页面
        finish();
    }

    @Override
    public void setPhoneId(long phoneId) {
        phoneRoomId = phoneId;
    }

    @Override
    public boolean getIsPlaying() {
        return isPlaying;
    }

    /**
     * Rings and, if the ringtone started, restarts the timeout. Removing the pending run first
     * keeps at most one timeout queued; 40 * 1000 is 40000 ms.
     */
    @Override
    public void playMedia() {
        playRecorder();
        if (isPlaying) {
            // 未接听1V1 通话超时取消
            mHandler.removeCallbacks(waitRun);
            mHandler.postDelayed(waitRun, 40 * 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallFinishCallActivity(CallFinishCallActivity callState) {
        CallFail();
    }

    /**
     * Result 1 means the peer accepted: the ringtone stops, action becomes 3 and a token is
     * requested for the event's room id. Any other result stops the ringtone, but only a
     * foreground screen leaves the channel, shows the matching toast and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callState(CallState callState) {
        if (callState == null) {
        } else {
            if (callState.result == 1) {
                stopPlayRecorder();
                action = 3;
                phoneRoomId = callState.phoneRoomId;
                getPresenter().createToken(phoneRoomId);
            } else {
                stopPlayRecorder();
                if (!ActivityUtil.isBackground(this)) {
                    leavelChannel();
                    if (callState.result == 2) {
                        ToastUtil.show("对方已拒接");
                        finish();
                    } else if (callState.result == 3) {
                        ToastUtil.show("对方忙线中");
                        finish();
                    } else if (callState.result == 4) {
                        ToastUtil.show("对方已挂断");
                        leavelChannel();
                        finish();
                    } else if (callState.result == 5) {
                        ToastUtil.show("对方不在线");
                        finish();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallRefuse(CallRefuse callRefuse) {
        stopPlayRecorder();
        ChatRoomManager.callState(userId, 2, phoneRoomId);
        phoneRoomId = 0;
        finish();
    }


    /**
     * 监听语音通话回调
     */
    public static AGEventHandler EventHandler = new AGEventHandler() {

        // Switches to the broadcaster role so local audio is sent, then resets the mic and speaker
        // to unmuted earpiece.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Logger.d("通话加入频道成功" + channel + "," + uid);
            NewRoomManager.getInstance().rtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
            micMute(false);
            setEnableSpeakerphone(false);
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {

        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        }

        @Override
        public void onUserOffline(int uid, int reason) {
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {

        }

        @Override
        public void onUserJoined(int uid, int elapsed) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static handler added in joinChannel is removed here together with the EventBus
        // registration.
        NewRoomManager.getInstance().worker().eventHandler().removeEventHandler(EventHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 matches the overlay settings request. If permission is now granted, the call moves
        // to the floating window and the screen closes; otherwise the screen stays.
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    showCallFloat();
                    finish();
                }
            }
        }
    }

    /**
     * 播放呼叫铃声
     */
    private void playRecorder() {
        // isPlaying is set before the asynchronous prepare, so a second call before playback
        // starts cannot create a second player. The error listener returns true, which marks the
        // error as handled, so the completion listener is not called for it. The first completion
        // restarts playback and turns looping on.
        if (!isPlaying) {
            mediaPlayer = new MediaPlayer();
            try {
                isPlaying = true;
                mediaPlayer.setDataSource(mActivity, Uri.parse(musicPlayUrl));
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.setOnErrorListener((player, what, extra) -> true);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(player -> {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * stop can throw IllegalStateException while the player is still preparing; release still
     * follows. Resetting isPlaying stops a second release on a later call.
     */
    public static void stopPlayRecorder() {
        if (mediaPlayer != null) {
            if (isPlaying) {
                isPlaying = false;
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showOverlayDialog();
            } else {
                showCallFloat();
                super.onBackPressed();
            }
        } else {
            showCallFloat();
            super.onBackPressed();
        }
    }

    /**
     * 声网
     */
    public static void micMute(boolean m) {
        // The recording volume is set to 0 when muted and 200 otherwise, and the flag is kept for
        // initWidgets.
        mute = m;
        NewRoomManager.getInstance().rtcEngine().adjustRecordingSignalVolume(m ? 0 : 200);
    }

    public static void setEnableSpeakerphone(boolean b) {
        speakerEnable = b;
        NewRoomManager.getInstance().rtcEngine().setEnableSpeakerphone(b);
    }

    public static void leavelChannel() {
        // Cancels the timer and the timeout, then leaves the channel named by the current room id,
        // so the id must be zeroed only after this call. The live flag and audio settings are
        // reset only when no voice room id is set. It then stops the ringtone and clears the
        // floating-window flag.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(waitRun);
        NewRoomManager.getInstance().leaveChannel(phoneRoomId + "");
        if (TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            NewRoomManager.getInstance().setLive(false);
            micMute(false);
            setEnableSpeakerphone(false);
        }
        stopPlayRecorder();
        phoneRoomId = 0;
        CallAudioService.showCallFloat = false;
    }


}
