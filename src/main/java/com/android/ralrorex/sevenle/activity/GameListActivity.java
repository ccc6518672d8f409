/*
 * Shows one tab over a ViewPager for each GameSortBean it receives, with a GameListFragment as
 * that tab's page. The overridden hooks set the layout and bind the views, put a logo in the title
 * bar, register the back button and attach a GameListPresenter. The entries then arrive through
 * setPageData, which builds the pages and titles and hands them to the tab layout. The lifecycle
 * overrides wrap the base calls with tracing and instrumentation hooks.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.GameListPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewGameList;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.module.game.GameListFragment;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends BaseNewActivity<GameListPresenter> implements IViewGameList {
    public NBSTraceUnit _nbs_trace;

    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GameListActivity.class));
    }


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    /**
     * Sets a white status bar in light mode, so its icons contrast with the white background.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Clears the title text and shows the logo drawable as the title view's background
        // instead.
        tvTitle.setText("");
        tvTitle.setBackgroundResource(R.drawable.logo_label_ic);
    }

    @Override
    public void doRegisterSubViews() {
        // Requires the view with id iv_back to implement IViewBase, or the cast throws
        // ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GameListPresenter(this, this));
    }

    @Override
    public void setPageData(List<LabelBean.GameSortBean> sortData) {
        // titles and fragments are filled in the same loop, so index i of each belongs to the same
        // entry. For example, entries with ids 3 and 7 named A and B give pages for "3" and "7"
        // under tabs A and B.
        String titles[] = new String[sortData.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < sortData.size(); i++) {
            // Each fragment gets the entry id as a string and 0 as its second argument, for every
            // entry.
            GameListFragment game = GameListFragment.newInstance(String.valueOf(sortData.get(i).getId()), 0);
            fragments.add(game);
            titles[i] = sortData.get(i).getName();
        }
        // Hands the titles and fragments to the tab layout together with this activity, from which
        // the pager's pages are built.
        tabLayout.setViewPager(viewPage, titles, this, fragments);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start before super.onStart, and marks the end after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
