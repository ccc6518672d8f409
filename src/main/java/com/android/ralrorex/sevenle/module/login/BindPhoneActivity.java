/*
 * Collects a phone number and an SMS verification code to bind a phone to an account reached
 * through a WeChat or QQ login, then returns the login data to the caller as an activity result.
 * Callers start it with one of the two startForResult overloads. Text watchers keep the login
 * button's selected state in step with whether both fields hold text. Clicks go to the presenter
 * to send a code or to bind, and the presenter answers through sendVerifyCodeSuccess,
 * showConfirmDialog and jumpToMain.
 */
package com.android.ralrorex.sevenle.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.module.login.presenter.BindPhonePresenter;
import com.android.ralrorex.sevenle.module.login.view.IViewBindPhone;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

public class BindPhoneActivity extends BaseNewActivity<BindPhonePresenter> implements IViewBindPhone {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_get_verify)
    TextView mTvGetVerify;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.tv_error_remind)
    TextView mTvErrorRemind;
    @BindView(R.id.vv_line)
    View vv_line;

    private TimeCount mTimeCount;

    /**
     * WeChat entry point: the type string goes under the key "userId" and the bean under
     * "chatLogin", and the caller gets the outcome in onActivityResult with request code 100.
     */
    public static void startForResult(Activity activity, String type, WeChatLoginWriteBean writeBean){
        Intent intent = new Intent(activity,BindPhoneActivity.class);
        intent.putExtra("userId",type);
        intent.putExtra("chatLogin",writeBean);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * QQ counterpart of the overload above; only the bean key differs ("qqLogin").
     */
    public static void startForResult(Activity activity, String type, QQInfoWriteBean writeBean){
        Intent intent = new Intent(activity,BindPhoneActivity.class);
        intent.putExtra("userId",type);
        intent.putExtra("qqLogin",writeBean);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void setStatusBar() {
        // White status bar with light mode on, so the system icons turn dark and stay readable on
        // the white background.
        StatusBarUtil.setColor(this,getResources().getColor(R.color.bg_FFFFFF),1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_bind_phone);
        // Binding must follow setContentView, because the generated binding looks views up in the
        // inflated layout and throws if a required view is missing.
        ButterKnife.bind(this);
        vv_line.setVisibility(View.INVISIBLE);
    }

    @Override
    public void doInitViews() {
        mIvDeletePhone.setVisibility(View.GONE);//首次进来手机号输入框小X不显示

        //防抖动
        mTimeCount = new TimeCount(60000, 1000);

        // Login is selected only when both trimmed fields are non-empty. Both watchers apply this
        // rule because either field can be edited last. For example, phone "138" with an empty
        // code leaves it unselected.
        mEtPhone.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                String etVerify = mEtVerify.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    mIvDeletePhone.setVisibility(View.GONE);
                    mLlLogin.setSelected(false);
                    return;
                }
                mIvDeletePhone.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(etVerify)) {
                    mLlLogin.setSelected(true);
                } else {
                    mLlLogin.setSelected(false);
                }
            }
        });

        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                String etPhone = mEtPhone.getText().toString().trim();
                // Input is trimmed first, so whitespace-only text counts as empty here and keeps
                // the button unselected.
                if (TextUtils.isEmpty(input) || TextUtils.isEmpty(etPhone)) {
                    mLlLogin.setSelected(false);
                    return;
                }
                mLlLogin.setSelected(true);
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));//顶部返回
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BindPhonePresenter(this,this));
    }

    @OnClick({R.id.iv_delete_phone, R.id.tv_get_verify, R.id.ll_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_phone:
                mEtPhone.setText("");
                break;
            case R.id.tv_get_verify:
                // A second tap that comes too soon after the previous one is dropped, so one tap
                // sends one request.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                String phoneNum = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }

                //发送验证码网络请求
                showProgress();
                // The button is not disabled here. It becomes unclickable only when
                // sendVerifyCodeSuccess starts the countdown, so a failed send leaves it tappable.
                getPresenter().sendVerifyCode(phoneNum);
                break;
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                // Hides the keyboard before the request so it does not cover the progress
                // indicator or any dialog that follows.
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }

                // The selected state acts as the enabled flag, so taps do nothing until both
                // fields hold text. The confirm dialog later repeats this same call with 1 as the
                // last argument instead of 0.
                if (mLlLogin.isSelected()) {
                    showProgress();
                    getPresenter().bindPhone(mEtPhone.getText().toString().trim(),mEtVerify.getText().toString().trim(),0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 动态实时变化监听器
     */
    class MyWatcher implements TextWatcher {
        /**
         * Empty callbacks let the anonymous watchers above override only onTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 发送验证码后防抖动
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetVerify.setClickable(false);//设置不可点击
            mTvGetVerify.setText(millisUntilFinished / 1000 + "秒后重试");
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_999999));
        }

        @Override
        public void onFinish() {
            mTvGetVerify.setText("发送验证码");
            mTvGetVerify.setClickable(true);//恢复可点击
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }

    /**
     * 发送验证码成功
     */
    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean bean) {
        // Any message text the server returns is shown as a toast, and an empty message is
        // skipped.
        if(!TextUtils.isEmpty(bean.getData())) {
            ToastUtil.show(bean.getData());
        }
        // Starting the countdown only here means the 60 s lock applies only after a confirmed
        // send. Focus then moves to the code field so the user can type the code straight away.
        mTimeCount.start();
        mEtVerify.setFocusable(true);
        mEtVerify.setFocusableInTouchMode(true);
        mEtVerify.requestFocus();
    }

    @Override
    public void jumpToMain() {
        Intent intent = new Intent();
        // The QQ bean wins if the presenter holds both. If it holds neither, the result is still
        // RESULT_OK but carries no login extras.
        if(getPresenter().infoWriteBean != null){
            intent.putExtra("qqLogin", getPresenter().infoWriteBean);
        }else {
            if(getPresenter().bean != null){
                intent.putExtra("chatLogin", getPresenter().bean);
            }
        }
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void showConfirmDialog(String msg) {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
        // The dialog id is passed back to the callbacks. On confirm, the bind request is re-sent
        // with the fields' current text and flag 1. Cancel leaves the screen unchanged.
        dialog.show(R.id.dialog_bind, msg, null, null, null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object extra) {
                showProgress();
                getPresenter().bindPhone(mEtPhone.getText().toString().trim(),mEtVerify.getText().toString().trim(),1);
            }

            @Override
            public void cancel(int id, Object extra) {

            }
        });
    }
}
