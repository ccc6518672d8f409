/*
 * Hosts a full-screen web game for one room and joins the player to a voice channel for that room
 * while it runs. initData reads the room id, game link and game code from the launching intent,
 * loads the game page, and registers socket listeners that mute the mic or speaker, reveal the
 * page, invite friends, or end the game. createToken fetches channel credentials over HTTP, and
 * joinChannel uses them; the engine listener then turns on publishing. The voice engine lives in
 * the static WorkerThread.mRtcEngine, so it is set in initData before any listener or quitGame
 * uses it.
 */
package com.android.ralrorex.sevenle.module.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.NewRoomManager;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.base.WebSocketSocialGameClient;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseToken;
import com.android.ralrorex.sevenle.module.voice.AddressBookActivity;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.socket.SocketGameMcBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.tool.room.WorkerThread;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Stays in immersive full screen and swallows the back key, so it is closed only by a game-close
 * or game-finish socket event or by being destroyed.
 */
public class GamePlayActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;

    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_GAME_LINK = "game_link";
    private static final String KEY_GAME_CODE = "game_code";
    private long mRoomId;
    private String mGameLink;
    private String mUserId;
    private int gameCode;
    private SocketGameMcBean mGameMcBean;

    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Socket callbacks call handleMessage directly instead of sending a message, so each case runs
     * at once on the thread that delivered the event; what 0 comes from gameMC, 1 from
     * gameLoadFinish and 2 from gameAudio.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A bean type of 0 unmutes the mic (recording volume 200); any other type
                    // mutes it.
                    micMute(mGameMcBean.getType() != 0);
                    // falls through: hide the loading view as well
                case 1:
                    break;
                case 2:
                    // The speaker follows the type passed in msg.obj.
                    speakerMute((Integer) msg.obj == 0);
                    return;

                default:
                    return;
            }
            // Cases 0 and 1 end here: the loading overlay is swapped for the web view 4000 ms
            // later, the same delay used when page progress reaches 100.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRlLoading.setVisibility(View.GONE);
                    if (mWebView != null) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
            }, 4000);
        }
    };

    @Override
    public int setContentLayout() {
        // Called while the layout is chosen, so full-screen flags and the listener are set on the
        // window before the content is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        //设置显示状态监听器
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            // When the system bars reappear, the fullscreen bit is clear, so the hide flags are
            // applied again; IMMERSIVE_STICKY lets the user peek at the bars briefly.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                //重新设置隐藏
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
        return R.layout.activity_game_play;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setNavigationBarStatusBarTranslucent(mActivity);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Runtime checks exist only from API 23; only storage and audio are checked here, but all
        // three permissions are requested if either is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission1 = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int permission2 = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            if (permission1 == PackageManager.PERMISSION_DENIED ||
                    permission2 == PackageManager.PERMISSION_DENIED) {
                requestPermissions(mPermission, REQUEST_PERMISSION);
            }
        }
        // The shared engine is stored statically and given this activity's listener before the
        // join in createToken, so join and role callbacks reach the handlers below.
        WorkerThread.mRtcEngine = NewRoomManager.getInstance().getRtcEngine(getApplicationContext());
        WorkerThread.mRtcEngine.setRtcEngineEventListener(mAliRtcEngineEventListener);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle getters return 0 or null for missing keys, so the link-only start overload
            // leaves the room id and game code at 0.
            mRoomId = getIntent().getExtras().getLong(KEY_ROOM_ID);
            mGameLink = getIntent().getExtras().getString(KEY_GAME_LINK);
            gameCode = getIntent().getExtras().getInt(KEY_GAME_CODE);
        }
        // Loading view shows first; the web view is revealed only by the delayed runnable from
        // page progress or from a load-finish or mic event.
        mRlLoading.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        WsManagerGameSocket.getInstance().ws.setGameCloseListener(new WebSocketSocialGameClient.onGameCloseListener() {
            @Override
            public void gameClose() {
                // Leaves the voice channel at once but finishes a second later; onDestroy then
                // calls quitGame again.
                quitGame();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void gameMC(SocketGameMcBean bean) {
                mGameMcBean = bean;
                Message message = new Message();
                message.what = 0;
                // Runs the mute-and-reveal case synchronously on the socket callback's thread.
                mHandler.handleMessage(message);
            }

            @Override
            public void gameAudio(int type) {
                Message message = new Message();
                message.what = 2;
                // The int type is boxed here and unboxed by the cast in case 2 of mHandler.
                message.obj = type;
                mHandler.handleMessage(message);
            }

            @Override
            public void gameLoadFinish() {
                Message message = new Message();
                message.what = 1;
                mHandler.handleMessage(message);
            }

            @Override
            public void gameFinish(String reason) {
                ToastUtil.show(reason);
                quitGame();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
        WsManagerGameSocket.getInstance().ws.setOnGameCommListener(new WebSocketSocialGameClient.onGameCommListener() {
            @Override
            public void createRommResult(int code, String message, int gameCode, long roomId) {

            }

            @Override
            public void startGameResult(String code, long roomId) {

            }


            @Override
            public void viteFriend(long gameCode, long roomId) {
                jumpToAddFriend(gameCode, roomId);
            }
        });

        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(false);            //设置是否使用webview内置的缩放设备
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);        //设置自动加载图片
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        // Example: link "g.html", user "7", room 42 gives "g.html?userId=7&roomId=42". The
        // parameters are appended with "?", so a link that already has a query string gets a
        // second one.
        mWebView.loadUrl(mGameLink + "?userId=" + mUserId + "&roomId=" + mRoomId);
        Logger.d("loadUrl===>" + mGameLink + "?userId=" + mUserId + "&roomId=" + mRoomId);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress may report 100 more than once, and each report schedules another
                // harmless reveal.
                if (newProgress >= 100) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mRlLoading.setVisibility(View.GONE);
                            if (mWebView != null) {
                                mWebView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 4000);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        // Runs last, after the engine listener is set, so onJoinChannelResult can handle the join
        // this starts.
        createToken();
    }


    @Override
    public void onDestroyActivity() {
        // Nulling the field after destroy keeps a second call from destroying again. Delayed
        // reveals that run after this skip the null web view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Posts the channel id and user id, then builds auth info from the response's data and joins;
     * example: room 42 makes channel "G_42".
     */
    public void createToken() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channelId", "G_" + mRoomId);
        jsonObject.addProperty("userId", String.valueOf(UserCache.userId));
        HttpUtil.doPost("https://voice-service.example/voiceApi/ali/room/createToken", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String body) {

                runOnUiThread(() -> {
                    // The response is parsed on the UI thread. A body without data makes
                    // getDataBean() null, which is reported as a failed join.
                    HttpResponseToken httpResponseToken = (HttpResponseToken) HttpUtil.parseData(body, HttpResponseToken.class);
                    if (httpResponseToken == null || httpResponseToken.getDataBean() == null) {
                        ToastUtil.show("加入频道失败!");
                        return;
                    }
                    AliRtcAuthInfo aliRtcAuthInfo = new AliRtcAuthInfo();
                    aliRtcAuthInfo.setConferenceId(httpResponseToken.getDataBean().getChannelId());
                    aliRtcAuthInfo.setAppid(httpResponseToken.getDataBean().getAppID());
                    aliRtcAuthInfo.setNonce(httpResponseToken.getDataBean().getNonce());
                    aliRtcAuthInfo.setTimestamp(httpResponseToken.getDataBean().getTimestamp());
                    aliRtcAuthInfo.setUserId(httpResponseToken.getDataBean().getUserId());
                    aliRtcAuthInfo.setGslb(new String[]{httpResponseToken.getDataBean().getGslb()});
                    aliRtcAuthInfo.setToken(httpResponseToken.getDataBean().getToken());
                    joinChannel(aliRtcAuthInfo);
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                GamePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });

            }
        });

    }

    /**
     * Fetches the engine from NewRoomManager again rather than reading WorkerThread.mRtcEngine;
     * both come from the same getRtcEngine call.
     */
    public void joinChannel(AliRtcAuthInfo authInfo) {
        Logger.d("开始加入频道" + authInfo.getConferenceId());
        NewRoomManager.getInstance().getRtcEngine(getApplicationContext()).joinChannel(authInfo, "sevenle");
    }

    /**
     * Drives publishing in two steps: after a join the player is first made an interactive role,
     * and the role-change callback then starts publishing.
     */
    public AliRtcEngineEventListener mAliRtcEngineEventListener = new AliRtcEngineEventListener() {

        @Override
        public void onJoinChannelResult(int result) {
            super.onJoinChannelResult(result);
            Logger.d("频道" + "onJoinChannelResult==>" + ((result == 0) ? "success" : "fail") + result);
            if (result != 0) {
                ToastUtil.show("加入频道失败!");
                return;
            }
            // The mic starts muted on join; only a gameMC event with a nonzero type keeps it
            // muted, while type 0 unmutes it.
            micMute(true);
            // Switching the role does not publish here; onUpdateRoleNotify does it once the change
            // lands. Already interactive with auto-publish on needs no call.
            if (WorkerThread.mRtcEngine.getCurrentClientRole() != AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive) {
                WorkerThread.mRtcEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive);
                Logger.d("频道setClientRoleInteractive");
            } else if (!WorkerThread.mRtcEngine.isAutoPublish()) {
                startOrStopPubicRtcEngine(true);
                Logger.d("频道startOrStopPubicRtcEngine==>" + true);
            }
        }

        @Override
        public void onPublishResult(int result, String streamType) {
            Logger.d("频道" + "onPublishResult==>" + result);
        }

        @Override
        public void onSubscribeResult(String userID, int errorCode, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack) {
            // videoTrack and audioTrack are dereferenced in the log line, so the callback expects
            // the engine to pass non-null tracks.
            Logger.d("频道" + "onSubscribeResult==>" + userID + "," + errorCode + "," + videoTrack.toString() + "," + audioTrack.toString());
        }

        @Override
        public void onUnpublishResult(int result) {
            Logger.d("onUnpublishResult==>" + result);
            // After a successful unpublish, fall back to the audience role
            if(result==0){
                if(WorkerThread.mRtcEngine.getCurrentClientRole()!= AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live) {
                    WorkerThread.mRtcEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live);
                }
            }
        }

        @Override
        public void onUpdateRoleNotify(AliRtcEngine.AliRTCSDK_Client_Role oldRole,
                                       AliRtcEngine.AliRTCSDK_Client_Role newRole) {
            super.onUpdateRoleNotify(oldRole, newRole);
            Logger.d("频道" + "onUpdateRoleNotify===>oldRole=" + oldRole + ",newRole=" + newRole);
            // Only a change into the interactive role from another role starts publishing, so a
            // repeated notify with both roles interactive does nothing.
            if (oldRole != AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive && newRole == AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive) {
                startOrStopPubicRtcEngine(true);
            }
        }

    };

    /**
     * Sets audio, camera and screen publishing to the same flag and then calls publish() so the
     * engine acts on the new settings; the false path is used by quitGame.
     */
    private void startOrStopPubicRtcEngine(boolean start) {
        WorkerThread.mRtcEngine.configLocalAudioPublish(start);
        WorkerThread.mRtcEngine.configLocalCameraPublish(start);
        WorkerThread.mRtcEngine.configLocalScreenPublish(start);
        WorkerThread.mRtcEngine.publish();
    }

    /**
     * Called from the gameClose and gameFinish socket events and again from onDestroy, so it can
     * run twice for one game.
     */
    private void quitGame() {
        // Stop publishing before leaving the channel
        if (WorkerThread.mRtcEngine.getCurrentClientRole() == AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive) {
            startOrStopPubicRtcEngine(false);
        }
        WorkerThread.mRtcEngine.leaveChannel();
    }


    /**
     * Mutes by setting the recording volume to 0 rather than stopping capture, so the audio stream
     * stays published; unmuting uses volume 200.
     */
    public void micMute(boolean mute) {
        if (mute) {
            WorkerThread.mRtcEngine.setRecordingVolume(0);
        } else {
            WorkerThread.mRtcEngine.setRecordingVolume(200);
        }
    }

    /**
     * A mute gives playout volume 0; otherwise it gives 100.
     */
    public void speakerMute(boolean mute) {
        WorkerThread.mRtcEngine.setPlayoutVolume(mute ? 0 : 100);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GamePlayActivity.this.getClass().getName());
        // Returning true consumes the back key, so the system never handles it and the game stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both values are cast to int, so ids beyond the int range are truncated before they reach the
     * address book screen.
     */
    private void jumpToAddFriend(long gameCode, long roomId) {
        CommonPlayGameBean.DataBean dataBean = new CommonPlayGameBean.DataBean();
        dataBean.setGameCode((int) gameCode);
        dataBean.setRoomId((int) roomId);
        AddressBookActivity.start(this, true, dataBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first two results (storage and audio) are checked, matching initData; the catch
        // covers a results array shorter than two, which Android returns as empty when the request
        // is cancelled.
        if (requestCode == REQUEST_PERMISSION) {
            try {
                boolean permissionRejected1 = (grantResults[0] == PackageManager.PERMISSION_DENIED ? true : false);
                boolean permissionRejected2 = (grantResults[1] == PackageManager.PERMISSION_DENIED ? true : false);
                if (permissionRejected1 || permissionRejected2) {
                    showToast("请手动给予所有相关权限");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the channel before the base class tears down the activity, while
        // WorkerThread.mRtcEngine is still set.
        quitGame();
        super.onDestroy();
    }public static void start(Activity activity, int gameCode, long mRoomId, String mGameLink) {
        Intent intent = new Intent(activity, GamePlayActivity.class);
        intent.putExtra(KEY_ROOM_ID, mRoomId);
        intent.putExtra(KEY_GAME_LINK, mGameLink);
        intent.putExtra(KEY_GAME_CODE, gameCode);
        activity.startActivity(intent);
    }

    /**
     * Passes only the link, so the room id read in initData is 0, giving a URL with roomId=0 and
     * channel "G_0".
     */
    public static void start(Activity activity, String mGameLink) {
        Intent intent = new Intent(activity, GamePlayActivity.class);
        intent.putExtra(KEY_GAME_LINK, mGameLink);
        activity.startActivity(intent);
    }
    public NBSTraceUnit _nbs_trace;
    /**
     * These lifecycle overrides wrap each super call in NBS instrumentation calls so the tracing
     * agent records activity timings; they add no other behavior.
     */
    public void onCreate(android.os.Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted( this.getClass().getName() );
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped( this.getClass().getName() );
        super.onStop();
    }
}
