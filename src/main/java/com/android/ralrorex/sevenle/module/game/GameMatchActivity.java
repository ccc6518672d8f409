/*
 * Runs the matchmaking screen for a game: on entry it sends a match request over the shared game
 * websocket and starts a once-per-second elapsed-time counter driven by a self-rescheduling
 * Handler message. The socket listener routes each match result one of three ways: it shows a
 * real-name authentication prompt, it shows the matched players and then launches the game
 * activity, or it toasts the server error. start() packs the icon URL, game code and flight type
 * into the Intent that initData reads back. Results reach the Handler through mSocketGameDataBean,
 * which must be set before message 1 is sent. The back key is swallowed, so the close button and
 * its confirm dialog are the manual way out.
 */
package com.android.ralrorex.sevenle.module.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmBottomDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.network.socket.SocketGameDataBean;
import com.android.ralrorex.sevenle.socketmanager.WebSocketSocialGameClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.tool.game.GameMessageManager;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

//匹配页面
public class GameMatchActivity extends BaseActivity implements ConfirmBottomDialog.ConfirmBottomDialogCallback {

    /**
     * Extra keys shared by start() and initData(); a key changed in one place must change in the
     * other, or the value reads back as null or 0.
     */
    private static final String KEY_ICON_URL = "icon_url";
    private static final String KEY_GAME_CODE = "game_code";
    private static final String KEY_FLIGHT_TYPE = "flight_type";
    private static final String KEY_GAME_LINK = "game_link";
    /**
     * Static flag that other code can read: true from initData() until onDestroyActivity().
     */
    public static boolean inMatching;
    @BindView(R.id.iv_matching)
    ImageView mIvMatching; //匹配动画
    @BindView(R.id.iv_me_icon)
    ImageView mIvMeIcon; //我的头像
    @BindView(R.id.tv_second)
    TextView mTvSecond; //匹配时间统计
    @BindView(R.id.rl_matching)
    RelativeLayout mRlMatching; //正在匹配页面
    @BindView(R.id.iv_red)
    ImageView mIvRed; //玩家头像
    @BindView(R.id.tv_red_name)
    TextView mTvRedName; //姓名
    @BindView(R.id.iv_red_sex)
    ImageView mIvRedSex; //性别
    @BindView(R.id.tv_red_grade)
    TextView mTvRedGrade; //等级
    @BindView(R.id.iv_blue)
    ImageView mIvBlue;
    @BindView(R.id.tv_blue_name)
    TextView mTvBlueName;
    @BindView(R.id.iv_blue_sex)
    ImageView mIvBlueSex;
    @BindView(R.id.tv_blue_grade)
    TextView mTvBlueGrade;
    @BindView(R.id.ll_matching)
    LinearLayout llMatching;
    @BindView(R.id.rl_match_success)
    RelativeLayout mRlMatchSuccess; //匹配成功页面
    @BindView(R.id.iv_green)
    ImageView mIvGreen;
    @BindView(R.id.tv_green_name)
    TextView mTvGreenName;
    @BindView(R.id.iv_green_sex)
    ImageView mIvGreenSex;
    @BindView(R.id.tv_green_grade)
    TextView mTvGreenGrade;
    @BindView(R.id.iv_yellow)
    ImageView mIvYellow;
    @BindView(R.id.tv_yellow_name)
    TextView mTvYellowName;
    @BindView(R.id.iv_yellow_sex)
    ImageView mIvYellowSex;
    @BindView(R.id.tv_yellow_grade)
    TextView mTvYellowGrade;
    @BindView(R.id.ll_flight)
    LinearLayout mLlFlight;
    private String mIconUrl;
    /**
     * Seconds elapsed while matching, raised by one on each message-2 tick.
     */
    private int mSecond = 0;
    /**
     * Created on the first close tap and reused after that, with this activity as its confirm
     * callback.
     */
    ConfirmBottomDialog mConfirmBottomDialog;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Built with the no-arg constructor during field initialisation, so it runs on the looper of
     * the thread that constructs the activity. Message 1 renders a successful match and message 2
     * is the timer tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The bound views are null once the bindings are cleared, so a message that
                    // arrives late returns here instead of touching them.
                    if (null == mRlMatching) {
                        return;
                    }
                    mRlMatching.setVisibility(View.GONE);
                    mRlMatchSuccess.setVisibility(View.VISIBLE);
                    llMatching.setVisibility(View.INVISIBLE);
                    tvState.setText("匹配成功");
                    mTvSecond.setText("准备");

                    // Player slots follow server order: index 0 fills the red slot and index 1 the
                    // blue slot; sex value 1 shows the male icon and any other value the female
                    // one.
                    List<SocketGameDataBean.UserInfoBean> matchPlayer = mSocketGameDataBean.getMatchPlayer();

                    SocketGameDataBean.UserInfoBean matchPlayer1 = matchPlayer.get(1);
                    if (matchPlayer1.getSex() == 1) {
                        mIvBlueSex.setBackgroundResource(R.mipmap.ic_sex_man);
                    } else {
                        mIvBlueSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                    }
                    ImageLoad.loadImageCircle(getActivity(), matchPlayer1.getThumbIconURL(), mIvBlue);
                    mTvBlueName.setText(matchPlayer1.getNickName());
                    mTvBlueGrade.setText("Lv." + matchPlayer1.getLevel());

                    SocketGameDataBean.UserInfoBean matchPlayer0 = matchPlayer.get(0);
                    if (matchPlayer0.getSex() == 1) {
                        mIvRedSex.setBackgroundResource(R.mipmap.ic_sex_man);
                    } else {
                        mIvRedSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                    }
                    ImageLoad.loadImageCircle(getActivity(), matchPlayer0.getThumbIconURL(), mIvRed);
                    mTvRedName.setText(matchPlayer0.getNickName());
                    mTvRedGrade.setText("Lv." + matchPlayer0.getLevel());

                    // With more than two players, indexes 2 and 3 fill the green and yellow slots;
                    // with two, those slots keep their layout state.
                    if (matchPlayer.size() > 2) {
                        SocketGameDataBean.UserInfoBean matchPlayer2 = matchPlayer.get(2);
                        if (matchPlayer2.getSex() == 1) {
                            mIvGreenSex.setBackgroundResource(R.mipmap.ic_sex_man);
                        } else {
                            mIvGreenSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                        }
                        ImageLoad.loadImageCircle(getActivity(), matchPlayer2.getThumbIconURL(), mIvGreen);
                        mTvGreenName.setText(matchPlayer2.getNickName());
                        mTvGreenGrade.setText("Lv." + matchPlayer2.getLevel());

                        SocketGameDataBean.UserInfoBean matchPlayer3 = matchPlayer.get(3);
                        if (matchPlayer3.getSex() == 1) {
                            mIvYellowSex.setBackgroundResource(R.mipmap.ic_sex_man);
                        } else {
                            mIvYellowSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                        }
                        ImageLoad.loadImageCircle(getActivity(), matchPlayer3.getThumbIconURL(), mIvYellow);
                        mTvYellowName.setText(matchPlayer3.getNickName());
                        mTvYellowGrade.setText("Lv." + matchPlayer3.getLevel());
                    }

                    // Waits one second so the success panel is seen, then opens the game with the
                    // room id narrowed to int and a last argument of 1 in debug builds or 0
                    // otherwise. finish() keeps the back stack from returning here.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppActivity.start(mActivity, mGameCode, (int) mSocketGameDataBean.getRoomId(),
                                    UserCache.userId, HttpUtil.isDebug() ? 1 : 0);
                            finish();
                        }
                    }, 1000);
                    break;
                case 2:
                    if (null == mTvSecond) {
                        return;
                    }
                    // Each tick adds one; on the 60th tick, about a minute after initData, mSecond
                    // reaches 60 and the screen toasts a timeout and finishes.
                    mSecond++;
                    if (mSecond >= 60) {
                        showToast("等待超时");
                        finish();
                    }
                    // Once the state text reads success or failure, the tick returns before
                    // runCount(), so the chain of ticks stops and the counter freezes.
                    if (tvState.getText().equals("匹配成功") || tvState.getText().equals("匹配失败"))
                        return;
                    // Example: on the fifth tick the label reads "5s".
                    mTvSecond.setText(mSecond + "s");
                    // Re-posting from inside the tick keeps a single pending tick, provided only
                    // initData starts the chain.
                    runCount();
                    break;
            }
        }
    };
    private SocketGameDataBean mSocketGameDataBean;
    private int mGameCode;
    private int mFlightType;
    private String mUserId;


    /**
     * Entry point for callers; a flightType of 1 makes the flight row visible on this screen.
     */
    public static void start(Activity activity, String iconUrl, int gameCode, int flightType) {
        Intent intent = new Intent(activity, GameMatchActivity.class);
        intent.putExtra(KEY_ICON_URL, iconUrl);
        intent.putExtra(KEY_GAME_CODE, gameCode);
        intent.putExtra(KEY_FLIGHT_TYPE, flightType);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_game_match;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(mActivity, 0, null);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        inMatching = true;
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIconUrl = getIntent().getExtras().getString(KEY_ICON_URL);
            mGameCode = getIntent().getExtras().getInt(KEY_GAME_CODE);
            mFlightType = getIntent().getExtras().getInt(KEY_FLIGHT_TYPE);
        }

        // Only flight type 1 shows the flight row; any other value, including the default 0 when
        // the extra is absent, hides it.
        if (mFlightType == 1) {
            mLlFlight.setVisibility(View.VISIBLE);
        } else {
            mLlFlight.setVisibility(View.GONE);
        }
        // Resets the screen to the in-progress state: matching panel shown, success panel hidden,
        // status "matching".
        mRlMatching.setVisibility(View.VISIBLE);
        llMatching.setVisibility(View.VISIBLE);
        mRlMatchSuccess.setVisibility(View.GONE);
        tvState.setText("匹配中");

        Glide.with(mActivity).load(R.mipmap.ic_game_match).into(mIvMatching);
        ImageLoad.loadImageCircle(getActivity(), mIconUrl, mIvMeIcon);
        mTvSecond.setText("0s");

        // The timer starts before the socket check, so even without an open socket the 60-tick
        // timeout still ends the screen.
        runCount();

        //进行匹配
        if (WsManagerGameSocket.getInstance().ws != null && WsManagerGameSocket.getInstance().ws.isOpen()) {
            // The match request is sent only when the socket exists and is open; setting the
            // listener replaces whatever game listener the socket held before.
            GameMessageManager.matchGame(mGameCode, -1, -1, mFlightType);
            WsManagerGameSocket.getInstance().ws.setOnGameCommListener(new WebSocketSocialGameClient.onGameCommListener() {
                @Override
                public void createRoomResult(SocketGameDataBean socketGameDataBean) {

                }

                @Override
                public void gameMatchResult(SocketGameDataBean socketGameDataBean) {
                    // Results that arrive while this activity is in the background are dropped.
                    if (!ActivityUtil.isBackground(GameMatchActivity.this)) {
                        // Result code 2 asks for authentication and code 0 is a match. The bean is
                        // stored before message 1 is sent because the handler reads it, and the
                        // handler applies the UI changes on its own thread. Any other code toasts
                        // the server's error text.
                        if (socketGameDataBean.getResult() == 2) {
                            showAuthDialog("");
                        } else if (socketGameDataBean.getResult() == 0) {
                            mSocketGameDataBean = socketGameDataBean;
                            mHandler.sendEmptyMessage(1);
                        } else {
                            ToastUtil.show(socketGameDataBean.getError());
                        }
                    }
                }

                @Override
                public void startGameResult(SocketGameDataBean socketGameDataBean) {

                }
            });
        }
    }


    /**
     * Runs on the UI thread because it is called from the socket callback. Setting the state to
     * "match failed" also halts the timer at its next tick. Both dialog buttons finish this
     * screen, and the confirm button opens authentication first.
     */
    private void showAuthDialog(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRlMatching.setVisibility(View.VISIBLE);
                llMatching.setVisibility(View.VISIBLE);
                mRlMatchSuccess.setVisibility(View.GONE);
                tvState.setText("匹配失败");
                ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getActivity());
                dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                    @Override
                    public void cancel(int id, Object entity) {
                        finish();
                    }

                    @Override
                    public void ok(int id, Object entity) {
                        AuthActivity.start(mActivity);
                        finish();
                    }
                });
                dialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, "实名认证后才可进行该操作，快去认证吧！",
                        null, "去认证", null);
            }
        });
    }

    /**
     * Consumes every back press, so leaving mid-match goes through the close button and its
     * confirm dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 匹配中禁用返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Schedules one tick (what = 2) one second from now.
     */
    public void runCount() {
        Message message = Message.obtain();
        message.what = 2;
        mHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Clears the static matching flag when the activity is destroyed.
     */
    @Override
    public void onDestroyActivity() {
        inMatching = false;
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        showConfirmBottomDialog();
    }


    /**
     * Shows the "end matching?" confirm dialog, whose confirm button lands in comfirmCenter().
     */
    private void showConfirmBottomDialog() {
        if (null == mConfirmBottomDialog) {
            mConfirmBottomDialog = new ConfirmBottomDialog(this);
            mConfirmBottomDialog.setCallback(this);
        }
        mConfirmBottomDialog.show("是否结束匹配?");
    }

    /**
     * Confirm handler: sends cancelMath for the current game code, then closes the screen.
     */
    @Override
    public void comfirmCenter() {
        GameMessageManager.cancelMath(mGameCode);
        finish();
    }
}
