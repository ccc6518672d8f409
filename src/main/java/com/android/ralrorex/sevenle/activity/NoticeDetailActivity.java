/*
 * Shows one notice's title and content. start() opens the screen with the notice id stored under
 * the "id" extra. The base activity's setup hooks then inflate the layout, bind the two text
 * views, register the back button and attach a NoticeDetailPresenter. showData, the
 * IViewNoticeDetail callback, writes a NoticeData's title and content into the text views. The
 * lifecycle overrides wrap each super call with networkbench agent calls so creation, start,
 * restart and resume are traced.
 */
package com.android.ralrorex.sevenle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.NoticeDetailPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewNoticeDetail;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.message.NoticeData;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class NoticeDetailActivity extends BaseNewActivity<NoticeDetailPresenter> implements IViewNoticeDetail {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch from a non-Activity context, such as an application
     * or service context, without Android rejecting the call.
     */
    public static void start(Context context,String id) {
        Intent starter = new Intent(context, NoticeDetailActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("id",id);
        context.startActivity(starter);
    }

    @Override
    protected void setStatusBar() {
        //设置状态栏颜色并使用light模式
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        // ButterKnife.bind has to come after setContentView, because it looks up tv_title and
        // tv_content in the inflated layout and fails if they are not there yet.
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
    }

    @Override
    public void doRegisterSubViews() {
        // find_view's result is cast, so the view with id iv_back must implement IViewBase or this
        // throws a ClassCastException.
        registerSubView(
                (IViewBase) find_view(R.id.iv_back)
        );
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new NoticeDetailPresenter(this,this));
    }

    @Override
    public void showData(NoticeData data) {
        // data must not be null. A null title or content just leaves the matching TextView empty.
        tvTitle.setText(data.title);
        tvContent.setText(data.content);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so everything the superclass does during creation
        // falls inside the traced span, and activityCreateEndIns closes it afterwards.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only the stop is reported, before super. Unlike the other hooks, there is no matching
        // end call here.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
