/*
 * Shows which sign-in methods (phone, WeChat, QQ), password and real-name verification are
 * attached to the current account, and lets the user bind a missing one or open a related screen.
 * On every onStart it asks the presenter for the bind list, using the token and user id read from
 * shared preferences in initData. bindListSuccess copies the returned 0/1 flags into fields that
 * onClick checks to choose between a toast and starting a flow. A WeChat bind comes back as an
 * EventBus WechatEvent filtered by reqState, and a QQ bind comes back through onActivityResult
 * into BaseUiListener. Both paths end in presenter.accountBind, and its success triggers another
 * bindList to refresh the rows.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.WechatEvent;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.login.LoginPwdSetActivity;
import com.android.ralrorex.sevenle.module.login.LoginPwdUpdateActivity;
import com.android.ralrorex.sevenle.module.mine.contract.AccountSafeContract;
import com.android.ralrorex.sevenle.module.mine.presenter.AccountSafePresenter;
import com.android.ralrorex.sevenle.module.teenager.TeenagersActivity;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatUserBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：账户安全
 */
public class AccountSafeActivity extends BaseActivity implements AccountSafeContract.View {

    // 个人信息相关
    private String mToken;
    /**
     * Both values are loaded once in initData and passed unchanged to every bindList and
     * accountBind request.
     */
    private String mUserId;

    // 账户绑定
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_we_chat)
    TextView mTvWeChat;
    @BindView(R.id.tv_qq)
    TextView mTvQq;

    @BindView(R.id.tv_set_pwd)
    TextView tv_set_pwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout rl_pwd;


    /**
     * Each flag holds the value from the last bindListSuccess: 1 means bound. onClick treats any
     * other value, including the initial 0 before the first response arrives, as unbound and
     * starts the bind flow.
     */
    private int mIsBindPhone;
    private int mIsBindWeChat;
    private int mIsBindQQ;

    // 实名认证
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    /**
     * Same 1-means-done rule as the bind flags; 1 blocks the real-name screen with a toast.
     */
    private int mIsAuthentication;

    // wechat
    static final String reqState = "wechat_sdk_sevenle_account";

    // QQ
    private Tencent mTencent;
    /**
     * Created anew on each qqLogin and handed to Tencent.onActivityResultData, so the QQ result
     * reaches the listener of the latest login attempt.
     */
    private BaseUiListener mBaseUiListener;

    /**
     * Set to null in onDestroyActivity; the null checks below skip presenter calls after that.
     */
    private AccountSafePresenter mPresenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSafeActivity.class));
    }

    @Override
    public void initToolBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, and it affects the status bar
        // only when the window draws the system bar background, which is why that window flag is
        // added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态图标为黑色
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on
            // the decor view are cleared here.
            window.getDecorView().setSystemUiVisibility(flag);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new AccountSafePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData and onStart both register; the guard avoids EventBus rejecting a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 获取Token和UserId
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

    }

    @Override
    protected void onStart() {
        // 账户绑定情况获取
        super.onStart();
        // onStart runs on first display and again on each return from a bind, password or auth
        // screen, so the rows pick up changes made there.
        if (mPresenter != null) {
            mPresenter.bindList(mToken, mUserId);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_cancel_account, R.id.rl_phone, R.id.rl_pwd, R.id.rl_we_chat, R.id.rl_qq, R.id.rl_real_identity, R.id.rl_teenager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // isNotFastClick filters repeated taps so one press does not open a screen or
                // finish twice.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.rl_cancel_account:    // 注销账号
                if (StringUtils.isNotFastClick()) {
                    LogoutAccountIntroActivity.start(mActivity);
                }
                break;
            case R.id.rl_phone:             // 绑定手机号

                // A bound phone only gets a toast; the bind screen opens only while the flag is
                // not 1.
                if (mIsBindPhone == 1) {
                    showToast(getString(R.string.account_bind_has));
                } else {
                    if (StringUtils.isNotFastClick()) {
                        PhoneNumberBindActivity.start(mActivity);
                    }
                }
                break;

            case R.id.rl_pwd:             // 登录密码
                if (StringUtils.isNotFastClick()) {
                    // isSetPassword changes only when the phone is bound, the same branch that
                    // makes this row visible. With 1, the update screen gets the phone row's text,
                    // which is then the masked number from hidePartNumber.
                    if (isSetPassword == 1) {
                        LoginPwdUpdateActivity.start(this, mTvPhone.getText().toString());
                    } else {
                        // Without a password, the set-password screen gets a bean built from
                        // UserCache.userId and the token from SharedPreferenceUtil, not from
                        // mUserId and mToken.
                        VerifyCodeLoginBean userBean = new VerifyCodeLoginBean();
                        userBean.setUserId("" + UserCache.userId);
                        userBean.setToken(SharedPreferenceUtil.getString("login_token"));
                        LoginPwdSetActivity.start(this, userBean, null, 3, null);
                    }
                }
                break;


            case R.id.rl_we_chat:           // 绑定微信

                if (mIsBindWeChat == 1) {
                    showToast(getString(R.string.account_bind_has));
                } else {
                    if (StringUtils.isNotFastClick()) {
                        // Without the WeChat app no OAuth request is sent; the return ends
                        // onClick, just as the break would.
                        if (!WXManager.isWXAppInstalled()) {
                            ToastUtil.show(getString(R.string.wechat_not_yet));
                            return;
                        }
                        // The reply arrives later as a WechatEvent carrying this reqState, which
                        // wechatLogin uses to pick out requests started here.
                        WXManager.sendOauthRequest(reqState);
                    }
                }
                break;
            case R.id.rl_qq:                // 绑定QQ

                if (mIsBindQQ == 1) {
                    showToast(getString(R.string.account_bind_has));
                } else {
                    if (StringUtils.isNotFastClick()) {
                        qqLogin();
                    }
                }
                break;
            case R.id.rl_real_identity:     // 实名认证
                if (mIsAuthentication == 1) {
                    showToast(getString(R.string.account_auth_has));
                } else {
                    if (StringUtils.isNotFastClick()) {
                        AuthActivity.start(mActivity);
                    }
                }
                break;
            case R.id.rl_teenager:          // 青少年模式
                if (StringUtils.isNotFastClick()) {
                    TeenagersActivity.start(mActivity);
                }
                break;
        }
    }

    /**
     * @Description qq登录
     **/
    public void qqLogin() {
        // Each tap builds a fresh listener and Tencent instance and requests the "all" scope; the
        // result is routed back through onActivityResult.
        mBaseUiListener = new BaseUiListener();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity, "com.android.ralrorex.sevenle.provider");
        mTencent.login(this, "all", mBaseUiListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The SDK needs the raw activity result to call the listener; if qqLogin never ran,
        // mBaseUiListener is still null here.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @Description qq登录授权回调
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // The login response must contain openid, access_token and expires_in. A missing key
            // throws JSONException, which only prints the stack trace and stops the bind.
            JSONObject jsonObject = (JSONObject) o;
            try {
                final String openID = jsonObject.getString("openid");
                final String accessToken = jsonObject.getString("access_token");
                final String expires = jsonObject.getString("expires_in");
                // The token is stored on both the Tencent instance and its QQToken, so the
                // UserInfo request below is sent with this login.
                mTencent.setAccessToken(accessToken, expires);
                mTencent.getQQToken().setOpenId(openID);
                mTencent.getQQToken().setAccessToken(accessToken, expires);

                //获取用户信息
                UserInfo mUserInfo = new UserInfo(mActivity, mTencent.getQQToken());
                // The profile fields are read but only openID goes into the bind request. Type 2
                // is used for QQ, while the WeChat paths send type 1.
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        JSONObject userInfo = (JSONObject) o;
                        try {
                            String nickname = userInfo.getString("nickname");
                            String headImgUrl200 = userInfo.getString("figureurl_2");
                            String headImgUrl100 = userInfo.getString("figureurl_qq_2");
                            String sex = userInfo.getString("gender");
                            String year = userInfo.getString("year");
                            if (mPresenter != null) {
                                showLoading();
                                AccountBindWriteBean accountBindBean = new AccountBindWriteBean();
                                accountBindBean.setUserId(mUserId);
                                accountBindBean.setType(2);
                                accountBindBean.setOpenId(openID);
                                showLoading("绑定中...");
                                mPresenter.accountBind(mToken, accountBindBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * A failed or cancelled QQ login, or profile request, leaves the screen unchanged with no
         * message.
         */
        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Last password flag from bindListSuccess; onClick reads it to choose between updating and
     * setting a password.
     */
    int isSetPassword = 0;

    @Override
    public void bindListSuccess(BindListBean bean) {
        // Also closes the loading dialog opened before accountBind, because accountBindSuccess
        // only triggers this refresh without hiding it.
        hideLoading();

        // Example: with isBindPhone 1 the row shows the masked phone and the password row becomes
        // visible; with 0 it shows the "go bind" text and the password row is left as it was.
        mIsBindPhone = bean.getIsBindPhone();
        if (mIsBindPhone == 1) {
            mTvPhone.setText(StringUtils.hidePartNumber(bean.getPhone()));

            rl_pwd.setVisibility(View.VISIBLE);
            isSetPassword = bean.getIsSetPassword();
            if (isSetPassword == 1) {
                tv_set_pwd.setText("修改密码");
            } else {
                tv_set_pwd.setText("设置密码");
            }
        } else {
            mTvPhone.setText(getString(R.string.account_bind_go));
        }

        mIsBindWeChat = bean.getIsBindWeChat();
        // Setting the selected state alongside the text lets the view's styling follow the bind
        // flag.
        if (mIsBindWeChat == 1) {
            mTvWeChat.setText(getString(R.string.account_bind_has));
            mTvWeChat.setSelected(true);
        } else {
            mTvWeChat.setText(getString(R.string.account_bind_go));
            mTvWeChat.setSelected(false);
        }

        mIsBindQQ = bean.getIsBindQQ();
        if (mIsBindQQ == 1) {
            mTvQq.setText(getString(R.string.account_bind_has));
            mTvQq.setSelected(true);
        } else {
            mTvQq.setText(getString(R.string.account_bind_go));
            mTvQq.setSelected(false);
        }

        mIsAuthentication = bean.getIsAuthentication();
        if (mIsAuthentication == 1) {
            mTvIdentity.setText(getString(R.string.account_auth_has));
        } else {
            mTvIdentity.setText(getString(R.string.dialog_verify));
        }
    }

    @Override
    public void bindListFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void accountBindSuccess() {
        // 绑定成功后，账号列表刷新
        if (mPresenter != null) {
            // The loading dialog shown before accountBind stays open until this refresh reports
            // back through bindListSuccess or bindListFail.
            mPresenter.bindList(mToken, mUserId);
        }
    }

    @Override
    public void accountBindFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getWeChatInfoSuccess(WeChatInfoBean bean) {
        // First step of a two-request WeChat chain: the token and openid fetch the user info. If
        // either is empty the chain stops here with no request.
        if (mPresenter != null && !TextUtils.isEmpty(bean.getAccess_token()) && !TextUtils.isEmpty(bean.getOpenid())) {
            mPresenter.getWeChatUserInfo(bean.getAccess_token(), bean.getOpenid());
        }
    }

    @Override
    public void getWeChatInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getWeChatUserInfoSuccess(WeChatUserBean bean) {
        hideLoading();
        // A bind is sent only when both openid and unionid are present, as type 1 with both ids.
        if (!TextUtils.isEmpty(bean.getOpenid()) && !TextUtils.isEmpty(bean.getUnionid())) {
            AccountBindWriteBean accountBindBean = new AccountBindWriteBean();
            accountBindBean.setUserId(mUserId);
            accountBindBean.setType(1);
            accountBindBean.setOpenId(bean.getOpenid());
            accountBindBean.setUnionId(bean.getUnionid());
            showLoading(getString(R.string.account_bind_ing) + "...");
            mPresenter.accountBind(mToken, accountBindBean);
        }
    }

    @Override
    public void getWeChatUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter makes later callbacks skip their requests; unregistering stops
        // WechatEvent delivery after the activity is gone.
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * @Description 微信登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLogin(WechatEvent wechatEvent) {
        // WechatEvents from OAuth requests started with another reqState are ignored.
        if (!wechatEvent.reqState.equals(reqState)) {
            return;
        }
        // Same rule as getWeChatUserInfoSuccess: both openid and unionid are needed, and the bind
        // is sent as type 1.
        if (!TextUtils.isEmpty(wechatEvent.mWXUserInfo.openid) && !TextUtils.isEmpty(wechatEvent.mWXUserInfo.unionid)) {
            AccountBindWriteBean accountBindBean = new AccountBindWriteBean();
            accountBindBean.setUserId(mUserId);
            accountBindBean.setType(1);
            accountBindBean.setOpenId(wechatEvent.mWXUserInfo.openid);
            accountBindBean.setUnionId(wechatEvent.mWXUserInfo.unionid);
            showLoading(getString(R.string.account_bind_ing) + "...");
            mPresenter.accountBind(mToken, accountBindBean);
        }

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_account_safe;
    }

}
