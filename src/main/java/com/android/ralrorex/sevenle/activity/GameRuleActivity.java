/*
 * Shows a game's rules image over a game-specific background image. The layout is bound in
 * doSetContentView and GameRulePresenter is created in doSetPresenter. The presenter then calls
 * setBg with a game code and setData with the game info. The back button is registered as a
 * sub-view with the base class, and the lifecycle overrides wrap their super calls with NBS agent
 * hooks. The screen is opened through start, which passes the game code as an intent extra.
 */
package com.android.ralrorex.sevenle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.GameRulePresenter;
import com.android.ralrorex.sevenle.activity.view.IViewGameRule;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class GameRuleActivity extends BaseNewActivity<GameRulePresenter> implements IViewGameRule {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    @Override
    protected void setStatusBar() {
        // Translucent status bar with zero alpha, matching the rank screen.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doInitViews() {
    }

    @Override
    public void doRegisterSubViews() {
        // The cast fails unless the view with id iv_back implements IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game_rule);
        // Binds the fields and the iv_left/iv_right click handler; setBg and setData use the
        // fields filled here.
        ButterKnife.bind(this);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GameRulePresenter(this, this));
    }

    @Override
    public void setBg(int gameCode) {
        // Loads the background from the app's assets; game code 5 reads "gamebg/bg_5.png".
        ImageLoad.loadImageBitmap(this, IOUtil.assets2Bitmap("gamebg/bg_" + gameCode + ".png"), iv_bg);
    }

    @Override
    public void setData(GameInfoBean gameInfoBean) {
        // Hides ll_check whenever rules data arrives, whatever the info contains.
        llCheck.setVisibility(View.GONE);
        // The getGameRules value is passed straight to the image loader as the source for ivRule.
        ImageLoad.loadImage(this, gameInfoBean.getGameRules(), ivRule);
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:

                break;
            case R.id.iv_right:

                break;
        }
    }

    /**
     * Like the rank screen, each override calls an NBS hook before super and another after it,
     * except onStop.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    /**
     * Accepts any Context, so callers need not be activities; the id goes in the int extra
     * "gameCode".
     */
    public static void start(Context context, int gameCode) {
        Intent intent = new Intent(context, GameRuleActivity.class);
        intent.putExtra("gameCode", gameCode);
        context.startActivity(intent);
    }
}
