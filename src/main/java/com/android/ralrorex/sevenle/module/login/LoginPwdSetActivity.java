/*
 * First step of password setting: reads the phone, flow type and login bean from the intent,
 * labels the screen for that flow, and forwards an entered password of at least six characters to
 * LoginPwdSetTwoActivity. The input watcher enables the button once the field holds non-blank
 * text. jumpToMain and getBaseUserInfoSuccess are presenter callbacks: the first saves the token
 * and user id, then fetches base user info; the second saves level, membership and login type,
 * opens MainActivity and finishes. A FinishLoginViewEvent also closes the screen.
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

public class LoginPwdSetActivity extends BaseNewActivity<LoginPwdSetPresenter> implements IViewLoginPwdSet {
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Read from the "last" extra, which start never sets, so it is false when this screen is
     * opened through start.
     */
    Boolean last;
    String phone;
    String pwd;
    private String jumpData;
    private int fromType;
    private VerifyCodeLoginBean verifyCodeLoginBean;

    public static void start(Activity context, VerifyCodeLoginBean bean, String phone, int fromType, String jumpData) {
        Intent intent = new Intent(context, LoginPwdSetActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("fromType", fromType);
        intent.putExtra("jumpData", jumpData);
        intent.putExtra("verifyCodeLoginBean", bean);
        context.startActivity(intent);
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        tv_title.setText("设置密码");
        last = getIntent().getBooleanExtra("last", false);
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        jumpData = getIntent().getStringExtra("jumpData");
        // -1 when no fromType extra was given; only the value 1 changes the label wording.
        fromType = getIntent().getIntExtra("fromType", -1);
        // Read back through Serializable, so the bean must be stored under the same
        // "verifyCodeLoginBean" key used in start.
        verifyCodeLoginBean = (VerifyCodeLoginBean) getIntent().getSerializableExtra("verifyCodeLoginBean");
        // fromType 1 gives "set login password" (or "re-enter password" when last); other types
        // give "set new password" (or "enter again" when last).
        if (fromType == 1) {
            tv_label.setText(last ? "重新输入密码" : "设置登录密码");
        } else {
            tv_label.setText(!last ? "设置新密码" : "再次输入密码");
        }
        // "Done" for the final step, "Next" otherwise.
        tv_login.setText(last ? "完成" : "下一步");
        // Only requires non-blank text; the six-character rule is checked on click.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String verifyCode = s.toString().trim();

                if (!TextUtils.isEmpty(verifyCode)) {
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

    @OnClick(R.id.ll_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(this))
                    KeyboardUtil.hideSoftInput(this);
                if (mLlLogin.isSelected()) {
                    // Not trimmed, unlike the watcher: "  abc  " counts as 7 characters and
                    // passes, while "   " never enables the button.
                    String _strPWd = mEtVerify.getText().toString();
                    if (TextUtils.isEmpty(_strPWd)) {
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    // For example "12345" (5 characters) is rejected with a toast and nothing is
                    // started.
                    if (_strPWd.length() < 6) {
                        ToastUtil.show("密码长度至少6位");
                        return;
                    }
                    // Only the first step moves on, passing the password and true to
                    // LoginPwdSetTwoActivity; with last true this click does nothing more.
                    if (!last) {
                        LoginPwdSetTwoActivity.start(this, fromType, phone, _strPWd, true, verifyCodeLoginBean, jumpData);
                    }
                }
                break;
        }
    }

    @Override
    public void jumpToMain() {
        showProgress();
        // Token and user id are stored before the info request, which uses the same two values.
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", verifyCodeLoginBean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(verifyCodeLoginBean.getUserId()));
        getPresenter().getBaseUserInfo(verifyCodeLoginBean.getToken(), verifyCodeLoginBean.getUserId());
    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {
        // Saves level and membership from the response, then records login type 1 under
        // "key_last_login_type".
        SharedPreferenceUtils.getInstance(mActivity).put("LEVEL", bean.getLevel());
        SharedPreferenceUtils.getInstance(mActivity).put("VIP", bean.getIsMember());
        SharedPreferenceUtil.saveInt("key_last_login_type", 1);
        // A non-empty jumpData is passed to MainActivity; otherwise the plain start is used.
        if (!TextUtils.isEmpty(jumpData)) {
            MainActivity.start(this, jumpData);
        } else {
            MainActivity.start(this);
        }
        // This screen closes once MainActivity has been started.
        finish();
    }

    @Subscribe
    public void finishLoginView(FinishLoginViewEvent event) {
        // Posted to the UI thread because EventBus calls the subscriber on the thread that posted
        // the event.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doSetContentView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty base so the anonymous watcher overrides only onTextChanged.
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
