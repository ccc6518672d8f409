/*
 * Shows one game's leaderboard: a week/total toggle, a pull-to-refresh list of ranked players and
 * a header with the current user's own standing. Setup runs through the base class hooks.
 * doInitViews relies on the fields that ButterKnife.bind fills in doSetContentView, so the layout
 * must be set and bound first. Button clicks and refreshes ask GameRankListPresenter.getData for a
 * ranking type, and the presenter answers through setData, which fills both the adapter and the
 * header. Click handlers and setBgView read gameCode and mGameRankResult back from the presenter,
 * and each lifecycle override wraps its super call with NBS agent hooks.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.GameRankListAdapter;
import com.android.ralrorex.sevenle.activity.presenter.GameRankListPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewGameRankList;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.game.GameRank;
import com.android.ralrorex.sevenle.model.bean.game.GameRankResult;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.uiframe.adapter.QuickListAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the list's item listener and the refresh listener, so the
 * presenter and SmartRefreshLayout all call back into this one object.
 */
public class GameRankListActivity extends BaseNewActivity<GameRankListPresenter> implements IViewGameRankList, QuickListAdapter.OnItemClickListener, OnRefreshListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rl_bg)
    ImageView rlBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_remind)
    ImageView ivRemind;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.btn_week)
    Button btnWeek;
    @BindView(R.id.btn_total)
    Button btnTotal;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_victory)
    TextView tvVictory;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.ll_bei)
    LinearLayout ll_bei;
    GameRankListAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; later results arrive through setNewData
     * instead of being added here.
     */
    List<GameRank> mList = new ArrayList<>();


    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with zero alpha, which is why doInitViews pushes the
        // top bar and ll_bei down by the status bar height.
        StatusBarUtil.setTranslucentForImageView(getActivity_(), 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game_rank);
        // Binds every @BindView field and @OnClick handler; every other method that touches the
        // views needs this to have run.
        ButterKnife.bind(this);
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doInitViews() {
        //默认本周排行榜
        btnWeek.setSelected(true);
        // Only the buttons' selected state is set here; this method issues no getData call.
        btnTotal.setSelected(false);
        // The casts assume rl_top and ll_bei sit directly in a RelativeLayout; any other parent
        // gives a ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusHeight(getActivity_());
        rlTop.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams llparams = (RelativeLayout.LayoutParams) ll_bei.getLayoutParams();
        // Places ll_bei 20dp below the status bar; for example a status height of 72 and a
        // dip2px(20) of 60 give a topMargin of 132.
        llparams.topMargin = ScreenUtils.getStatusHeight(getActivity_()) + PXUtil.dip2px(20);
        ll_bei.setLayoutParams(llparams);

        adapter = new GameRankListAdapter(getActivity_(), R.layout.item_game_rank, mList);
        // Inflated with a null parent, so the empty-data view gets no layout params from a
        // container before the adapter takes it.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(view);
        rv.setAdapter(adapter);
        // A pull gesture now calls onRefresh on this activity.
        pageRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GameRankListPresenter(this, this));
    }

    /**
     * One handler serves five views, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_remind, R.id.btn_week, R.id.btn_total, R.id.iv_icon})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_remind:
                GameRuleActivity.start(getActivity_(), getPresenter().gameCode);
                break;
            case R.id.iv_icon:
                // Reads the presenter's loaded result, so it depends on mGameRankResult and its
                // personal entry having been set before the avatar is tapped.
                UserInfoActivity.start(getActivity_(), String.valueOf(getPresenter().mGameRankResult.personal.userId));
                break;
            case R.id.btn_week:
                btnWeek.setSelected(true);
                btnTotal.setSelected(false);
                // Type 1 is the weekly board; the selected state is flipped before the request, so
                // the toggle shows the choice before data arrives.
                getPresenter().getData(1);
                break;
            case R.id.btn_total://总排行
                btnWeek.setSelected(false);
                btnTotal.setSelected(true);
                // Type 3 is the overall board.
                getPresenter().getData(3);
                break;
        }
    }

    @Override
    public void setData(GameRankResult rankResult) {
        // Stops the refresh spinner first, so a pull-to-refresh ends as soon as any result is
        // delivered.
        pageRefreshLayout.finishRefresh();
        // Replaces the whole list with the new ranking rather than appending.
        adapter.setNewData(rankResult.ranking);
        // personal is dereferenced without a check, so a result without it throws here.
        GameRank my = rankResult.personal;
        tvName.setText(my.userName);
        tvVictory.setText(String.valueOf(my.victories));
        ImageLoad.loadImageCircle(getActivity_(), my.thumbIconUrl, ivIcon);
        // onRanking of 1 shows the "未上榜" text instead of a position; onRanking 0 with serialNo 7
        // shows "7".
        tvNo.setText(my.onRanking == 1 ? "未上榜" : String.valueOf(my.serialNo));
    }

    @Override
    public void setBgView(int gameCode) {
        // Builds the asset path from the presenter's gameCode, not the gameCode argument; a code
        // of 5 loads "gamebg/bg_5.png".
        ImageLoad.loadImageBitmap(getActivity_(), IOUtil.assets2Bitmap("gamebg/bg_" + getPresenter().gameCode + ".png"), rlBg);
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-requests whatever type the presenter holds in rankingType, so refresh does not
        // consult the buttons' selection.
        getPresenter().getData(getPresenter().rankingType);
    }

    /**
     * Each lifecycle override calls an NBS agent hook before super and another after it; onStop
     * only reports before.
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
     * Opens the board for one game; the id travels as the int extra "gameCode".
     */
    public static void start(Activity activity, int gameCode) {
        Intent intent = new Intent(activity, GameRankListActivity.class);
        intent.putExtra("gameCode", gameCode);
        activity.startActivity(intent);
    }
}
