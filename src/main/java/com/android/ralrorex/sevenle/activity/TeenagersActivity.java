/*
 * Teen mode settings screen: the presenter loads the user's settings and calls setData, which
 * labels the button and shows the change-password link only when the mode is on. The button opens
 * TeenagersSetPwdActivity with 0 to turn the mode on or 1 to turn it off, chosen from the
 * presenter's mUserSet. Changing the password runs two popups in turn, the old password then the
 * new one, with pwdSet carrying the first entry to the second before both go to the presenter. The
 * lifecycle and key overrides only wrap the base calls with NBS tracing calls.
 */
package com.android.ralrorex.sevenle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.TeenagersPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewTeenagers;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.view.password.PasswordPopup;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class TeenagersActivity extends BaseNewActivity<TeenagersPresenter> implements IViewTeenagers {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_teenager)
    TextView tvTitleTeenager;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_operator)
    Button btnOperator;
    @BindView(R.id.tv_update_pwd)
    TextView tvUpdatePwd;

    /**
     * Old password from the first popup, read when the second popup completes.
     */
    String pwdSet;

    public static void start(Context c) {
        c.startActivity(new Intent(c, TeenagersActivity.class));
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("青少年模式");
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersPresenter(this, this));
    }

    @OnClick({R.id.btn_operator, R.id.tv_update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_operator:
                // Reads the presenter's loaded setting, not the button text; 0 means off, so 0
                // opens the set-password flow and any other value the close flow.
                if (getPresenter().mUserSet.getTeensModel() == 0) {
                    //未开启模式
                    TeenagersSetPwdActivity.start(getActivity_(), 0);
                } else {
                    //关闭模式
                    TeenagersSetPwdActivity.start(getActivity_(), 1);
                }
                break;
            case R.id.tv_update_pwd:
                //修改密码
                showPwdpop();
                break;
        }
    }

    private void showPwdpop() {
        // Both popups use the application context, not this activity.
        PasswordPopup popup = new PasswordPopup(getApplicationContext(), "原密码");
        // The digit count is set both on the input view and on the popup, here 4.
        popup.pswView.setmPsw_count(4);
        popup.mPswCount = 4;
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);   //获取rect
        // Holds the decor view height, not a status bar height.
        int statusBarHeight = getWindow().getDecorView().getHeight();
        // The y offset is the decor height minus the visible bottom, the strip hidden by the
        // keyboard or bars; e.g. 2000 - 1850 = 150, so the popup sits 150 px above the bottom.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, statusBarHeight - rect.bottom);
        popup.setListener(new PasswordPopup.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String psw, boolean isComplete) {
                // Partial entries are ignored; only a full 4-digit entry moves to the next step.
                if (isComplete) {
                    popup.dismiss();
                    pwdSet = psw;
                    showPwdpop2();
                }
            }
        });
    }

    private void showPwdpop2() {
        PasswordPopup popup = new PasswordPopup(getApplicationContext(), "新密码");
        popup.pswView.setmPsw_count(4);
        popup.mPswCount = 4;
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);   //获取rect
        int statusBarHeight = getWindow().getDecorView().getHeight();
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, statusBarHeight - rect.bottom);
        popup.setListener(new PasswordPopup.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String psw, boolean isComplete) {
                if (isComplete) {
                    popup.dismiss();
                    // If old and new match, only a toast is shown and no request is sent.
                    if (psw.equals(pwdSet)){
                        ToastUtil.show("两次密码输入一致");
                    }else {
                        // Sends the old password first, then the new one.
                        getPresenter().updateTeenagerSet(pwdSet,psw);
                    }
                }
            }
        });
    }

    @Override
    public void setData(UserSetBean bean) {
        // Only 1 counts as on; any other value gets the off layout.
        if (bean.getTeensModel() == 1) {
            //已开启青少年模式
            tvUpdatePwd.setVisibility(View.VISIBLE);
            btnOperator.setBackgroundResource(R.drawable.shape_red_r_20);
            btnOperator.setText("关闭青少年模式");
            tvTitleTeenager.setText("青少年模式已开启");
        } else {
            //未开启青少年模式
            btnOperator.setBackgroundResource(R.drawable.shape_blue_r_20_2);
            btnOperator.setText("开启青少年模式");
            tvTitleTeenager.setText("青少年模式未开启");
            tvUpdatePwd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base setup is inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is recorded and then handled by the base class as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end calls surround super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Begin and end calls surround super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The started state is reported before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stopped state is reported before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
