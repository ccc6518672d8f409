/*
 * This is the second step of setting a login password. The screen gets the first password, phone,
 * fromType, a VerifyCodeLoginBean and jumpData from the intent extras that start writes, then asks
 * the user to type the password again. The click handler accepts the retyped text only if it has
 * at least 6 characters and equals the first password, and then calls the presenter's pwdSet. The
 * jumpToMain callback stores the bean's token and user id and requests basic user info.
 * getBaseUserInfoSuccess saves level, membership and login type 1, then opens MainActivity.
 * Registering with EventBus in doSetContentView is paired with unregistering in onDestroy.
 */
package com.android.ralrorex.sevenle.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.event.FinishLoginViewEvent;
import com.android.ralrorex.sevenle.module.login.presenter.LoginPwdSetPresenter;
import com.android.ralrorex.sevenle.module.login.view.IViewLoginPwdSet;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPwdSetTwoActivity extends BaseNewActivity<LoginPwdSetPresenter> implements IViewLoginPwdSet {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_label)
    TextView tv_label;

    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Decides which label and button texts appear: true sets the button to "完成" and false sets it
     * to "下一步".
     */
    Boolean last;
    String phone;
    String pwd;
    private String jumpData;
    private int fromType;
    /**
     * Read back with getSerializableExtra, so it is null when the extra is absent; the click
     * handler then sends a null user id.
     */
    private VerifyCodeLoginBean verifyCodeLoginBean;

    /**
     * @param phone            手机号
     * @param pwd              第一次设置的密码
     */
    public static void start(Activity activity, int fromType, String phone, String pwd, boolean last, VerifyCodeLoginBean verifyCodeLoginBean,String jumpData) {
        // Every key written here must match a read in doInitViews; a key that is misspelt or
        // missing falls back to that getter's default.
        Intent intent = new Intent(activity, LoginPwdSetTwoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("last", last);
        intent.putExtra("pwd", pwd);
        intent.putExtra("fromType", fromType);
        intent.putExtra("jumpData", jumpData);
        intent.putExtra("verifyCodeLoginBean", verifyCodeLoginBean);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_login_pwd_set);
        ButterKnife.bind(this);
        // Registration lets finishLoginView receive FinishLoginViewEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        tv_title.setText("设置密码");
        last = getIntent().getBooleanExtra("last", false);
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        jumpData = getIntent().getStringExtra("jumpData");
        // When the extra is missing this is -1, which takes the else branch below, like every
        // value other than 1.
        fromType = getIntent().getIntExtra("fromType", -1);
        verifyCodeLoginBean = (VerifyCodeLoginBean) getIntent().getSerializableExtra("verifyCodeLoginBean");
        // For example, fromType 1 with last true shows "重新输入密码", while fromType -1 with last false
        // shows "设置新密码".
        if (fromType == 1) {
            tv_label.setText(last ? "重新输入密码" : "设置登录密码");
        } else {
            tv_label.setText(!last ? "设置新密码" : "再次输入密码");
        }
        tv_login.setText(last ? "完成" : "下一步");
        // Keeps mLlLogin selected only while the trimmed input is non-empty; the click handler
        // acts only when it is selected, so input made only of spaces leaves the button inert.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mLlLogin.setSelected(true);
                } else {
                    mLlLogin.setSelected(false);
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new LoginPwdSetPresenter(this, this));
    }


    @OnClick({R.id.ll_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                // When StringUtils.isNotFastClick2 returns false, the tap is dropped before any
                // check runs.
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }
                if (mLlLogin.isSelected()) {
                    String pwdInput = mEtVerify.getText().toString();
                    // These checks use the untrimmed text, unlike the watcher; for example,
                    // "12345" fails the length test with 5 characters, and " 1234 " passes it with
                    // 6.
                    if (TextUtils.isEmpty(pwdInput)) {
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    if (pwdInput.length() < 6) {
                        ToastUtil.show("密码长度至少6位");
                        return;
                    }
                    // The comparison is exact and untrimmed, so "abc123" and "abc123 " count as
                    // different passwords.
                    if (pwd.equals(pwdInput)) {
                        showProgress();
                        //pwdInput  保存的密码
                        if (verifyCodeLoginBean != null) {
                            // The user id comes from the bean when the intent carried one;
                            // otherwise null is passed together with the phone.
                            getPresenter().pwdSet(fromType, verifyCodeLoginBean.getUserId(), phone, pwdInput);
                        } else {

                            getPresenter().pwdSet(fromType, null, phone, pwdInput);
                        }
                    } else {
                        ToastUtil.show("两次输入密码不一致");
                    }


                }
                break;
        }
    }


    @Override
    public void jumpToMain() {
        // The token and user id are saved before the info request, and that request reuses the
        // same bean values.
        showProgress();
        //保存token 和 userId
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", verifyCodeLoginBean.getToken());
        // The user id is stored as a String via String.valueOf, not as its numeric type.
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(verifyCodeLoginBean.getUserId()));
        //请求基本用户信息  主要用到  VIP 等级
        getPresenter().getBaseUserInfo(verifyCodeLoginBean.getToken(), verifyCodeLoginBean.getUserId());

    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
        // Level and membership are saved before MainActivity starts, so they are already in
        // preferences when the next screen opens.
        SharedPreferenceUtils.getInstance(mActivity).put("LEVEL", bean.getLevel());
        SharedPreferenceUtils.getInstance(mActivity).put("VIP", bean.getIsMember());
        //保存用户上次登录的类型
        SharedPreferenceUtil.saveInt("key_last_login_type", 1);
        // A non-empty jumpData is handed to the MainActivity.start overload that takes it; null or
        // empty uses the plain start.
        if (!TextUtils.isEmpty(jumpData)) {
            MainActivity.start(this, jumpData);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    /**
     * Empty TextWatcher base, so the anonymous watcher needs to override only onTextChanged.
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

    @Subscribe
    public void finishLoginView(FinishLoginViewEvent finishLoginViewEvent) {
        // Posts finish to the UI thread, because the subscriber runs on whichever thread delivers
        // the event; any exception is logged instead of thrown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    finish();
                } catch (Exception e) {
                    Logger.e("====>" + e);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
