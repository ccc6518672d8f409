/*
 * Shows a game's leaderboard: a list of ranked players, the current user's own rank card, and a
 * background image taken from the app assets. The presenter fetches a GameRankResult and hands it
 * back through setData, which fills the adapter and the personal card; setBgView is how the
 * presenter sets the background. Pull-to-refresh and the two tab buttons all go through
 * getPresenter().getData. The week button asks for type 1 and the total button for type 3, while
 * refresh reuses whatever rankingType the presenter holds. The icon click reads the presenter's
 * stored mGameRankResult, so it relies on a result having been loaded first.
 */
package com.android.ralrorex.sevenle.module.game;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.GameRankListAdapter;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.game.GameRank;
import com.android.ralrorex.sevenle.model.bean.game.GameRankResult;
import com.android.ralrorex.sevenle.module.game.presenter.GameRankListPresenter;
import com.android.ralrorex.sevenle.module.game.view.IViewGameRankList;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GameRankListActivity extends BaseNewActivity<GameRankListPresenter> implements IViewGameRankList, QuickListAdapter.OnItemClickListener,
        OnRefreshListener {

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

    GameRankListAdapter adapter;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_victory)
    TextView tvVictory;
    @BindView(R.id.tv_no)
    TextView tvNo;

    /**
     * Block below the top bar; doInitViews pushes it down by the status-bar height plus 20dp.
     */
    @BindView(R.id.ll_bei)
    LinearLayout ll_bei;

    /**
     * Backing list given to the adapter when it is built; it starts empty, and later results go
     * through adapter.setNewData.
     */
    List<GameRank> mList = new ArrayList<>();


    /**
     * Launches the screen with the game id stored under the "gameCode" extra, the same key
     * GameRankRuleActivity.start uses.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, GameRankListActivity.class);
        intent.putExtra("gameCode", id);
        activity.startActivity(intent);
    }


    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent over the background image, which is why doInitViews
        // later shifts the top views down.
        StatusBarUtil.setTranslucentForImageView(getActivity_(), 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game_rank);
        ButterKnife.bind(this);

    }

    @Override
    public void doInitViews() {
        // The week tab starts selected, matching the type 1 request that the week button sends.
        btnWeek.setSelected(true);
        btnTotal.setSelected(false);

        // Adds the status-bar height as a top margin so the top bar is not drawn under the
        // translucent status bar; e.g. a 72px status bar gives rlTop a 72px margin and ll_bei 72px
        // plus 20dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusHeight(getActivity_());
        rlTop.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ll_bei.getLayoutParams();
        layoutParams2.topMargin = ScreenUtils.getStatusHeight(getActivity_()) + PXUtil.dip2px(20);
        ll_bei.setLayoutParams(layoutParams2);

        adapter = new GameRankListAdapter(getActivity_(), R.layout.item_game_rank, mList);
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(empty);
        rv.setAdapter(adapter);
        pageRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is wired; the ranking arrives as one list with no paging.
        pageRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GameRankListPresenter(this, this));
    }

    @Override
    public void setData(GameRankResult result) {
        // Stops the refresh spinner before filling the views; the personal fields below require
        // result.personal to be non-null.
        pageRefreshLayout.finishRefresh();
        adapter.setNewData(result.ranking);
        GameRank me = result.personal;
        tvName.setText(me.userName);
        tvVictory.setText(String.valueOf(me.victories));
        ImageLoad.loadImageCircle(getActivity_(), me.thumbIconUrl, ivIcon);
        // When onRanking equals 1 the rank slot shows a fixed not-ranked label instead of
        // serialNo; any other value shows the number, e.g. serialNo 7 shows "7".
        tvNo.setText(me.onRanking == 1 ? "未上榜" : String.valueOf(me.serialNo));
    }

    @Override
    public void setBgView(int gameCode) {
        // Builds the asset path from the presenter's gameCode rather than the gameCode argument,
        // e.g. 12 loads "gamebg/bg_12.png".
        ImageLoad.loadImageBitmap(getActivity_(), IOUtil.assets2Bitmap("gamebg/bg_" + getPresenter().gameCode + ".png"), rlBg);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-requests the tab held in the presenter's rankingType, so a refresh keeps the selected
        // tab.
        getPresenter().getData(getPresenter().rankingType);
    }


    @OnClick({R.id.iv_back, R.id.iv_remind, R.id.btn_week, R.id.btn_total, R.id.iv_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_remind:

                GameRankRuleActivity.start(getActivity_(), getPresenter().gameCode, "https://assets.example/file/admin/c6907e8fd078476bb0dd982745f784c4.png");
                break;
            case R.id.btn_week:
                btnWeek.setSelected(true);
                btnTotal.setSelected(false);
                // Selection state is flipped before the request, so the tab highlight changes at
                // once without waiting for data.
                getPresenter().getData(1);
                break;
            case R.id.btn_total:
                btnWeek.setSelected(false);
                btnTotal.setSelected(true);
                getPresenter().getData(3);
                break;
            case R.id.iv_icon:
                // Opens the current user's profile using the userId from the last loaded result.
                UserInfoActivity.start(getActivity_(), String.valueOf(getPresenter().mGameRankResult.personal.userId));
                break;
            default:
                break;
        }
    }

}
