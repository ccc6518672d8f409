/*
 * Shows a forgot-password screen with the stored user id beside an email line, and copies either
 * one to the system clipboard on tap. doSetContentView inflates the layout and binds the annotated
 * fields, then doInitViews fills the account text and fetches the clipboard service that
 * onViewClicked later uses. Taps on the two copy views reach onViewClicked through the generated
 * binding, which picks the action by view id. The lifecycle overrides only wrap each base call
 * with tracing and monitoring calls.
 */
package com.android.ralrorex.sevenle.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.TeenagersForgetPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewTeenagersForgetPwd;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Forgot-password screen: shows the user's id and an email and lets each be copied to the
 * clipboard.
 */
public class TeenagersForgetPwdActivity extends BaseNewActivity<TeenagersForgetPresenter> implements IViewTeenagersForgetPwd {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_copy_account)
    TextView tvCopyAccount;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_copy_email)
    TextView tvCopyEmail;

    /**
     * Null until doInitViews runs, then reused for both copy actions.
     */
    private ClipboardManager cm;
    /**
     * Holds only the latest clip; each tap replaces it before it is set on the clipboard.
     */
    private ClipData mClipData;

    /**
     * Starts the screen with no extras, so what it shows depends only on UserCache and the layout.
     */
    public static void start(Context c) {
        c.startActivity(new Intent(c, TeenagersForgetPwdActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        // Light mode makes the status bar icons dark so they stay visible on the white bar set
        // above.
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers_forget_pwd);
        // Binding must come after setContentView, because the lookups run in the decor view and
        // throw if a required id is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("忘记密码");
        // userId is shown with String.valueOf, so whatever UserCache holds is displayed as is,
        // including its default before login.
        tvAccount.setText(String.valueOf(UserCache.userId));

        // The clipboard manager is fetched once here; the click handler assumes doInitViews ran
        // first.
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void doRegisterSubViews() {
        // The cast requires the layout's iv_back view to implement IViewBase, or this throws.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersForgetPresenter(this, this));
    }

    @OnClick({R.id.tv_copy_account, R.id.tv_copy_email})
    public void onViewClicked(View view) {
        // An id outside the two cases does nothing.
        switch (view.getId()) {
            case R.id.tv_copy_account:
                // The copied text is read from the TextView at click time, so it matches what is
                // on screen.
                mClipData = ClipData.newPlainText("Label", tvAccount.getText().toString());
                cm.setPrimaryClip(mClipData);
                // The toast follows the clipboard call, so it appears only if setPrimaryClip
                // returns without throwing.
                ToastUtil.show("复制成功");
                break;
            case R.id.tv_copy_email:
                // The email text comes only from the layout; nothing in this class sets it.
                mClipData = ClipData.newPlainText("Label", tvEmail.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtil.show("复制成功");
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the whole creation is timed.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key is recorded first, and the base result is returned unchanged, so key handling is
        // the same as without the hook.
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
        // The stop is reported before the base onStop runs, and no end call follows, unlike
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
