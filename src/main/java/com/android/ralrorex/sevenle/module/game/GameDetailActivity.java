/*
 * Shows one game's detail screen and decides how the user enters the game. initData reads the game
 * code and mode from the launching Intent, loads the icon and background from assets, checks the
 * code against the social_game array, starts the game socket on a background thread and requests
 * game info. onStart requests today's experience each time the screen becomes visible. The entry
 * buttons do nothing until gameInfoSuccess has led GameInManager's callback to set hasRightRes. An
 * entry first ends a live room or a floating call through a confirm dialog, then either opens
 * GameMatchActivity or sends a socket request whose reply, handled by the listener set in
 * initWebSocket, launches AppActivity.
 */
package com.android.ralrorex.sevenle.module.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.dialog.GameShareDialog;
import com.android.ralrorex.sevenle.event.CallEnd;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.game.contract.GameDetailContract;
import com.android.ralrorex.sevenle.module.game.presenter.GameDetailPresenter;
import com.android.ralrorex.sevenle.module.order.CallActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.GameTodayExpBean;
import com.android.ralrorex.sevenle.network.socket.SocketGameDataBean;
import com.android.ralrorex.sevenle.service.CallAudioService;
import com.android.ralrorex.sevenle.socketmanager.WebSocketSocialGameClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.socketmanager.WsSocketGameStatus;
import com.android.ralrorex.sevenle.tool.game.GameMessageManager;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * 游戏详情
 */
public class GameDetailActivity extends BaseActivity implements GameDetailContract.View {

    private static final String TAG = "GameDetailActivity";

    @BindView(R.id.rl_bg)
    ImageView mRlBg;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_start_game)
    ImageView mTvStartGame;
    @BindView(R.id.tv_today_experience)
    TextView mTvTodayExperience;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_vate)
    ImageView iv_vate;
    @BindView(R.id.iv_create_room)
    ImageView iv_create_room;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.ll_bao)
    LinearLayout ll_bao;
    @BindView(R.id.rl_rank)
    RelativeLayout rl_rank;

    private GameDetailPresenter mPresenter;

    /**
     * Read from the launching Intent and stays 0 when the Intent has no extras; it names the asset
     * files, goes into every request and decides isSocial.
     */
    private int mGameCode;
    private int mGameMode;
    private static final String KEY_GAME_CODE = "game_code";
    private static final String KEY_GAME_MODE = "game_mode";

    private Handler mHandler;
    /**
     * Passed unchanged to GameMatchActivity; no code in this class changes it from -1.
     */
    private int mFlightNumber = -1;

    private String mToken;
    private String mUserId;
    /**
     * True when mGameCode appears in R.array.social_game; it picks which of iv_vate and
     * iv_create_room is shown, and in attemptGame it picks a socket start over matching.
     */
    boolean isSocial;

    /**
     * The two ints become extras under KEY_GAME_CODE and KEY_GAME_MODE, which initData reads back
     * under the same keys.
     */
    public static void start(Activity activity, int gameCode, int gameMode) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra(KEY_GAME_CODE, gameCode);
        intent.putExtra(KEY_GAME_MODE, gameMode);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_game_detail;
    }

    @Override
    public void initToolBar() {
        // The status bar is made translucent here, which is why initData later pushes rl_top down
        // by the status bar height.
        StatusBarUtil.setTranslucentForImageView(mActivity, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new GameDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras both codes stay 0, so the asset paths below become gameimg/img_0.png and
        // gamebg/bg_0.png.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mGameCode = getIntent().getExtras().getInt(KEY_GAME_CODE);
            mGameMode = getIntent().getExtras().getInt(KEY_GAME_MODE);
        }
        mHandler = new Handler();
        // Asset paths are built from the game code; for example, code 12 loads gameimg/img_12.png
        // for the icon and gamebg/bg_12.png for the background.
        ImageLoad.loadImageBitmap(getActivity(), IOUtil.assets2Bitmap("gameimg/img_" + mGameCode + ".png"), mIvIcon);
        ImageLoad.loadImageBitmap(getActivity(), IOUtil.assets2Bitmap("gamebg/bg_" + mGameCode + ".png"), mRlBg);

        // The window is translucent, so the top bar gets a top margin equal to the status bar
        // height to keep it below the bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        params.topMargin = ScreenUtils.getStatusHeight(mActivity);
        rl_top.setLayoutParams(params);
        // Token and user id are read once here. mUserId is later passed to Integer.parseInt when a
        // socket reply launches AppActivity, so it must hold a decimal integer there.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        int[] social_game = getResources().getIntArray(R.array.social_game);
        isSocial = false;
        // Linear search that stops at the first match; an empty array leaves isSocial false.
        for (int i = 0; i < social_game.length; i++) {
            if (social_game[i] == mGameCode) {
                isSocial = true;
                break;
            }
        }
        iv_vate.setVisibility(isSocial ? View.GONE : View.VISIBLE);
        iv_create_room.setVisibility(isSocial ? View.VISIBLE : View.GONE);
        // Socket setup starts on its own thread, and the game info request below is sent without
        // waiting for it.
        initWebSocket();
        mPresenter.gameInfo(mToken, String.valueOf(mGameCode));
    }

    /**
     * Runs on a new thread so that init() is not called on the main thread. It calls init() only
     * when the socket is missing or closed and otherwise reuses the open one. It then sets this
     * screen's listener on the shared socket client, so replies to create and start requests are
     * delivered to this activity.
     */
    private void initWebSocket() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) {
                    WsManagerGameSocket.getInstance().init();
                }
                WsManagerGameSocket.getInstance().ws.setOnGameCommListener(new WebSocketSocialGameClient.onGameCommListener() {
                    /**
                     * 创建房间
                     * @param socketGameDataBean
                     */
                    @Override
                    public void createRoomResult(SocketGameDataBean socketGameDataBean) {
                        // Socket replies arrive off the main thread, so handling moves to the UI
                        // thread before dialogs are shown or activities started.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Loading is hidden before the background check, so it is cleared
                                // even when the screen is no longer in front and the reply is
                                // dropped.
                                GameDetailActivity.this.hideLoading();
                                if (ActivityUtil.isBackground(GameDetailActivity.this)) {
                                    return;
                                }
                                // Result 2 opens the authentication prompt with the server's
                                // message. Result 0 opens the game in AppActivity with the
                                // returned game code, the room id cast to int, the parsed user id,
                                // and 1 on a debug build or 0 otherwise. Any other result shows
                                // the error text as a toast.
                                if (socketGameDataBean.getResult() == 2) {
                                    showAuthDialog(socketGameDataBean.getError());
                                } else if (socketGameDataBean.getResult() == 0) {
                                    AppActivity.start(GameDetailActivity.this.mActivity, socketGameDataBean.getGameCode(), (int) socketGameDataBean.getRoomId(), Integer.parseInt(mUserId), HttpUtil.isDebug() ? 1 : 0);
                                } else {
                                    ToastUtil.show(socketGameDataBean.getError());
                                }
                            }
                        });
                    }

                    /**
                     * 开始游戏
                     * @param socketGameDataBean
                     */

                    @Override
                    public void startGameResult(SocketGameDataBean socketGameDataBean) {
                        // Handled the same way as createRoomResult: 2 prompts for authentication,
                        // 0 launches AppActivity, and anything else shows the error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GameDetailActivity.this.hideLoading();
                                if (ActivityUtil.isBackground(GameDetailActivity.this)) {
                                    return;
                                }
                                if (socketGameDataBean.getResult() == 2) {
                                    showAuthDialog(socketGameDataBean.getError());
                                } else if (socketGameDataBean.getResult() == 0) {
                                    AppActivity.start(GameDetailActivity.this.mActivity, socketGameDataBean.getGameCode(), (int) socketGameDataBean.getRoomId(), Integer.parseInt(mUserId), HttpUtil.isDebug() ? 1 : 0);
                                } else {
                                    ToastUtil.show(socketGameDataBean.getError());
                                }
                            }
                        });
                    }

                    /**
                     * 匹配
                     * @param socketGameDataBean
                     */

                    @Override
                    public void gameMatchResult(SocketGameDataBean socketGameDataBean) {
                    }
                });
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every onStart, so today's experience is fetched again each time the user comes
        // back to this screen.
        mPresenter.gameTodayExp(mToken, String.valueOf(mGameCode));
    }

    /**
     * Opens the share dialog for inviting friends. It does nothing until gameInfoSuccess has
     * stored mGameInfoBean. The -1 and UserCache.userId are passed straight to GameShareDialog.
     */
    private void jumpToAddFriend() {
        if (mGameInfoBean != null) {
            GameShareDialog gameShareDialog = new GameShareDialog(mActivity, mGameInfoBean, -1, UserCache.userId);
            // For this popup, moving up with the keyboard and drag-to-dismiss are both turned off.
            new XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(false).asCustom(gameShareDialog).show();
        }
    }

    /**
     * Back, rules and rank only pass the fast-click check. The three entry buttons also need
     * hasRightRes. When a party room is live or a call float is showing, they go to
     * showConfirmDialog with their own view id, and that dialog reruns the same action after
     * leaving the room or call.
     */
    @OnClick({R.id.iv_back, R.id.iv_remind, R.id.tv_start_game, R.id.rl_rank, R.id.iv_vate, R.id.ll_shop, R.id.ll_bao, R.id.iv_create_room})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_remind:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                GameRuleActivity.start(getActivity(), mGameCode);
                break;
            case R.id.rl_rank:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                GameRankListActivity.start(mActivity, mGameCode);
                break;
            case R.id.tv_start_game:
                // Ignored until checkResourceData's callback has set hasRightRes.
                if (!hasRightRes) {
                    return;
                }
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // onDestroyActivity sets mPresenter to null, so a click that comes after
                // destruction stops here.
                if (mPresenter == null) {
                    return;
                }
                // Being in a live room or a call blocks the game until the user confirms leaving
                // it; the confirm path calls attemptGame afterwards.
                if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                    showConfirmDialog(R.id.tv_start_game);
                    break;
                } else {
                    attemptGame();
                    break;
                }
            case R.id.iv_create_room:
                if (!hasRightRes) {
                    return;
                }
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                    showConfirmDialog(R.id.iv_create_room);
                    break;
                } else {
                    createRoom();
                    break;
                }
            case R.id.iv_vate:
                if (!hasRightRes) {
                    return;
                }
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                    showConfirmDialog(R.id.iv_vate);
                    break;
                } else {
                    jumpToAddFriend();
                    break;
                }
            default:
                break;
        }
    }

    private void createRoom() {
        // Sends a create-room request for mGameCode with the three -1 arguments as given; the
        // reply arrives in createRoomResult.
        GameMessageManager.createRoom(mGameCode,-1,-1,-1);
    }

    /**
     * Set by gameInfoSuccess; while it is null, jumpToAddFriend does nothing and checkResourceData
     * is not reached.
     */
    GameInfoBean mGameInfoBean;

    @Override
    public void gameInfoSuccess(GameInfoBean gameInfoBean) {
        hideLoading();
        this.mGameInfoBean = gameInfoBean;
        // The victory count is written only when the activity, the view and the bean all exist, so
        // a reply after unbinding or with a null bean changes nothing.
        if (mActivity != null && tv_num != null && mGameInfoBean != null) {
            tv_num.setText(String.valueOf(gameInfoBean.getVictories()));
        }
        // The resource check reads the game code from the bean, so it runs only when the bean is
        // present.
        if (gameInfoBean != null) {
            checkResourceData();
        }
    }

    /**
     * Set to true only by the GameInManager callback and never reset to false in this class; all
     * three entry buttons check it.
     */
    boolean hasRightRes = false;

    private void checkResourceData() {
        // The callback is set before getGameInfo is called, so it is already in place when the
        // check runs.
        GameInManager gameInManager = GameInManager.getInstance(this);
        gameInManager.setCallback(() -> hasRightRes = true);
        gameInManager.getGameInfo("GameDetailActivity", mGameInfoBean.getGameCode(), false, 1);
    }

    @Override
    public void gameInfoFail(String e) {
        ToastUtil.show(e);
    }

    /**
     * If the socket is missing or closed, this forces a reconnect and checks again after 30
     * seconds: still closed shows a timeout toast, and open calls attemptGame again. If the socket
     * is open, non-social games open GameMatchActivity. Social games send a start request instead,
     * and its reply in startGameResult hides the loading.
     */
    private void attemptGame() {
        GameDetailActivity.this.showLoading();
        if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) {
            Logger.d("消息链接终端");
            WsManagerGameSocket.getInstance().cancelReconnect();
            WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_FAIL);
            WsManagerGameSocket.getInstance().reconnect();
            // The recheck waits 30 * 1000 = 30000 ms. If the screen is in the background by then,
            // the check is skipped.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtil.isBackground(mActivity)) {
                        return;
                    }
                    GameDetailActivity.this.hideLoading();
                    if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) {
                        ToastUtil.show("连接超时");
                    } else {
                        attemptGame();
                    }
                }
            }, 30 * 1000);
        } else {
            if (!isSocial) {
                GameDetailActivity.this.hideLoading();
                // Loading is hidden here because no socket reply comes back on this path to hide
                // it.
                GameMatchActivity.start(mActivity, UserCache.userInfo.getThumbIconUrl(), mGameCode, mFlightNumber);
            } else {
                GameMessageManager.startGame(mGameCode);
            }
        }
    }


    @Override
    public void gameTodayExpSuccess(GameTodayExpBean todayExpBean) {
        hideLoading();
        if (mTvTodayExperience == null) {
            return;
        }
        // The experience value becomes text through string concatenation; for example, 25 is shown
        // as "25".
        mTvTodayExperience.setText(todayExpBean.getTgExp()+"" );
    }

    @Override
    public void gameTodayExpFail(String thr) {
        hideLoading();
        showToast(thr);
    }

    @Override
    public void onDestroyActivity() {
        // onClick checks this reference for null before it starts a game or creates a room.
        mPresenter = null;
    }

    /**
     * Created on first use and then reused; its callback is installed only at creation, and ok()
     * receives as id the view id passed to show().
     */
    ConfirmNoTitleDialog confirmDialog;

    /**
     * On confirm, a floating call is ended by sending call state 4 when CallAudioService.action is
     * 3 and 2 otherwise, then posting CallEnd. Without a call float, the live room is quit
     * instead. The action tied to id runs one second later.
     */
    public void showConfirmDialog(int id) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object o) {
                    GameDetailActivity.this.showLoading();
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
                    // After 1000 ms, loading is hidden and the action matching id runs; an id not
                    // in the switch only hides the loading.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GameDetailActivity.this.hideLoading();
                            switch (id) {
                                case R.id.iv_create_room:
                                    createRoom();
                                    break;
                                case R.id.iv_vate:
                                    jumpToAddFriend();
                                    break;
                                case R.id.tv_start_game:
                                    attemptGame();
                                    break;
                            }

                        }
                    }, 1000);
                }

                @Override
                public void cancel(int i, Object o) {

                }
            });
        }
        // The prompt text depends on whether the user is in a call float or in a party room.
        String content = CallAudioService.showCallFloat ? "进入游戏需要先结束语音电话?" : "进入游戏需要先退出派对?";
        confirmDialog.show(id, content, null, null, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Posts to the UI thread itself, so it can be called from any thread. Confirming opens
     * AuthActivity, and the cancel callback does nothing.
     */
    private void showAuthDialog(String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmWithIconDialog confirmWithIconDialog = new ConfirmWithIconDialog(GameDetailActivity.this.getActivity());
                confirmWithIconDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                    @Override
                    public void ok(int i, Object o) {
                        AuthActivity.start(mActivity);
                    }

                    @Override
                    public void cancel(int i, Object o) {

                    }
                });
                confirmWithIconDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！", null, "立即认证", null);
            }
        });

    }
}
