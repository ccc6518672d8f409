/*
 * Shows the user's invite reward amounts and lets them withdraw up to 30 or bind WeChat Pay. The
 * presenter fills the screen through setData and setBindData. A withdraw click is checked here and
 * then passed to the presenter's crash call, and a successful withdrawal opens a dialog whose
 * confirm reloads data through getData. Binding sends a WeChat OAuth request tagged with reqState,
 * and the answer comes back as a WechatEvent on the EventBus, which this activity joins in
 * doInitViews and leaves in onDestroy. The lifecycle overrides at the end only wrap the base calls
 * in NBS tracing.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.InviteWardPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewInviteWard;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.TipWithIconDialog;
import com.android.ralrorex.sevenle.event.WechatEvent;
import com.android.ralrorex.sevenle.model.bean.active.MyReward;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteWardActivity extends BaseNewActivity<InviteWardPresenter> implements IViewInviteWard {

    /**
     * Sent as the OAuth state with the bind request and compared again in WechatEvent, so an OAuth
     * result that carries a different state is ignored by this screen.
     */
    static final String reqState = "wechat_sdk_sevenle_bind_pay";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;
    @BindView(R.id.tv_crash_num)
    TextView tvCrashNum;
    @BindView(R.id.tv_labal_yuan1)
    TextView tvLabalYuan1;
    @BindView(R.id.tv_crash_zong)
    TextView tvCrashZong;
    @BindView(R.id.tv_labal_yuan2)
    TextView tvLabalYuan2;
    @BindView(R.id.tv_sheng_num)
    TextView tvShengNum;
    @BindView(R.id.tv_labal_yuan3)
    TextView tvLabalYuan3;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_ten)
    LinearLayout llTen;
    @BindView(R.id.ll_thirty)
    LinearLayout llThirty;
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.btn_crash)
    Button btnCrash;


    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InviteWardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_invite_ward);
        // ButterKnife.bind has to follow setContentView because it looks up views in the layout
        // just set; it fills the @BindView fields and attaches the click handlers.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Paired with unregister in onDestroy; without this registration the WechatEvent
        // subscriber never receives the OAuth answer.
        EventBus.getDefault().register(this);
        tvTitle.setText("邀请奖励");
        tvCommentRight.setText("提现历史");
        tvCommentRight.setVisibility(View.VISIBLE);
        tvCommentRight.setTextColor(Color.parseColor("#999999"));
        tvCommentRight.setBackgroundColor(getResources().getColor(R.color.bg_FFFFFF));
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new InviteWardPresenter(this, this));
    }

    /**
     * Single handler for the six clickable views; the binding routes every click here and the case
     * is picked by view id.
     */
    @OnClick({R.id.btn_crash, R.id.tv_bind, R.id.tv_comment_right, R.id.ll_one, R.id.ll_ten, R.id.ll_thirty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_crash:
                //提现
                String money = etMoney.getText().toString();
                // The order matters: the empty check runs first so an empty field gets its own
                // message. The field takes digits only, so a number that does not parse is too
                // large and is refused as over 30; zero is refused before reaching crash().
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.show("请输入或者选择提现金额");
                } else if (parseMoney(money) <= 0) {
                    ToastUtil.show("提现金额大于0");
                } else if (parseMoney(money) > 30) {
                    ToastUtil.show("提现金额最多30元");
                } else {
                    getPresenter().crash(money);
                }
                break;
            case R.id.tv_bind:
                //绑定微信支付
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                if (!WXManager.isWXAppInstalled()) {
                    ToastUtil.show("您还未安装微信客户端");
                    return;
                }

                // Nothing is returned here; the reply is handled later in WechatEvent, matched by
                // this same state string.
                WXManager.sendOauthRequest(reqState);
                break;

            case R.id.tv_comment_right:
                //提现流水
                CrashHistoryActivity.start(this);
                break;
            case R.id.ll_one:
                // The preset amounts only fill the field; the user still has to press the withdraw
                // button, which runs the same checks on the text.
                etMoney.setText("1");
                break;
            case R.id.ll_ten:
                etMoney.setText("10");
                break;
            case R.id.ll_thirty:
                etMoney.setText("30");
                break;
        }
    }

    /**
     * Turns the typed amount into an int for the range checks without letting an exception escape.
     * Example: "99999999999" is past the int range, parseInt throws, and Integer.MAX_VALUE comes
     * back, which the caller then refuses at the 30 limit.
     */
    private static int parseMoney(String money) {
        try {
            return Integer.parseInt(money);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Runs on the main thread so it can show progress and touch the UI. Events whose state differs
     * from reqState are ignored; a match hands the WeChat user info to the presenter for binding.
     * setData is the only shown method that hides the progress shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WechatEvent(WechatEvent event) {
        WXUserInfo mWXUserInfo = event.mWXUserInfo;
        if (event.reqState.equals(reqState)) {
            showProgress();
            getPresenter().bindWxPay(mWXUserInfo);
        }
    }

    @Override
    public void setData(MyReward myReward) {
        hideProgress();
        tvCrashNum.setText(String.valueOf(myReward.ableMoney));
        tvCrashZong.setText(String.valueOf(myReward.sumMoney));
        tvShengNum.setText(String.valueOf(myReward.auditMoney));

        if (myReward.isBindWeChatPay == 1) {
            tvBind.setVisibility(View.GONE);
            ll_weixin.setVisibility(View.VISIBLE);
        } else {
            tvBind.setVisibility(View.VISIBLE);
            ll_weixin.setVisibility(View.GONE);
        }

    }

    @Override
    public void setBindData(BindListBean bindListBean) {
        if (bindListBean != null && bindListBean.getIsBindWeChat() == 1) {
            tvBind.setVisibility(View.GONE);
            ll_weixin.setVisibility(View.VISIBLE);
        } else {
            tvBind.setVisibility(View.VISIBLE);
            ll_weixin.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCrashSuccessDialog() {
        TipWithIconDialog tipWithIconDialog = new TipWithIconDialog(this);
        tipWithIconDialog.show(R.id.dialog_crash, R.drawable.present_ic, "提现成功", "确定", null);
        tipWithIconDialog.setCallback(new TipWithIconDialog.TipWithIconDialogCallback() {
            @Override
            public void tipEnter(int id, Object obj) {
                //刷新界面
                getPresenter().getData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The trace starts before super.onCreate and its end is marked after it, so the base
        // class's create work falls inside the measured span.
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
        // Same begin and end bracketing around the base call as in onCreate.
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
        // The start is reported to the state monitor before the base call and its end after it;
        // onStop reports only before its base call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
