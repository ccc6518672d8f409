/*
 * Takes a 4-digit teen-mode password on a custom keyboard dialog and, through the presenter, turns
 * the mode on or off. For OPEN_TEENAGER the button moves from the set step to the repeat step, and
 * both entries must match before openTeenagerSet; the title text decides which field each entry
 * fills. For CLOSE_TEENAGER, setTitleContent switches the labels and the button sends the digits
 * typed so far to closeTeenagerSet. On success updateMainMoudel closes the screen and posts
 * HideOrShowVoiceEvent with the type.
 */
package com.android.ralrorex.sevenle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.TeenagersSetPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewTeenagersSetPwd;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.KeyboradBottomDialog;
import com.android.ralrorex.sevenle.event.HideOrShowVoiceEvent;
import com.android.ralrorex.sevenle.view.password.PswView;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.EventBus;

public class TeenagersSetPwdActivity extends BaseNewActivity<TeenagersSetPresenter> implements IViewTeenagersSetPwd {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_forget) TextView tv_forget;
    @BindView(R.id.btn_ok) Button btn_ok;
    private TextView tv_pwd_title;
    /**
     * Filled from the keyboard dialog while the set step is shown.
     */
    String pwdFirst;
    /**
     * Filled while the repeat step is shown; null until that entry is full.
     */
    String pwdSecond;

    /**
     * Values passed as the type extra by start; TeenagersActivity uses 0 and 1 directly.
     */
    public static final int OPEN_TEENAGER = 0;
    public static final int CLOSE_TEENAGER = 1;

    /**
     * 跳转到此页面
     * @param context
     * @param type OPEN_TEENAGER 或 CLOSE_TEENAGER
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TeenagersSetPwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers_set_pwd);
        ButterKnife.bind(this);
    }

    /**
     * Created on the first showKeyBoardDialog call and reused for every later show.
     */
    private KeyboradBottomDialog keyboradBottomDialog;
    private PswView pswView;


    @Override
    public void doInitViews() {
        tvTitle.setText("青少年模式");

        // These two views are looked up by hand, not bound by ButterKnife.
        tv_pwd_title = (TextView) findViewById(R.id.tv_pwd_title);
        pswView = (PswView) findViewById(R.id.pswView);
        // The keyboard opens as soon as the screen is built.
        showKeyBoardDialog();

        //点击密码框时重新弹出自定义键盘
        pswView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reopens the keyboard only when it is absent or hidden, so a tap never stacks a
                // second show.
                if(keyboradBottomDialog == null || !keyboradBottomDialog.isShowing())
                    showKeyBoardDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Creates the keyboard dialog once and reuses it. The listener stores each full entry in
     * pwdFirst or pwdSecond, depending on the step shown.
     */
    private void showKeyBoardDialog() {
        if (keyboradBottomDialog == null) {
            keyboradBottomDialog = new KeyboradBottomDialog(getActivity_());
            keyboradBottomDialog.setListener(new KeyboradBottomDialog.OnPopWindowClickListener() {
                @Override
                public void onPopWindowClickListener(String psw, boolean isPswFull) {
                    if (isPswFull) {
                        // Keeps the first 4 digits, e.g. "12345" becomes "1234".
                        if (psw.length() > 4){
                            psw = psw.substring(0, 4);
                        }
                        // Each full entry replaces the slot of the step shown, so a retyped
                        // password takes the place of the earlier one.
                        if (tv_pwd_title.getText().toString().equals("设置验证密码")){
                            pwdFirst = psw;
                        } else {
                            pwdSecond = psw;
                        }
                    }
                }
            });
        }
        // Shown against pswView on every call, including reuse.
        keyboradBottomDialog.show(pswView);
    }
    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersSetPresenter(this, this));
    }

    @OnClick({R.id.btn_ok, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                TeenagersForgetPwdActivity.start(getActivity_());
                break;
            case R.id.btn_ok:
                // The mode comes from the presenter, not from this activity's intent.
                if (getPresenter().type == OPEN_TEENAGER) {
                    // Changing the title here also switches where the keyboard listener stores
                    // later entries, from pwdFirst to pwdSecond.
                    if (tv_pwd_title.getText().toString().equals("设置验证密码")) {
                        tv_pwd_title.setText("重复验证密码");
                        btn_ok.setText("完成");
                        // The dialog's buffer and the shown digits are cleared, so the repeat step
                        // starts empty.
                        keyboradBottomDialog.mCurrPsw = "";
                        pswView.setDatas("");
                        showKeyBoardDialog();
                    } else {
                        // A repeat that never reached 4 digits leaves pwdSecond null and fails the
                        // check.
                        if (pwdSecond != null && pwdSecond.equals(pwdFirst)) {
                            getPresenter().openTeenagerSet(pwdFirst);
                        } else {
                            ToastUtil.show("两次密码输入不一致");
                        }
                    }
                } else {

                    // Closing takes the digits shown in pswView as they stand; there is no repeat
                    // step and no length check here.
                    getPresenter().closeTeenagerSet(pswView.getmCurrPsw());
                }

                break;
        }
    }

    @Override
    public void updateMainMoudel(int type) {
        // The event is still posted after finish, because finish does not end this method.
        ToastUtil.show("操作成功");
        finish();

        EventBus.getDefault().post(new HideOrShowVoiceEvent(type));

    }

    @Override
    public void setTitleContent(int type) {
        // Only the close mode changes labels; the open mode keeps the layout's text.
        if (type == CLOSE_TEENAGER) {
            tv_pwd_title.setText("验证密码");
            tv_forget.setVisibility(View.VISIBLE);
            btn_ok.setText("确定");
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
        // Records the key, then defers to the base class.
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
        // The started state is reported before super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stopped state is reported before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
