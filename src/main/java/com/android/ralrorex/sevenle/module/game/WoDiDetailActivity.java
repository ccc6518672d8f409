/*
 * Runs the detail screen for one game, whose code arrives as an Intent extra. On each start it
 * asks the presenter for today's experience and the game info, and shows the experience value and
 * the victory count. Each play button first asks the presenter for the user's person-center data,
 * tagged with a match code. When that succeeds, the code picks a match, start or create-room
 * message sent over the shared game WebSocket singleton. The listener that initWebSocket attaches
 * to that socket handles the server's replies: it launches the game activity, asks for real-name
 * authentication, or shows the error. When the user is in a live room or a call, a confirmation
 * ends it first and replays the chosen action one second later.
 */
package com.android.ralrorex.sevenle.module.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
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
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.GameWhoDintPopup;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;

public class WoDiDetailActivity extends BaseActivity implements GameDetailContract2.View {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_text1)
    ImageView mIvText1;
    @BindView(R.id.iv_voice1)
    ImageView mIvVoice1;
    @BindView(R.id.iv_text2)
    ImageView mIvText2;
    @BindView(R.id.iv_voice2)
    ImageView mIvVoice2;
    @BindView(R.id.iv_remind)
    ImageView mIvRemind;
    @BindView(R.id.iv_create)
    ImageView mIvCreate;
    @BindView(R.id.tv_start_game)
    ImageView mTvStartGame;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rl_rank)
    RelativeLayout rl_rank;

    /**
     * The two extra keys are shared by start and initData, so a key changed in one place must be
     * changed in the other.
     */
    private static final String KEY_GAME_CODE = "game_code";
    private static final String KEY_GAME_MODE = "game_mode";

    private String mUserId;
    private String mToken;
    private int mGameCode;
    private int mGameMode;
    private GameDetailPresenter2 mPresenter;
    GameInfoBean mGameInfoBean;
    ConfirmNoTitleDialog confirmDialog;
    private String mIconUrl;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * 账号今日体验经验值
     */
    @BindView(R.id.tv_today_experience)
    TextView mTvTodayExperience;

    /**
     * The caller passes the game code and mode, which initData reads back under the same keys.
     */
    public static void start(Activity activity, int gameCode, int gameMode) {
        Intent intent = new Intent(activity, WoDiDetailActivity.class);
        intent.putExtra(KEY_GAME_CODE, gameCode);
        intent.putExtra(KEY_GAME_MODE, gameMode);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_game_detail2;
    }

    @Override
    public void initToolBar() {
        // The app's own StatusBarUtil is imported under this simple name, so the library class on
        // the next line has to be written with its full package name.
        StatusBarUtil.setTranslucentForImageView(mActivity, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new GameDetailPresenter2(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the Intent has no extras, mGameCode and mGameMode keep their default of 0, and
        // onStart then queries game code 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mGameCode = getIntent().getExtras().getInt(KEY_GAME_CODE);
            mGameMode = getIntent().getExtras().getInt(KEY_GAME_MODE);
        }

        // The token is sent with every presenter request. The user id is also passed to
        // Integer.parseInt when a game is launched, so it must hold a decimal integer or that
        // parse throws.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        mIvText1.setTag("0;0");  //玩法1 普通场 文字
        mIvVoice1.setTag("0;1"); //玩法1 普通场 语音
        mIvText2.setTag("1;0");  //玩法2 vip场 文字
        mIvVoice2.setTag("1;0"); //玩法2 vip场 语音

        initWebSocket();
    }

    /**
     *
     * 初始化WebSocket
     */
    private void initWebSocket() {
        // Socket setup runs on a worker thread. init() is called only when ws is null or not open,
        // and the listener is attached afterwards on the same thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) {
                    WsManagerGameSocket.getInstance().init();
                }

                // All three result callbacks use the same handling: result 2 opens the real-name
                // dialog, result 0 launches the game, and any other value toasts the server's
                // error text.
                WsManagerGameSocket.getInstance().ws.setOnGameCommListener(new WebSocketSocialGameClient.onGameCommListener() {
                    @Override
                    public void createRoomResult(SocketGameDataBean socketGameDataBean) {
                        // The work is posted to the UI thread because it hides the loading view,
                        // shows dialogs and starts an activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While the activity is in the background, the reply is dropped
                                // entirely, so this callback does not hide the loading view
                                // either.
                                if (!ActivityUtil.isBackground(WoDiDetailActivity.this)) {
                                    hideLoading();
                                    if (socketGameDataBean.getResult() == 2) {
                                        /**
                                         * 未实名
                                         */
                                        showAuthDialog(socketGameDataBean.getError());
                                    } else if (socketGameDataBean.getResult() == 0) {
                                        // The last argument is 1 in debug builds of HttpUtil and 0
                                        // otherwise. The room id is narrowed with an int cast
                                        // before it is passed on.
                                        AppActivity.start(mActivity, socketGameDataBean.getGameCode(), (int) socketGameDataBean.getRoomId(), Integer.parseInt(mUserId), HttpUtil.isDebug() ? 1 : 0);
                                    } else {
                                        ToastUtil.show(socketGameDataBean.getError());
                                    }
                                }
                            }
                        });
                    }




                    // A start-game reply is handled exactly like a create-room reply.
                    @Override
                    public void startGameResult(SocketGameDataBean socketGameDataBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!ActivityUtil.isBackground(WoDiDetailActivity.this)) {
                                    hideLoading();
                                    if (socketGameDataBean.getResult() == 2) {
                                        /**
                                         * 未实名
                                         */
                                        showAuthDialog(socketGameDataBean.getError());
                                    } else if (socketGameDataBean.getResult() == 0) {
                                          AppActivity.start(mActivity, socketGameDataBean.getGameCode(), (int) socketGameDataBean.getRoomId(), Integer.parseInt(mUserId), HttpUtil.isDebug() ? 1 : 0);
                                    } else {
                                        ToastUtil.show(socketGameDataBean.getError());
                                    }
                                }
                            }
                        });
                    }

                    // A match reply is handled exactly like a create-room reply.
                    @Override
                    public void gameMatchResult(SocketGameDataBean socketGameDataBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!ActivityUtil.isBackground(WoDiDetailActivity.this)) {
                                    hideLoading();
                                    if (socketGameDataBean.getResult() == 2) {
                                        /**
                                         * 未实名
                                         */
                                        showAuthDialog(socketGameDataBean.getError());
                                    } else if (socketGameDataBean.getResult() == 0) {
                                        AppActivity.start(mActivity, socketGameDataBean.getGameCode(), (int) socketGameDataBean.getRoomId(), Integer.parseInt(mUserId), HttpUtil.isDebug() ? 1 : 0);
                                    } else {
                                        ToastUtil.show(socketGameDataBean.getError());
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests run on every onStart, not only the first, so the values are refreshed each
        // time the screen returns to the foreground.
        mPresenter.gameTodayExp(mToken, String.valueOf(mGameCode));
        mPresenter.gameInfo(mToken, String.valueOf(mGameCode));
    }

    /**
     * Match codes passed to personCenter: iv_text1 sends 1, iv_voice1 sends 2, iv_text2 sends 3,
     * iv_voice2 sends 4 and tv_start_game sends 5. iv_create gets its code from a popup. Every
     * game action needs a non-null presenter, which onDestroyActivity clears.
     */
    @OnClick({R.id.iv_back, R.id.iv_text1, R.id.iv_text2, R.id.iv_voice1, R.id.iv_voice2, R.id.iv_remind, R.id.iv_create, R.id.tv_start_game, R.id.rl_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) finish();
                break;
            case R.id.iv_remind:
                if (StringUtils.isNotFastClick()) {
                    GameRuleActivity.start(getActivity(), mGameCode);
                }
                break;

            case R.id.iv_create:
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                    // Being in a live room or showing a call float sends the click to the
                    // confirmation dialog instead. The same view id is kept so the action can be
                    // replayed afterwards.
                    if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                        showConfirmDialog(R.id.iv_create);
                    } else {
                        createRoom();
                    }
                }
                break;

            case R.id.tv_start_game:
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                    if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                        showConfirmDialog(R.id.tv_start_game);
                    } else {
                        showLoading();
                        mPresenter.personCenter(mToken, mUserId, 5);
                    }

                }
                break;

            case R.id.iv_text1:
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                    if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                        showConfirmDialog(R.id.iv_text1);
                    } else {
                        showLoading();
                        mPresenter.personCenter(mToken, mUserId, 1);
                    }
                }
                break;
            case R.id.iv_text2:
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                    if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                        showConfirmDialog(R.id.iv_text2);
                    } else {
                        showLoading();
                        mPresenter.personCenter(mToken, mUserId, 3);
                    }
                }
                break;
            case R.id.iv_voice1:
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                    if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                        showConfirmDialog(R.id.iv_voice1);
                    } else {
                        showLoading();
                        mPresenter.personCenter(mToken, mUserId, 2);
                    }
                }
                break;
            case R.id.iv_voice2:
                if (StringUtils.isNotFastClick() && mPresenter != null) {
                    if (NewRoomManager.getInstance().isLive() || CallAudioService.showCallFloat) {
                        showConfirmDialog(R.id.iv_voice2);
                    } else {
                        showLoading();
                        mPresenter.personCenter(mToken, mUserId, 4);
                    }
                }
                break;
            case R.id.rl_rank:
                if (StringUtils.isNotFastClick()) {
                    GameRankListActivity.start(mActivity, mGameCode);
                }
                break;
        }
    }

    /**
     * The Handler is created while the activity is being constructed on the main thread, so its
     * delayed tasks run there. onDestroyActivity removes every task still pending.
     */
    Handler mHandler = new Handler();

    /**
     * The showId is the id of the clicked view. A new callback is built on each call and captures
     * this id, so the replay always matches the most recent click.
     */
    public void showConfirmDialog(int showId) {

        // The dialog is built on the first call and then reused; its callback and title are set
        // again on each show.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(this);
            confirmDialog.setCancelable(false);
        }
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int code, Object data) {
                    // Loading is shown before the call or room is ended and stays up until the
                    // replayed request finishes.
                    showLoading();
                    if (CallAudioService.showCallFloat) {
                        // An active call is reported through ChatRoomManager.callState with state
                        // 4 when CallAudioService.action is 3, and with state 2 otherwise. A
                        // CallEnd event is then posted on the default EventBus.
                        if (CallAudioService.action == 3) {
                            ChatRoomManager.callState(CallActivity.userId, 4, CallActivity.phoneRoomId);
                        } else {
                            ChatRoomManager.callState(CallActivity.userId, 2, CallActivity.phoneRoomId);
                        }
                        EventBus.getDefault().post(new CallEnd());

                    } else {
                        NewRoomManager.getInstance().quitRoom();
                    }
                    //延后执行
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // This runs one second after the call or room was ended and repeats
                            // the same request as onClick's direct path for that id. Any id
                            // outside these six cases does nothing.
                            switch (showId) {
                                case R.id.iv_create:
                                    createRoom();
                                    break;
                                case R.id.tv_start_game:
                                    showLoading();
                                    mPresenter.personCenter(mToken, mUserId, 5);
                                    break;
                                case R.id.iv_text1:
                                    showLoading();
                                    mPresenter.personCenter(mToken, mUserId, 1);
                                    break;
                                case R.id.iv_text2:
                                    showLoading();
                                    mPresenter.personCenter(mToken, mUserId, 3);
                                    break;
                                case R.id.iv_voice1:
                                    showLoading();
                                    mPresenter.personCenter(mToken, mUserId, 2);
                                    break;
                                case R.id.iv_voice2:
                                    showLoading();
                                    mPresenter.personCenter(mToken, mUserId, 4);
                                    break;
                            }
                        }
                    }, 1 * 1000);
                }

                @Override
                public void cancel(int code, Object data) {

                }
            });
        // The wording depends on which of the two conditions triggered the dialog, checked here in
        // the same way as the ok path checks it.
        String title = CallAudioService.showCallFloat ? "进入游戏需要先结束语音电话?" : "进入游戏需要先退出派对?";
        confirmDialog.show(R.id.dialog_exit, title, null, null, null);
    }


    /**
     * The popup closes when the user taps outside it. Its chosen code goes through personCenter,
     * so personCenterSuccess routes it exactly like a button code.
     */
    private void createRoom() {
        GameWhoDintPopup gamePopup = new GameWhoDintPopup(mActivity);
        gamePopup.showPopupWindow();
        gamePopup.setOutSideDismiss(true);
        gamePopup.setListener(new GameWhoDintPopup.onListener() {
            @Override
            public void onClick(int code) {
                gamePopup.dismiss();
                showLoading();
                mPresenter.personCenter(mToken, mUserId, code);
            }
        });
    }

    @Override
    public void gameInfoSuccess(GameInfoBean gameInfoBean) {
        // The catch keeps a failure while reading the bean or updating the view from crashing the
        // callback; the stack trace is printed instead.
        try {
            hideLoading();
            this.mGameInfoBean = gameInfoBean;
            tv_num.setText(String.valueOf(gameInfoBean.getVictories()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gameInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the handler cancels a pending replay and the 30-second timeout toast. Setting
        // mPresenter to null turns later game clicks into no-ops.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter = null;
    }

    @Override
    public void personCenterSuccess(PersonCenterBean centerBean, int matchCode) {
        mIconUrl = centerBean.getIconUrl();
        // A game message is sent only while the shared socket exists and is open. Otherwise the
        // request is not sent, and the user must tap again once the socket has reconnected.
        if (WsManagerGameSocket.getInstance().ws != null && WsManagerGameSocket.getInstance().ws.isOpen()) {
            hideLoading();
            // The second argument is 0 for codes 1 and 3 and 1 for the others; the fourth is 0 for
            // codes 1 and 2 and 1 for the others. For example, code 3 from iv_text2 gives
            // matchGame(code, 0, -1, 1).
            if (matchCode <= 4) {
                GameMessageManager.matchGame(mGameCode, (matchCode == 1 || matchCode == 3 ? 0 : 1), -1, (matchCode == 1 || matchCode == 2 ? 0 : 1));
            } else if (matchCode == 5) {
                GameMessageManager.startGame(mGameCode);
            } else {
                // Only codes above 5 reach this branch. Because such a code is none of 1, 2 or 3,
                // both ternaries evaluate to 1 here.
                GameMessageManager.createRoom(mGameCode, (matchCode == 1 || matchCode == 3 ? 0 : 1), -1, (matchCode == 1 || matchCode == 2 ? 0 : 1));
            }
        } else {
            Logger.d("消息链接终端");
            // Any pending reconnect is cancelled and the status is forced to CONNECT_FAIL before a
            // fresh reconnect starts.
            WsManagerGameSocket.getInstance().cancelReconnect();
            WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_FAIL);
            WsManagerGameSocket.getInstance().reconnect();
            // The loading view stays up and the timeout toast appears 30 seconds later, whether or
            // not the reconnect succeeds in the meantime.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    ToastUtil.show("连接超时");
                }
            }, 30 * 1000);
        }
    }

    private void showAuthDialog(String msg) {
        // A new dialog is built on each call. runOnUiThread runs the action at once when already
        // on the UI thread, as it is when called from the socket callbacks.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmWithIconDialog confirmWithIconDialog = new ConfirmWithIconDialog(getActivity());
                confirmWithIconDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                    @Override
                    public void cancel(int code, Object data) {
                        hideLoading();
                    }

                    @Override
                    public void ok(int code, Object data) {
                        hideLoading();
                        AuthActivity.start(mActivity);
                    }
                });
                // Both buttons hide the loading view, but only ok opens AuthActivity.
                confirmWithIconDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！", null, "去认证", null);
            }
        });
    }

    @Override
    public void personCenterFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void gameTodayExpSuccess(GameTodayExpBean gameTodayExpBean) {
        hideLoading();

        // If the experience view is not bound, the method returns right after hiding the loading
        // view.
        if (mTvTodayExperience == null) return;
        // Concatenating the value with an empty string turns it into text before it is set on the
        // view.
        mTvTodayExperience.setText(gameTodayExpBean.getTgExp() + "");
    }

    @Override
    public void gameTodayExpFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
