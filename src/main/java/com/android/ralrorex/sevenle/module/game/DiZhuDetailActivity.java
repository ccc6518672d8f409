/*
 * Shows one game's detail screen, where the game code comes in as an intent extra, with its win
 * count and today's experience, and sends start, create-room and match requests over the shared
 * game WebSocket. initData reads the login token and user id from shared preferences. It then
 * opens or reuses the socket on a worker thread, attaches a result listener and asks the presenter
 * for game info. A successful info reply starts a resource check through GameInManager, and only
 * when that check calls back does hasRightRes let the create, start and mode buttons act. Socket
 * results come back on the listener, which switches to the UI thread and then opens AppActivity,
 * shows the real-name dialog or toasts the error. When a live room or call float is active,
 * actions first pass through a confirm dialog that ends the call or quits the room, then replay
 * the action one second later.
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
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.event.CallEnd;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.game.contract.GameDetailContract2;
import com.android.ralrorex.sevenle.module.game.presenter.GameDetailPresenter2;
import com.android.ralrorex.sevenle.module.order.CallActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.GameTodayExpBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.socket.SocketGameDataBean;
import com.android.ralrorex.sevenle.service.CallAudioService;
import com.android.ralrorex.sevenle.socketmanager.WebSocketSocialGameClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.socketmanager.WsSocketGameStatus;
import com.android.ralrorex.sevenle.tool.game.GameMessageManager;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.GameDiZhuPopup;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;

public class DiZhuDetailActivity extends BaseActivity implements GameDetailContract2.View {

    /**
     * Extra key written by start and read in initData; without it mGameCode stays 0.
     */
    private static final String KEY_GAME_CODE = "game_code";
    private static final String KEY_GAME_MODE = "game_mode";

    @BindView(R.id.tv_start_game)
    ImageView mTvStartGame;
    @BindView(R.id.rl_rank)
    RelativeLayout rl_rank;
    @BindView(R.id.tv_today_experience)
    TextView mTvTodayExperience;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_remind)
    ImageView mIvRemind;
    @BindView(R.id.iv_create)
    ImageView mIvCreate;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_num)
    TextView tv_num;


    private static final String TAG = "GameDetailActivity";

    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_bao)
    LinearLayout llBao;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_sheng)
    LinearLayout llSheng;

    @BindView(R.id.iv_jd_chu)
    ImageView ivJdChu;
    @BindView(R.id.iv_jd_zhong)
    ImageView ivJdZhong;
    @BindView(R.id.iv_jd_gao)
    ImageView ivJdGao;
    @BindView(R.id.iv_jd_dou)
    ImageView ivJdDou;
    @BindView(R.id.iv_lz_chu)
    ImageView ivLzChu;
    @BindView(R.id.iv_lz_zhong)
    ImageView ivLzZhong;
    @BindView(R.id.iv_lz_gao)
    ImageView ivLzGao;
    @BindView(R.id.iv_lz_dou)
    ImageView ivLzDou;
    @BindView(R.id.iv_bei)
    ImageView ivBei;

    /**
     * Sent with every presenter and socket request; it is 0 when the intent carries no extras.
     */
    private int mGameCode;
    private String mToken;
    private String mUserId;
    private GameDetailPresenter2 mPresenter;

    GameInfoBean mGameInfoBean;
    /**
     * Puts only the game code in the intent, so no other launch options reach this screen.
     */
    public static void start(Activity activity, int gameCode) {
        Intent intent = new Intent(activity, DiZhuDetailActivity.class);
        intent.putExtra(KEY_GAME_CODE, gameCode);
        activity.startActivity(intent);
    }


    @Override
    public void initToolBar() {
        // Makes the status bar fully transparent over the top image (alpha 0), then switches it to
        // light mode so its icons stay visible on a light background.
        StatusBarUtil.setTranslucentForImageView(mActivity, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(DiZhuDetailActivity.this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new GameDetailPresenter2(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_game_victory_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mGameCode = getIntent().getExtras().getInt(KEY_GAME_CODE);
        }
        // mUserId is later passed through Integer.parseInt when a game is launched, so a missing
        // or non-numeric stored value throws there.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        initGameSocket();
        mPresenter.gameInfo(mToken, String.valueOf(mGameCode));
    }

    /**
     * Runs on a plain new thread. The socket is initialised only when it is null or closed, and
     * the listener is attached afterwards, so this relies on init leaving ws non-null.
     */
    private void initGameSocket() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) {
                    WsManagerGameSocket.getInstance().init();
                }
                WsManagerGameSocket.getInstance().ws.setOnGameCommListener(new WebSocketSocialGameClient.onGameCommListener() {
                    // All three callbacks handle a result the same way: result 2 opens the
                    // real-name dialog, 0 launches the game, and any other value toasts
                    // bean.getError(). Results that arrive while the activity is in the background
                    // are dropped, and the loading indicator is left as it was.
                    @Override
                    public void createRoomResult(SocketGameDataBean bean) {
                        DiZhuDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!ActivityUtil.isBackground(DiZhuDetailActivity.this)) {
                                    hideLoading();
                                    if (bean.getResult() == 2) {
                                        showAuthDialog(bean.getError());
                                    } else {
                                        if (bean.getResult() == 0) {
                                            // Starts the game activity with the game code, the
                                            // room id cast to int, the numeric user id and 1 for a
                                            // debug build or 0 otherwise.
                                            AppActivity.start(mActivity, bean.getGameCode(), (int) bean.getRoomId(), Integer.parseInt(mUserId), HttpUtil.isDebug() ? 1 : 0);
                                        } else {
                                            ToastUtil.show(bean.getError());
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void startGameResult(SocketGameDataBean bean) {
                        DiZhuDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!ActivityUtil.isBackground(DiZhuDetailActivity.this)) {
                                    hideLoading();
                                    if (bean.getResult() == 2) {
                                        showAuthDialog(bean.getError());
                                    } else {
                                        if (bean.getResult() == 0) {
                                            AppActivity.start(mActivity, bean.getGameCode(), (int) bean.getRoomId(), Integer.parseInt(mUserId), HttpUtil.isDebug() ? 1 : 0);
                                        } else {
                                            ToastUtil.show(bean.getError());
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void gameMatchResult(SocketGameDataBean bean) {
                        DiZhuDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!ActivityUtil.isBackground(DiZhuDetailActivity.this)) {
                                    hideLoading();
                                    if (bean.getResult() == 2) {
                                        showAuthDialog(bean.getError());
                                    } else {
                                        if (bean.getResult() == 0) {
                                            AppActivity.start(mActivity, bean.getGameCode(), (int) bean.getRoomId(), Integer.parseInt(mUserId), HttpUtil.isDebug() ? 1 : 0);
                                        } else {
                                            ToastUtil.show(bean.getError());
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Asks for today's experience again each time the screen becomes visible, for example when
     * returning from a game, so the figure stays current.
     */
    @Override
    public void onStart() {
        super.onStart();
        mPresenter.gameTodayExp(mToken, "" + mGameCode);
    }

    @OnClick({R.id.iv_back,R.id.iv_lz_zhong,
            R.id.iv_lz_gao,R.id.iv_lz_chu,R.id.iv_lz_dou, R.id.rl_rank, R.id.tv_start_game, R.id.iv_remind, R.id.iv_create, R.id.ll_bao, R.id.ll_shop,
    R.id.iv_jd_zhong,R.id.iv_jd_gao,R.id.iv_jd_chu,R.id.iv_jd_dou})
    public void onClick(View view) {
        // Every action except the mode buttons' resource check is throttled by
        // StringUtils.isNotFastClick, which ignores rapid repeat taps.
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_remind:
                if (StringUtils.isNotFastClick()) {
                    GameRuleActivity.start(this.getActivity(), mGameCode);
                }
                break;
            case R.id.iv_create:
            // Returns silently until the resource check has succeeded, before any fast-click or
            // room check.
            if(!hasRightRes){
                return ;
            }
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                    // The action runs directly only when the user is neither in a live room nor
                    // shown in a call float. Otherwise the view id goes to the confirm dialog,
                    // which replays the same action through attempJoinGame.
                    if (!NewRoomManager.getInstance().isLive() && !CallAudioService.showCallFloat) {
                            createRoom();
                        } else {
                        showConfirmDialog(R.id.iv_create);
                    }
                }
                break;
            case R.id.ll_bao:
                if (StringUtils.isNotFastClick()) {
                    PackageGameActivity.start(mActivity, mGameCode);
                }
                break;
            case R.id.ll_shop:
                if (StringUtils.isNotFastClick()) {
                    StoreGameActivity.start(mActivity, mGameCode);
                }
                break;

            case R.id.rl_rank:
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                        if (!NewRoomManager.getInstance().isLive() && !CallAudioService.showCallFloat) {
                            // Shows the loading indicator before opening the rank screen.
                            showLoading();
                            GameRankListActivity.start(mActivity, mGameCode);
                        } else {
                        showConfirmDialog(R.id.rl_rank);
                    }
                }

                break;
            case R.id.tv_start_game:
                if(!hasRightRes){
                    return ;
                }
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                        if (!NewRoomManager.getInstance().isLive() && !CallAudioService.showCallFloat) {
                            // Sends the start request over the socket without a loading indicator;
                            // the reply arrives in startGameResult.
                            GameMessageManager.startGame(mGameCode);
                        } else {
                        showConfirmDialog(R.id.tv_start_game);
                    }
                }
                break;
            case R.id.iv_lz_chu:
            case R.id.iv_lz_dou:
            case R.id.iv_lz_gao:
            case R.id.iv_lz_zhong:
                // these buttons only check the resources and start nothing
                if(!hasRightRes){
                    return ;
                }
                break;
            case R.id.iv_jd_chu:
            case R.id.iv_jd_dou:
            case R.id.iv_jd_gao:
            case R.id.iv_jd_zhong:
                // These four buttons match with type 0, and the level comes from the button: chu
                // 1, zhong 2, gao 3, dou 4. For example, iv_jd_gao calls matchGame(0, 3), which
                // sends matchGame(mGameCode, 0, 3, -1).
                if(!hasRightRes){
                    return ;
                }
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                        if (!NewRoomManager.getInstance().isLive() && !CallAudioService.showCallFloat) {
                            showLoading();
                            switch(view.getId()){
                                case R.id.iv_jd_chu:
                                    matchGame(0,1);
                                    break;
                                case R.id.iv_jd_dou:
                                    matchGame(0, 4);
                                    break;
                                case R.id.iv_jd_gao:
                                    matchGame(0, 3);
                                    break;
                                case R.id.iv_jd_zhong:
                                    matchGame(0, 2);
                                    break;
                            }
                        } else {
                            // Passes the button id so attempJoinGame can pick the same level once
                            // the party is left.
                            showConfirmDialog(view.getId());
                    }
                }
                break;
        }
    }

    /**
     * Created on the first showConfirmDialog call and reused after that.
     */
    ConfirmNoTitleDialog confirmDialog;

    // the dialog is built once, so the button to join after confirming is kept here
    private int mConfirmShowId;

    /**
     * Saves the id before the dialog is shown, because the callback set when the dialog was first
     * built reads mConfirmShowId each time it runs.
     */
    public void showConfirmDialog(int showId) {
        mConfirmShowId = showId;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void cancel(int dialogId, Object obj) {
                    hideLoading();
                }

                @Override
                public void ok(int dialogId, Object obj) {
                    // Confirming either ends the active call or quits the live room, then joins
                    // the game.
                    showLoading();
                    if (CallAudioService.showCallFloat) {
                        // For a call in the float, sends call state 4 when CallAudioService.action
                        // is 3 and 2 otherwise, then posts CallEnd on EventBus.
                        if (CallAudioService.action == 3) {
                            ChatRoomManager.callState(CallActivity.userId, 4, CallActivity.phoneRoomId);
                        } else {
                            ChatRoomManager.callState(CallActivity.userId, 2, CallActivity.phoneRoomId);
                        }
                        EventBus.getDefault().post(new CallEnd());
                    } else {
                        NewRoomManager.getInstance().quitRoom();
                    }
                    // Waits 1000 ms so the call end or room quit can take effect before the join.
                    // The field is read when the delay ends, so a later showConfirmDialog call
                    // within that second changes which action runs.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            attempJoinGame(mConfirmShowId);
                        }
                    }, 1000);
                }
            });
        }
        // Shows the exit-party prompt under dialog id dialog_exit; cancelling only hides the
        // loading indicator.
        confirmDialog.show(R.id.dialog_exit, "进入游戏需要先退出派对?", null, null, null);
    }

    /**
     * Opens the room popup, which reports two ints. They become the type and level of
     * createGameRoom, and the popup is dismissed before loading starts.
     */
    private void createRoom() {
        GameDiZhuPopup popup=new GameDiZhuPopup(mActivity);
        popup.showPopupWindow();
        popup.setOutSideDismiss(true);
        popup.setListener(new GameDiZhuPopup.onListener() {
            @Override
            public void onClick(int dizhu, int jinbei) {
                popup.dismiss();
                showLoading();
                createGameRoom(dizhu,jinbei);
            }
        });
    }

    @Override
    public void gameInfoSuccess(GameInfoBean bean) {
        hideLoading();
        if (bean == null) {
            return;
        }
        mGameInfoBean = bean;
        // 胜场
        tv_num.setText(String.valueOf(bean.getVictories()));
        if (mGameInfoBean != null) {
            checkResourceData();
        }
    }

    /**
     * Starts false and becomes true only in the GameInManager callback. It gates the create, start
     * and mode buttons, and nothing here sets it back to false.
     */
    boolean hasRightRes = false;
    private void checkResourceData() {
        GameInManager mgr = GameInManager.getInstance(this);
        // The callback only flips the flag and does not refresh any view.
        mgr.setCallback(() -> {
            hasRightRes = true;
        });
        // Uses the game code from the server reply rather than mGameCode, with this screen's TAG
        // as the caller label.
        mgr.getGameInfo(TAG, mGameInfoBean.getGameCode(), false, 1);

    }

    @Override
    public void gameInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Created when the activity is built, on the main thread, so the delayed runnables posted
     * through it run there and may touch views.
     */
    Handler mHandler = new Handler();

    @Override
    public void personCenterSuccess(PersonCenterBean bean, int position) {
        if (WsManagerGameSocket.getInstance().ws != null && WsManagerGameSocket.getInstance().ws.isOpen()) {
            if (position == 5) {
                GameMessageManager.startGame(mGameCode);
            } else {
                GameMessageManager.createRoom(mGameCode, position == 1 || position == 3 ? 0 : 1, -1, position == 1 || position == 2 ? 0 : 1);
            }
        } else {
            // When the socket is down, any pending reconnect is cancelled, the status is marked
            // CONNECT_FAIL and a fresh reconnect starts. After 30 seconds the loading indicator is
            // hidden and a timeout toast is shown, whatever happened in between.
            Logger.d("消息链接终端");
            WsManagerGameSocket.getInstance().cancelReconnect();
            WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_FAIL);
            WsManagerGameSocket.getInstance().reconnect();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtil.show("连接超时");
                }
            }, 30000);
        }
    }

    /**
     * Posts to the UI thread itself, so it also works when called from elsewhere, and builds a new
     * dialog on each call. OK opens the real-name auth screen, and cancel hides the loading
     * indicator.
     */
    private void showAuthDialog(String desc) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getActivity());
                dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                    @Override
                    public void cancel(int showId, Object obj) {
                        hideLoading();
                    }

                    @Override
                    public void ok(int showId, Object obj) {
                        AuthActivity.start(mActivity);
                    }
                });
                dialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！", null, "去认证", null);
            }
        });
    }

    @Override
    public void personCenterFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void gameTodayExpSuccess(GameTodayExpBean bean) {
        hideLoading();
        // Skips the update when the view is not bound, so a late reply does nothing.
        if (mTvTodayExperience == null) return;
        // Concatenating with an empty string shows the experience value as text.
        mTvTodayExperience.setText("" + bean.getTgExp());
    }

    @Override
    public void gameTodayExpFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Click handlers check mPresenter for null, so after this they ignore input.
        mPresenter = null;
    }

    /**
     * Passes the position through unchanged as the level, with -1 as the last argument.
     */
    private void matchGame(int type, int position) {
        int level = position;
        GameMessageManager.matchGame(mGameCode, type, level, -1);
    }

    /**
     * Takes the popup's two values as type and level and sends -1 as the last argument.
     */
    private void createGameRoom(int type, int position) {
        int level = position;
        GameMessageManager.createRoom(mGameCode, type, level, -1);
    }

    /**
     * Replays an action after the confirm dialog. Mode ids map to matchGame, jd ids with type 0
     * and lz ids with type 1, each at levels chu 1, zhong 2, gao 3, dou 4. Unknown ids do nothing.
     */
    private void attempJoinGame(int showId) {
        switch (showId) {
            case R.id.tv_start_game:
                GameMessageManager.startGame(mGameCode);
                break;
            case R.id.iv_create:
                createRoom();
                break;
            case R.id.rl_rank:
                GameRankListActivity.start(mActivity, mGameCode);
                break;

            case R.id.iv_jd_chu:
                matchGame(0,1);
                break;
            case R.id.iv_jd_dou:
                matchGame(0, 4);
                break;
            case R.id.iv_jd_gao:
                matchGame(0, 3);
                break;
            case R.id.iv_jd_zhong:
                matchGame(0, 2);
                break;
            case R.id.iv_lz_chu:
                matchGame(1, 1);
                break;
            case R.id.iv_lz_dou:
                matchGame(1, 4);
                break;
            case R.id.iv_lz_gao:
                matchGame(1, 3);
                break;
            case R.id.iv_lz_zhong:
                matchGame(1, 2);
                break;
        }
    }

}
