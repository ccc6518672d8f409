/*
 * Shows the detail screen for one game, chosen by the game code and mode passed in the launching
 * Intent. It loads a background image named after the code, fetches game info and today's
 * experience through GameDetailPresenter, and opens the shared game WebSocket on a worker thread.
 * When game info arrives, a resource check runs through GameInManager, and its callback sets
 * hasRightRes; the game and invite buttons do nothing until that flag is true. Starting a game
 * goes through attemptGame, which reconnects the socket if needed and then opens matching or hands
 * off to GameMessageManager. If a party room is live, a confirm dialog first quits the room.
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
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.dialog.GameShareDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.game.contract.GameDetailContract;
import com.android.ralrorex.sevenle.module.game.presenter.GameDetailPresenter;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.GameTodayExpBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.socketmanager.WsSocketGameStatus;
import com.android.ralrorex.sevenle.tool.game.GameMessageManager;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

public class GameFlightDelActivity extends BaseActivity implements GameDetailContract.View {
    /**
     * Passed as the caller tag to GameInManager.getGameInfo in checkResourceData.
     */
    private static final String TAG = "GameDetailActivity";
    private static final String KEY_GAME_CODE = "game_code";
    private static final String KEY_GAME_MODE = "game_mode";
    @BindView(R.id.rl_bg)
    ImageView mRlBg;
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

    /**
     * Read from the Intent in initData and left at 0 when the Intent has no extras. It selects the
     * background asset, the presenter queries and the social check.
     */
    private int mGameCode;
    private int mGameMode;
    private Handler mHandler;

    private GameDetailPresenter mPresenter;
    private String mToken;
    private String mUserId;
    /**
     * Passed to GameMatchActivity: 0 after iv_game_flight_2 is pressed, 1 after iv_game_flight_4,
     * and -1 until either is pressed.
     */
    private int mFlightNumber = -1;
    /**
     * Created lazily by showConfirmDialog and reused for every later confirmation.
     */
    ConfirmNoTitleDialog confirmDialog;

    /**
     * initData reads these extras back with getInt under the same keys.
     */
    public static void start(Activity activity, int game_code, int game_mode) {
        Intent it = new Intent(activity, GameFlightDelActivity.class);
        it.putExtra(KEY_GAME_CODE, game_code);
        it.putExtra(KEY_GAME_MODE, game_mode);
        activity.startActivity(it);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(mActivity, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new GameDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mGameCode = getIntent().getExtras().getInt(KEY_GAME_CODE);
            mGameMode = getIntent().getExtras().getInt(KEY_GAME_MODE);
        }
        mHandler = new Handler();

        // The asset path is built from the code, so code 5 loads gamebg/bg_5.png.
        ImageLoad.loadImageBitmap(getActivity(), IOUtil.assets2Bitmap("gamebg/bg_" + mGameCode + ".png"), mRlBg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        // initToolBar makes the status bar translucent, so the top bar is pushed down by the
        // status bar height to keep it clear of the bar.
        params.topMargin = ScreenUtils.getStatusHeight(mActivity);
        rl_top.setLayoutParams(params);
        // Both presenter requests send this token.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // Marks the game social when its code appears in the social_game array, and an empty array
        // leaves isSocial at false. For array {3, 7} and code 7, index 0 sets false, then index 1
        // sets true and stops the loop.
        int[] social_game = getResources().getIntArray(R.array.social_game);
        for (int i = 0; i < social_game.length; i++) {
            if (social_game[i] == mGameCode) {
                isSocial = true;
                break;
            } else {
                isSocial = false;
            }
        }

        // Social games show the create-room button and hide iv_vate, and other games do the
        // reverse. The same flag picks the branch taken in attemptGame.
        iv_vate.setVisibility(isSocial ? View.GONE : View.VISIBLE);
        iv_create_room.setVisibility(isSocial ? View.VISIBLE : View.GONE);
        mPresenter.gameInfo(mToken, String.valueOf(mGameCode));
        initWebSocket();
    }

    /**
     * Runs on its own thread so opening the connection does not block the UI. It only calls init
     * when the socket is absent or closed, so a live connection is left as it is.
     */
    private void initWebSocket() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WsManagerGameSocket.getInstance().ws == null ||
                        !WsManagerGameSocket.getInstance().ws.isOpen()) {
                    WsManagerGameSocket.getInstance().init();
                }
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes today's experience each time the screen becomes visible, not only when it is
        // created.
        mPresenter.gameTodayExp(mToken, String.valueOf(mGameCode));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_game_flight_detail;
    }

    @Override
    public void onDestroyActivity() {
        // The flight buttons check for a null presenter, so they ignore clicks after this.
        mPresenter = null;
    }

    @Override
    public void gameInfoSuccess(GameInfoBean data) {
        hideLoading();
        mGameInfoBean = data;
        if (mActivity != null) {

            if (tv_num != null) {
                if (data != null)
                    tv_num.setText(String.valueOf(data.getVictories()));
            }

        }
        if (mGameInfoBean != null)
            checkResourceData();
    }

    private void checkResourceData() {
        GameInManager instance = GameInManager.getInstance(this);
        // This callback is the only place hasRightRes becomes true, and that unlocks the game and
        // invite buttons.
        instance.setCallback(() -> hasRightRes = true);
        instance.getGameInfo(TAG, mGameInfoBean.getGameCode(), false, 1);
    }

    @Override
    public void gameInfoFail(String message) {
        ToastUtil.show(message);
    }

    /**
     * true是社交游戏
     */
    boolean isSocial;

    /**
     * Needs an open game socket before it can start anything, and keeps the loading view up while
     * it waits.
     */
    private void attemptGame() {
        showLoading();
        // When the socket is closed, pending reconnects are cancelled, the status is set to
        // CONNECT_FAIL and a fresh reconnect starts before the delayed check.
        if (WsManagerGameSocket.getInstance().ws == null || !WsManagerGameSocket.getInstance().ws.isOpen()) {
            Logger.d("消息链接终端");
            WsManagerGameSocket.getInstance().cancelReconnect();
            WsManagerGameSocket.getInstance().setStatus(WsSocketGameStatus.CONNECT_FAIL);
            WsManagerGameSocket.getInstance().reconnect();
            // Runs 30 000 ms later. If the socket is open by then it retries, otherwise it shows a
            // timeout toast. If the activity is in the background, it returns before hiding the
            // loading view.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtil.isBackground(mActivity)) {
                        return;
                    }
                    hideLoading();
                    if (WsManagerGameSocket.getInstance().ws != null && WsManagerGameSocket.getInstance().ws.isOpen()) {
                        attemptGame();
                    } else {
                        ToastUtil.show("连接超时");
                    }
                }
            }, 30 * 1000);
            return;
        }

        // With the socket open, non-social games go to matching and social games are started
        // through GameMessageManager.
        if (!isSocial)//不是社交游戏
        {
            hideLoading();
            // mFlightNumber must already be set by the button that led here, and
            // UserCache.userInfo supplies the thumbnail icon URL.
            GameMatchActivity.start(mActivity, UserCache.userInfo.getThumbIconUrl(), mGameCode, mFlightNumber);
        } else {
            GameMessageManager.startGame(mGameCode);
        }
    }

    @Override
    public void gameTodayExpSuccess(GameTodayExpBean data) {
        hideLoading();
        // A null view ends the update before the text is set.
        if (mTvTodayExperience == null) return;
        mTvTodayExperience.setText(data.getTgExp() + "");
    }

    @Override
    public void gameTodayExpFail(String message) {
        hideLoading();
        showToast(message);
    }


    @OnClick({R.id.iv_back, R.id.iv_remind, R.id.iv_vate,
            R.id.iv_game_flight_2, R.id.iv_game_flight_4,
            R.id.rl_rank, R.id.ll_bao, R.id.ll_shop})
    public void onClick(View view) {
        // Every case except default must first pass StringUtils.isNotFastClick. The game and
        // invite cases also check hasRightRes before anything else.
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
            case R.id.iv_game_flight_2:
                if (!hasRightRes) {
                    return;
                }
                // This is set before the fast-click check, so the flight number changes even when
                // the click is then ignored.
                mFlightNumber = 0;
                if (!StringUtils.isNotFastClick() || mPresenter == null) {
                    return;
                }
                // While a party room is live, the button id goes to the confirm dialog so the same
                // action can resume after the room is quit.
                if (NewRoomManager.getInstance().isLive()) {
                    showConfirmDialog(R.id.iv_game_flight_2);
                } else {
                    attemptGame();

                }
                break;
            case R.id.iv_game_flight_4:
                if (!hasRightRes) {
                    return;
                }
                mFlightNumber = 1;
                if (!StringUtils.isNotFastClick() || mPresenter == null) {
                    return;
                }
                if (NewRoomManager.getInstance().isLive()) {
                    showConfirmDialog(R.id.iv_game_flight_4);
                } else {
                    attemptGame();
                }
                break;
            case R.id.iv_vate:
                if (!hasRightRes) {
                    return;
                }
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (NewRoomManager.getInstance().isLive()) {
                    showConfirmDialog(R.id.iv_vate);
                } else {
                    jumpToAddFriend();
                }
                break;
            case R.id.rl_rank:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                GameRankListActivity.start(mActivity, mGameCode);
                break;
            default:
                break;
        }
    }

    /**
     * Stays false until GameInManager's callback fires. Nothing in this class sets it back.
     */
    boolean hasRightRes = false;

    GameInfoBean mGameInfoBean;

    /**
     * Does nothing until gameInfoSuccess has stored a bean. The share dialog receives the bean, -1
     * and the cached user id.
     */
    private void jumpToAddFriend() {
        if (mGameInfoBean != null) {
            GameShareDialog dialog = new GameShareDialog(mActivity, mGameInfoBean, -1, UserCache.userId);
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .asCustom(dialog).show();
        }
    }

    /**
     * The callback is attached only when the dialog is first built. It therefore reads the id
     * passed to ok, which carries the flag given to show, instead of capturing the first flag.
     */
    public void showConfirmDialog(int flag) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(GameFlightDelActivity.this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object json) {
                    showLoading();
                    NewRoomManager.getInstance().quitRoom();
                    // Waits 1000 ms after quitRoom before going on. The id then picks attemptGame
                    // for either flight button or jumpToAddFriend for iv_vate.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            switch (id) {
                                case R.id.iv_game_flight_2:
                                case R.id.iv_game_flight_4:
                                    attemptGame();
                                    break;
                                case R.id.iv_vate:
                                    jumpToAddFriend();
                                    break;
                            }
                        }
                    }, 1000);
                }

                @Override
                public void cancel(int id, Object json) {

                }
            });
        }
        confirmDialog.show(flag, "进入游戏需要先退出派对?", null, null, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Confirming opens AuthActivity, and the cancel callback does nothing.
     */
    private void showAuthDialog(String tip) {
        ConfirmWithIconDialog confirmDialog = new ConfirmWithIconDialog(getActivity());
        confirmDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
            @Override
            public void ok(int id, Object json) {
                AuthActivity.start(mActivity);
            }

            @Override
            public void cancel(int id, Object json) {
            }
        });
        confirmDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！", null, "立即认证", null);
    }
}
