/*
 * Collects a phone number and an SMS verification code, asks the presenter to send or check the
 * code, and on a successful check opens LoginPwdSetActivity to set a password. Two text watchers
 * keep the login button's selected state in step with both fields, and onClick only sends the
 * check request while that state is set. A successful send starts a 60-second TimeCount that locks
 * the get-code button until it finishes or onDestroy cancels it. When UserCache.userId is nonzero,
 * the phone field is locked and filled from the intent, and the request sends the user id instead
 * of the phone number. A FinishLoginViewEvent on the EventBus closes the screen.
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
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.FinishLoginViewEvent;
import com.android.ralrorex.sevenle.module.login.presenter.LoginPwdPhonePresenter;
import com.android.ralrorex.sevenle.module.login.view.IViewLoginPwdPhone;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPwdPhoneActivity extends BaseNewActivity<LoginPwdPhonePresenter> implements IViewLoginPwdPhone {
    @BindView(R.id.iv_back)
    BackButton mIbBack;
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
    /**
     * Created in doInitViews and started only after a code has been sent; onDestroy cancels it so
     * no tick touches the views after the screen is gone.
     */
    private TimeCount mTimeCount;
    /**
     * Only the single-argument start overload supplies this; it is passed on unchanged to
     * LoginPwdSetActivity.start.
     */
    String jumpData;
    String phone;

    /**
     * Puts no "phone" extra, so phone reads as null in doInitViews; this entry suits the
     * logged-out case, where the field stays editable.
     */
    public static void start(Activity context, String jumpData) {
        Intent intent = new Intent(context, LoginPwdPhoneActivity.class);
        intent.putExtra("jumpData", jumpData);
        context.startActivity(intent);
    }

    /**
     * The phone extra is shown in the locked field only when UserCache.userId is nonzero.
     */
    public static void start(Activity context, int fromType, String phone) {
        Intent intent = new Intent(context, LoginPwdPhoneActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_login_pwd_phone);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy; without registration finishLoginView
        // never receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        jumpData = getIntent().getStringExtra("jumpData");
        phone = getIntent().getStringExtra("phone");
        // 60000 ms in total with a tick every 1000 ms, which gives the 60-second lock on the
        // get-code button.
        mTimeCount = new TimeCount(60000, 1000);
        // The login button is selected only when both trimmed fields are non-empty; an empty phone
        // also hides the clear icon.
        mEtPhone.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString().trim();
                String verifyCode = mEtVerify.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    mIvDeletePhone.setVisibility(View.GONE);
                    mLlLogin.setSelected(false);
                } else {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(verifyCode)) {
                        mLlLogin.setSelected(true);
                    } else {
                        mLlLogin.setSelected(false);
                    }
                }
            }
        });
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String verifyCode = s.toString().trim();
                String phone = mEtPhone.getText().toString().trim();

                if (!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(phone)) {
                    mLlLogin.setSelected(true);
                } else {
                    mLlLogin.setSelected(false);
                }
            }
        });

        // The visibility is set after setText because setText fires the phone watcher, which would
        // show the clear icon for a non-empty number; the later call hides it again for the locked
        // field.
        if (UserCache.userId != 0) {
            mEtPhone.setEnabled(false);
            mEtPhone.setText(phone);
            mIvDeletePhone.setVisibility(View.GONE);
        } else {
            mEtPhone.setEnabled(true);
            mIvDeletePhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new LoginPwdPhonePresenter(this, this));
    }

    @OnClick({R.id.iv_back, R.id.iv_delete_phone, R.id.tv_get_verify, R.id.ll_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Returns early when the utility reports a click too soon after the last one.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_delete_phone:
                mEtPhone.setText("");
                break;
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(this))
                    KeyboardUtil.hideSoftInput(this);
                // The selected state stands for "both fields filled", so a tap on an unfilled form
                // does nothing here.
                if (mLlLogin.isSelected()) {
                    showProgress();
                    JsonObject jsonObject = new JsonObject();
                    // A logged-in user sends, for example, {"userId":42,"smsCode":"1234"};
                    // otherwise the body is {"phone":"<trimmed number>","smsCode":"1234"}.
                    if (UserCache.userId != 0) {
                        jsonObject.addProperty("userId", UserCache.userId);
                    } else {
                        jsonObject.addProperty("phone", mEtPhone.getText().toString().trim());
                    }
                    jsonObject.addProperty("smsCode", mEtVerify.getText().toString().trim());
                    getPresenter().verifyCode(jsonObject.toString());
                }
                break;
            case R.id.tv_get_verify:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                String phone = mEtPhone.getText().toString().trim();
                // Stops with a hint toast before the request is sent, so no progress dialog is
                // left showing for an empty number.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(getString(R.string.login_input_phone_hint));
                    return;
                }
                // The matching hideProgress is in sendVerifyCodeSuccess.
                showProgress();
                getPresenter().sendVerifyCode(phone);
                break;
        }
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean bean) {
        // Shows the server's message when there is one, otherwise a fixed "code sent" text.
        if (!TextUtils.isEmpty(bean.getData()))
            ToastUtil.show(bean.getData());
        else
            ToastUtil.show("验证码已发送");

        hideProgress();
        // The countdown starts only after a confirmed send, so a failed send leaves the button
        // usable.
        mTimeCount.start();

        mEtVerify.setFocusable(true);
        mEtVerify.setFocusableInTouchMode(true);
        //请求获取焦点
        mEtVerify.requestFocus();
    }

    @Override
    public void verifyCodeLoginSuccess(VerifyCodeLoginBean bean) {
        // The returned bean is not forwarded: null is passed, along with the untrimmed phone text
        // and fromType 4 for a logged-in user or 2 otherwise.
        LoginPwdSetActivity.start(this, null, mEtPhone.getText().toString(), UserCache.userId != 0 ? 4 : 2, jumpData);
    }

    @Override
    public void showCodeLoginDialog() {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(this);
        // Choosing the confirm button closes this screen; cancel leaves it open.
        dialog.show(R.id.dialog_bind, "您还未设置过登录密码,请先跳转验证码登录", null, "跳转", null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int id, Object data) {
                finish();
            }

            @Override
            public void cancel(int id, Object data) {

            }
        });
    }

    /**
     * 注意控件是否为空
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数表示总时间，第二个参数表示间隔时间。
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetVerify.setClickable(false);//防止重复点击
            // Whole seconds by integer division, for example 59500 ms left shows "59s".
            mTvGetVerify.setText(millisUntilFinished / 1000 + "s");
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_999999));
        }

        @Override
        public void onFinish() {
            // Restores the label, clickability and colour changed in onTick.
            mTvGetVerify.setText(getString(R.string.login_get_verity));
            mTvGetVerify.setClickable(true);
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // cancel stops further onTick and onFinish calls, so the button is reset directly below
        // rather than through onFinish.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        if (mTvGetVerify != null) {
            mTvGetVerify.setText(getString(R.string.login_get_verity));
            mTvGetVerify.setClickable(true);
            mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }

    @Subscribe
    public void finishLoginView(FinishLoginViewEvent event) {
        // EventBus delivers on the poster's thread by default, so finish is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    finish();
                } catch (Exception e) {
                    Logger.e("====>" + e);
                }
            }
        });
    }

    /**
     * Empty base so the anonymous watchers need to override only onTextChanged.
     */
    class MyWatcher implements TextWatcher {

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
}
