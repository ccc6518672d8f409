/*
 * Shows a list of CrashRecord entries in a RecyclerView under a fixed title, with an empty-data
 * view when there are no rows. The overridden hooks set the layout and bind the views, configure
 * the list, register the back button as a sub-view and attach a CrashHistoryPresenter. Records
 * then arrive through setData, which replaces the adapter's contents. The lifecycle overrides only
 * wrap the base calls with tracing and instrumentation hooks.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.CrashRecordAdapter;
import com.android.ralrorex.sevenle.activity.presenter.CrashHistoryPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewCrashHistory;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.model.bean.active.CrashRecord;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

public class CrashHistoryActivity extends BaseNewActivity<CrashHistoryPresenter> implements IViewCrashHistory {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Starts empty and is handed to the adapter, so the list has no rows until setData supplies
     * some.
     */
    List<CrashRecord> list = new ArrayList<>();
    CrashRecordAdapter mAdapter;

    /**
     * Launches this screen from any activity, with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CrashHistoryActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * ButterKnife.bind must follow setContentView, because it looks the bound views up in the
     * now-inflated window.
     */
    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_crash_history);
        ButterKnife.bind(this);
    }

    /**
     * Uses tvTitle and rv, so it depends on doSetContentView having bound them first.
     */
    @Override
    public void doInitViews() {
        tvTitle.setText("提现历史");
        // Inflated with no parent. The adapter shows it in place of rows while its data is empty.
        View mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        mAdapter = new CrashRecordAdapter(R.layout.crash_record_item, list);
        mAdapter.setEmptyView(mEmptyView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    public void doRegisterSubViews() {
        // The cast requires the view with id iv_back to implement IViewBase, otherwise it throws
        // ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CrashHistoryPresenter(this, this));
    }

    /**
     * Replaces the adapter's rows with data rather than appending to them. It needs doInitViews to
     * have created mAdapter first.
     */
    @Override
    public void setData(List<CrashRecord> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base class's setup falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press and then leaves handling, and the return value, to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The begin and end instrumentation calls bracket super.onRestart so the restart is
        // measured around it.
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
        // Reports the stop before super.onStop, with no end marker, unlike onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
