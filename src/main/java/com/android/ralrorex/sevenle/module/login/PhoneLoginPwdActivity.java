/*
 * Lets a user sign in with phone number and password, or through WeChat or QQ authorization, and
 * then opens the main screen. Each login path builds a request bean from the device UUID, the
 * stored location and login device 2, and hands it to the presenter. The presenter reports back
 * through the View callbacks. Every success callback stores login_token and user_id and then
 * requests base user info, and that info's success callback ends the flow. Failure statuses lead
 * to registration, phone binding or a tip dialog. Location, loginType, wxUserInfo and mQqOpenID
 * are fields shared between the click handlers and these asynchronous callbacks.
 */
package com.android.ralrorex.sevenle.module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.TipWithIconDialog;
import com.android.ralrorex.sevenle.event.WechatEvent;
import com.android.ralrorex.sevenle.module.login.contract.PhoneLoginPwdContract;
import com.android.ralrorex.sevenle.module.login.presenter.PhoneLoginPwdPresenter;
import com.android.ralrorex.sevenle.module.web.AgreementActivity;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.QQLoginBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.LocationUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's View contract to receive login results, and the confirm-dialog
 * callback so that accepting the agreement dialog resumes the login the user tapped.
 */
public class PhoneLoginPwdActivity extends BaseActivity implements PhoneLoginPwdContract.View,
        ConfirmNoTitleDialog.ConfirmDialogCallback {

    /**
     * Starts the screen with no jumpData extra, so jumpData stays null and later screens are
     * started without it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PhoneLoginPwdActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The jumpData given here is read in initData and passed on to the register, forgot-password,
     * code-login and main screens.
     */
    public static void start(Activity activity, String jumpData) {
        Intent intent = new Intent(activity, PhoneLoginPwdActivity.class);
        intent.putExtra("jumpData", jumpData);
        activity.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    BackButton mIbBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * Holds the password: its trimmed text becomes the password field of the login request, and
     * iv_eye switches it between masked and visible.
     */
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;

    /**
     * Its selected state acts as the enabled flag for login. The text watchers set it only while
     * both trimmed fields are non-empty, and a click while it is unselected does nothing.
     */
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;

    @BindView(R.id.tv_login_wx)
    TextView mTvLoginWx;
    @BindView(R.id.tv_login_qq)
    TextView mTvLoginQq;

    /**
     * Gates all three login paths; while it is unticked, a tap opens the agreement dialog instead
     * of logging in.
     */
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;


    @BindView(R.id.iv_delete_phone)
    ImageView mIvDeletePhone;

    @BindView(R.id.tv_error_remind)
    TextView mTvErrorRemind;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    /**
     * Reused here as the switch to the verification-code login screen; initData sets its text and
     * colors.
     */
    @BindView(R.id.tv_comment_right)
    TextView tv_comment_right;
    /**
     * Filled once by startLocation. Both stay 0.0 when no location is available, and they are sent
     * with every login and registration request.
     */
    private double mLongitude;
    private double mLatitude;
    private PhoneLoginPwdPresenter mPresenter;
    private IWXAPI api;
    private BaseUiListener mBaseUiListener;
    private Tencent mTencent;
    /**
     * Set when QQ authorization completes; the QQ registration request built in qqLoginFail reads
     * it.
     */
    private String mQqOpenID;
    /**
     * Set from the WeChat event. weChatLoginFail and wxRegister read it later to rebuild the
     * binding or registration request.
     */
    WXUserInfo wxUserInfo;
    ConfirmNoTitleDialog mConfirmNoTitleDialog;
    String jumpData;
    /**
     * Set to 1 for password login, 2 for WeChat and 3 for QQ just before each request. It is saved
     * only once base user info has loaded.
     */
    private int loginType;

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_login_pwd;
    }

    @Override
    public void initToolBar() {
        // Makes the status bar transparent with dark icons. The spacer view is then sized to the
        // status bar height on KitKat and later, and to zero height on older versions.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
        View statusView = findViewById(R.id.view_statue);
        if (statusView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.getStatusHeight(this));
                statusView.setLayoutParams(params);

            } else {
                statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
        }
    }


    @Override
    public void initPresenter() {
        // Created once here. onDestroyActivity sets it back to null, which is why several
        // callbacks check it before use.
        mPresenter = new PhoneLoginPwdPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears the static token and version fields of HttpUtil before any login request is sent
        // from this screen.
        HttpUtil.token = null;
        HttpUtil.versionCode = -1;
        HttpUtil.versionName = null;
        HttpUtil.sta = null;
        mIvDeletePhone.setVisibility(View.GONE);
        // Location is read only at this point; the coordinates are not refreshed while the screen
        // is open.
        startLocation();
        // onStart registers as well, and EventBus throws if a subscriber registers twice, so both
        // places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            Intent intent = getIntent();
            jumpData = intent.getStringExtra("jumpData");
        }

        // Shows the clear button whenever the trimmed phone is non-empty, and enables login only
        // when the password is non-empty too. For example, typing only spaces trims to empty,
        // which hides the button and disables login.
        mEtPhone.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String accountPhone = s.toString().trim();
                String code = mEtVerify.getText().toString().trim();
                if (TextUtils.isEmpty(accountPhone)) {
                    mIvDeletePhone.setVisibility(View.GONE);
                    mLlLogin.setSelected(false);
                } else {
                    mIvDeletePhone.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(code)) {
                        mLlLogin.setSelected(true);
                    } else {
                        mLlLogin.setSelected(false);
                    }
                }

            }
        });

        // Mirrors the phone watcher so that editing either field re-evaluates whether login is
        // enabled.
        mEtVerify.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String verifyCode = s.toString().trim();
                String accountPhone = mEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(accountPhone)) {
                    mLlLogin.setSelected(true);
                } else {
                    mLlLogin.setSelected(false);
                }
            }
        });

        tv_comment_right.setVisibility(View.VISIBLE);
        tv_comment_right.setBackgroundResource(R.color.white);
        tv_comment_right.setTextColor(Color.parseColor("#FF666666"));
        tv_comment_right.setText("验证码登录");
    }

    /**
     * Takes whatever location LocationUtils returns right now. A null result leaves both
     * coordinates at their previous values, which are 0.0 on first use.
     */
    private void startLocation() {
        LocationUtils utils = LocationUtils.getInstance(mActivity);
        Location location = utils.showLocation();
        if (location != null) {
            mLongitude = location.getLongitude();
            mLatitude = location.getLatitude();
        }
    }

    /**
     * Each action sits behind one of two fast-click guards; a click rejected by its guard is
     * dropped.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete_phone, R.id.iv_eye, R.id.ll_login,
            R.id.tv_user_agreement, R.id.tv_privacy, R.id.tv_login_wx,
            R.id.tv_login_qq, R.id.tv_forget_pwd, R.id.tv_comment_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            // The selected eye shows the password as visible text, and the unselected eye masks it
            // with the text-password input type.
            case R.id.iv_eye:
                if (StringUtils.isNotFastClick()) {
                    iv_eye.setSelected(!iv_eye.isSelected());
                    if (!iv_eye.isSelected()) {
                        mEtVerify.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        mEtVerify.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    if (!TextUtils.isEmpty(mEtVerify.getText().toString())){
                        mEtVerify.requestFocus(mEtVerify.getText().toString().length() - 1);
                    }
                }
                break;
            case R.id.iv_delete_phone:
                mEtPhone.setText("");
                break;
            // Hides the soft keyboard first. It proceeds only when login is enabled and the
            // presenter still exists, and an unticked agreement routes through the dialog, tagged
            // with this view id.
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }
                if (mLlLogin.isSelected() && mPresenter != null) {
                    if (!cb_agree.isChecked()) {
                        showAgreeDialog(R.id.ll_login);
                    } else {
                        // loginType is set before the request so that getBaseUserInfoSuccess saves
                        // the method that actually succeeded.
                        loginType = 1;
                        showLoading();
                        // The request carries the trimmed password and phone, the device UUID, the
                        // current coordinates and login device 2. ok() builds the same request
                        // after the agreement is accepted.
                        VerifyCodeLoginWriteBean writeBean = new VerifyCodeLoginWriteBean();
                        writeBean.setPassword(mEtVerify.getText().toString().trim());
                        writeBean.setDeviceNumber(DeviceUtil.getUUID());
                        writeBean.setLatitude(mLatitude);
                        writeBean.setLongitude(mLongitude);
                        writeBean.setLoginDevice(2);
                        writeBean.setPhone(mEtPhone.getText().toString().trim());
                        mPresenter.PwdCodeLogin(writeBean);
                    }
                }
                break;
            case R.id.tv_user_agreement:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 1);
                }
                break;
            case R.id.tv_privacy:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 2);
                }
                break;
            case R.id.tv_login_qq:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // If the agreement is unticked, the dialog is shown with this view id, and ok()
                // later runs the QQ login instead.
                if (!cb_agree.isChecked()) {
                    showAgreeDialog(R.id.tv_login_qq);
                } else {
                    loginType = 3;
                    qqLogin();
                }
                break;
            // WeChat must be installed before the agreement is checked, so the dialog never
            // appears when WeChat is missing.
            case R.id.tv_login_wx:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (!WXManager.isWXAppInstalled()) {
                    ToastUtil.show(getString(R.string.wechat_not_yet));
                    return;
                }
                if (!cb_agree.isChecked()) {
                    showAgreeDialog(R.id.tv_login_wx);
                } else {
                    loginType = 2;
                    // The authorization result comes back as a WechatEvent carrying reqState, and
                    // wechatLogin handles it.
                    WXManager.sendOauthRequest(reqState);
                }
                break;
            case R.id.tv_forget_pwd:
                if (StringUtils.isNotFastClick()) {
                    LoginPwdPhoneActivity.start(this,jumpData);
                }
                break;
            // Opens the code-login screen, passing jumpData only when it is non-empty, and
            // finishes this one so it does not remain behind it.
            case R.id.tv_comment_right:
                if (StringUtils.isNotFastClick()) {
                    if (!TextUtils.isEmpty(jumpData)) {
                        PhoneLoginActivity.start(this,jumpData);
                    } else {
                        PhoneLoginActivity.start(this);
                    }
                    finish();
                }
                break;
        }
    }


    /**
     * Creates the dialog once and reuses it. The id passed to show comes back in ok(id, data),
     * where it selects which login to resume.
     */
    private void showAgreeDialog(int id) {
        if (mConfirmNoTitleDialog == null) {
            mConfirmNoTitleDialog = new ConfirmNoTitleDialog(this);
            mConfirmNoTitleDialog.setCallback(this);
        }
        mConfirmNoTitleDialog.show(id, getString(R.string.room_agree_info), null,
                getString(R.string.room_agree), null);
    }

    /**
     * Registers again if this screen is not registered; the check avoids a double registration
     * with initData.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Tags this screen's WeChat authorization so that wechatLogin ignores events started from
     * other screens.
     */
    final static String reqState = "wechat_sdk_sevenle_phone_login_pwd";

    /**
     * Acts only when this screen is in the foreground and the event carries this screen's tag. The
     * WeChat user info is kept because the failure and registration paths need it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLogin(WechatEvent event) {
        if (!ActivityUtil.isBackground(this) && event != null && event.reqState.equals(reqState)) {
            wxUserInfo = event.mWXUserInfo;
            WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
            weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
            weChatLoginWriteBean.setUnionId(wxUserInfo.unionid);
            weChatLoginWriteBean.setLatitude(mLatitude);
            weChatLoginWriteBean.setLongitude(mLongitude);
            weChatLoginWriteBean.setLoginDevice(2);
            mPresenter.weChatLogin(weChatLoginWriteBean);
        }
    }

    /**
     * Creates a fresh listener and Tencent instance on each call. The listener is stored so
     * onActivityResult can hand the QQ result to the same object.
     */
    public void qqLogin() {
        mBaseUiListener = new BaseUiListener();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity, "com.android.ralrorex.sevenle.provider");
        mTencent.login(PhoneLoginPwdActivity.this, "all", mBaseUiListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101: request code of the QQ login flow
        if (requestCode == 11101) {
            // Forwards the QQ result to the stored listener, which then runs
            // BaseUiListener.onComplete.
            Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        } else if(requestCode == 100 && Activity.RESULT_OK == resultCode && data != null){
            if (data.hasExtra("chatLogin") && mPresenter != null) {
                showLoading();
                WeChatLoginWriteBean weChatLoginWriteBean = (WeChatLoginWriteBean) data.getSerializableExtra("chatLogin");
                mPresenter.weChatLogin(weChatLoginWriteBean);
            }
            if (data.hasExtra("qqLogin") && mPresenter != null) {
                showLoading();
                QQInfoWriteBean qqInfoWriteBean = (QQInfoWriteBean) data.getSerializableExtra("qqLogin");
                // No QQ profile JSON is passed on this path, only the bean that came back in the
                // result.
                mPresenter.qqLogin(qqInfoWriteBean, null);
            }
        }
    }

    @Override
    public void ok(int id, Object data) {
        if (id == R.id.tv_login_wx) {
            loginType = 2;
            WXManager.sendOauthRequest(reqState);
        } else if (id == R.id.tv_login_qq) {
            loginType = 3;
            qqLogin();
        } else if (id == R.id.ll_login) {
            loginType = 1;
            showLoading();
            VerifyCodeLoginWriteBean writeBean = new VerifyCodeLoginWriteBean();
            writeBean.setPassword(mEtVerify.getText().toString().trim());
            writeBean.setDeviceNumber(DeviceUtil.getUUID());
            writeBean.setLatitude(mLatitude);
            writeBean.setLongitude(mLongitude);
            writeBean.setLoginDevice(2);
            writeBean.setPhone(mEtPhone.getText().toString().trim());
            mPresenter.PwdCodeLogin(writeBean);
        }
    }

    /**
     * Declining the dialog only closes it; no login starts.
     */
    @Override
    public void cancel(int id, Object data) {

    }

    /**
     * Shows the server's message when the response has one and a fixed toast otherwise, then moves
     * focus to the input field.
     */
    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean response) {
        if (!TextUtils.isEmpty(response.getData())) {
            showToast(response.getData());
        } else {
            ToastUtil.show("验证码已发送");
        }
        hideLoading();
        mEtVerify.setFocusable(true);
        mEtVerify.setFocusableInTouchMode(true);
        mEtVerify.requestFocus();
    }

    @Override
    public void sendVerifyCodeFail(String message) {
        hideLoading();
        showToast(message);
    }

    /**
     * Stores the token and user id, then requests base user info. The loading indicator stays up
     * until that request finishes.
     */
    @Override
    public void verifyCodeLoginSuccess(VerifyCodeLoginBean response) {
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", response.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(response.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(response.getToken(), response.getUserId());
        }
    }

    /**
     * Hides loading first and stops if the phone view is already gone. Status 1 or 50003 opens
     * registration with the trimmed phone, forwarding jumpData when set. Status 333 or 50004 shows
     * msg in a tip dialog, and any other status shows it as a toast.
     */
    @Override
    public void verifyCodeLoginFail(int status, String msg) {
        hideLoading();
        if (mEtPhone == null) {
            return;
        }
        if (status == 1 || status == 50003) {
            if (!TextUtils.isEmpty(jumpData)) {
                RegisterInfoActivity.start(this, mEtPhone.getText().toString().trim(), jumpData);
            } else {
                RegisterInfoActivity.start(mActivity, mEtPhone.getText().toString().trim());
            }
        } else if (status == 333 || status == 50004) {
            new TipWithIconDialog(mActivity).show(R.id.dialog_sign,
                    R.drawable.default_icon_dialog, msg, "知道了", null);
        } else {
            showToast(msg);
        }
    }

    /**
     * Logs in with WeChat only when the response has a unionid. A null unionid starts no request.
     */
    @Override
    public void getWeChatInfoSuccess(WeChatInfoBean response) {
        if (response.getUnionid() != null) {
            WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
            weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
            weChatLoginWriteBean.setUnionId(response.getUnionid());
            weChatLoginWriteBean.setLatitude(mLatitude);
            weChatLoginWriteBean.setLongitude(mLongitude);
            weChatLoginWriteBean.setLoginDevice(2);
            mPresenter.weChatLogin(weChatLoginWriteBean);
        }
    }

    @Override
    public void getWeChatInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Unlike the other success callbacks, this one hides loading before base user info is
     * requested.
     */
    @Override
    public void weChatLoginSuccess(WeChatLoginBean response) {
        hideLoading();
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", response.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(response.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(response.getToken(), response.getUserId());
        }
    }

    /**
     * Status 4 or 50002 expects msg to split on ':' into exactly two parts. The first part is
     * shown and the second is passed to BindPhoneActivity together with a bean rebuilt from
     * wxUserInfo. For example, "x:y" gives two parts, while "x:" gives one part because split
     * drops trailing empty strings, which shows the data-error toast instead.
     */
    @Override
    public void weChatLoginFail(int status, String msg) {
        hideLoading();
        if (status == 4 || status == 50002) {
            if (TextUtils.isEmpty(msg) || msg.split(":").length != 2) {
                ToastUtil.show("获取数据异常");
                return;
            }

            ToastUtil.show(msg.split(":")[0]);
            WeChatLoginWriteBean weChatLoginWriteBean = new WeChatLoginWriteBean();
            weChatLoginWriteBean.setDeviceNumber(DeviceUtil.getUUID());
            weChatLoginWriteBean.setUnionId(wxUserInfo.unionid);
            weChatLoginWriteBean.setLatitude(mLatitude);
            weChatLoginWriteBean.setLongitude(mLongitude);
            weChatLoginWriteBean.setLoginDevice(2);
            BindPhoneActivity.startForResult(getActivity(), msg.split(":")[1], weChatLoginWriteBean);
        } else if (status == 1 || status == 50003) {
            // Status 1 or 50003 registers a new account from the WeChat profile kept in
            // wxUserInfo.
            wxRegister();
        } else if (status == 333 || status == 50004) {
            new TipWithIconDialog(mActivity).show(R.id.dialog_sign,
                    R.drawable.default_icon_dialog, msg, "知道了", null);
        } else {
            hideLoading();
            showToast(msg);
        }
    }

    /**
     * Does nothing when no WeChat user info has arrived. Otherwise it sends registration type 1
     * with openid and unionid, and the coordinates and login device as strings.
     */
    private void wxRegister() {
        if (wxUserInfo != null) {
            RegisterInfoWriteBean writeBean = new RegisterInfoWriteBean();
            writeBean.setRegistType(1);
            writeBean.setOpenId(wxUserInfo.openid);
            writeBean.setUnionId(wxUserInfo.unionid);
            writeBean.setDeviceNumber(DeviceUtil.getUUID());
            writeBean.setLoginDevice("2");
            writeBean.setLatitude(String.valueOf(mLatitude));
            writeBean.setLongitude(String.valueOf(mLongitude));
            RegisterInfoWriteBean.UserPO po = new RegisterInfoWriteBean.UserPO();
            String name = wxUserInfo.nickname;
            // Keeps at most the first 10 characters, so a 12-character nickname becomes its
            // characters 0 to 9.
            if (name.length() > 10) {
                name = name.substring(0, 10);
            }
            po.setNickName(name);
            po.setBirth(null);
            // A sex value of 0 from WeChat is replaced with 1, and any other value is sent
            // unchanged.
            po.setSex(wxUserInfo.sex != 0 ? wxUserInfo.sex : 1);
            po.setIconUrl(wxUserInfo.headimgurl);
            po.setThumbIconUrl(wxUserInfo.headimgurl);
            writeBean.setUser(po);
            mPresenter.registerInfo(writeBean);
        }
    }

    /**
     * Same as the other success paths: stores the token and user id, then loads base user info.
     */
    @Override
    public void qqLoginSuccess(QQLoginBean response) {
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", response.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(response.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(response.getToken(), response.getUserId());
        }
    }

    /**
     * Handles statuses like weChatLoginFail, but binding uses the bean passed into this callback,
     * and registration reads the QQ profile JSON.
     */
    @Override
    public void qqLoginFail(int status, String msg, JSONObject response, QQInfoWriteBean qqInfoWriteBean) {

        hideLoading();
        if (status == 4 || status == 50002) {
            if (TextUtils.isEmpty(msg) || msg.split(":").length != 2) {
                ToastUtil.show("获取数据异常");
                return;
            }
            ToastUtil.show(msg.split(":")[0]);
            BindPhoneActivity.startForResult(getActivity(), msg.split(":")[1], qqInfoWriteBean);
        } else if (status == 1 || status == 50003) {
            // Registration type 2 uses the QQ open id from authorization together with nickname,
            // gender and avatar from the profile JSON. A missing key throws JSONException, which
            // is only printed, so no registration request is sent.
            try {
                RegisterInfoWriteBean writeBean = new RegisterInfoWriteBean();
                writeBean.setRegistType(2);
                writeBean.setOpenId(mQqOpenID);
                writeBean.setDeviceNumber(DeviceUtil.getUUID());
                writeBean.setLoginDevice("2");
                writeBean.setLatitude(String.valueOf(mLatitude));
                writeBean.setLongitude(String.valueOf(mLongitude));
                RegisterInfoWriteBean.UserPO po = new RegisterInfoWriteBean.UserPO();
                String name = response.getString("nickname");
                if (name.length() > 10) {
                    name = name.substring(0, 10);
                }
                po.setNickName(name);
                po.setBirth(null);
                // A gender equal to the compared string gives sex 1, and any other value gives 2.
                if (response.getString("gender").equals("男")) {
                    po.setSex(1);
                } else {
                    po.setSex(2);
                }
                po.setIconUrl(response.getString("figureurl_qq_2"));
                po.setThumbIconUrl(response.getString("figureurl_qq_2"));
                writeBean.setUser(po);
                mPresenter.registerInfo(writeBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (status == 333 || status == 50004) {
            // For this status the dialog shows the text after the first '|' in msg. A message
            // without '|' is shown whole.
            new TipWithIconDialog(mActivity).show(R.id.dialog_sign,
                    R.drawable.default_icon_dialog, msg.split("\\|").length > 1 ? msg.split("\\|")[1] : msg, "知道了", null);
        } else {
            showToast(msg);
        }
    }

    /**
     * Stores the new account's token and user id. The id is converted to a String for the
     * base-info request, as the other paths also pass it.
     */
    @Override
    public void registerInfoSuccess(RegisterInfoBean response) {
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", response.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(response.getUserId()));
        if (mPresenter != null) {
            mPresenter.getBaseUserInfo(response.getToken(), String.valueOf(response.getUserId()));
        }
    }

    @Override
    public void registerInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Last step of every successful login. It saves LEVEL, VIP and the login type, opens the main
     * screen with jumpData when it is non-empty, and finishes this screen.
     */
    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean response) {
        hideLoading();
        SharedPreferenceUtils.getInstance(mActivity).put("LEVEL", response.getLevel());
        SharedPreferenceUtils.getInstance(mActivity).put("VIP", response.getIsMember());
        // loginType goes through the static SharedPreferenceUtil, while the other values go
        // through the SharedPreferenceUtils instance.
        SharedPreferenceUtil.saveInt("key_last_login_type",loginType);
        if (!TextUtils.isEmpty(jumpData)) {
            MainActivity.start(this, jumpData);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void getBaseUserInfoFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Nulling the presenter makes the null checks in later callbacks skip their calls; the
     * EventBus registration is removed here as well.
     */
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty TextWatcher that lets the anonymous watchers in initData override only onTextChanged.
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

    /**
     * Handles the result of QQ authorization. It reads openid, access_token and expires_in, sets
     * them on the Tencent instance and its QQ token, and then fetches the QQ profile.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            JSONObject response = (JSONObject) o;
            try {
                // A missing key throws JSONException, which is only printed, so the QQ flow stops
                // here with no feedback.
                mQqOpenID = response.getString("openid");
                String accessToken = response.getString("access_token");
                String expires = response.getString("expires_in");
                mTencent.setAccessToken(accessToken, expires);
                mTencent.getQQToken().setOpenId(mQqOpenID);
                mTencent.getQQToken().setAccessToken(accessToken, expires);
                UserInfo info = new UserInfo(mActivity, mTencent.getQQToken());
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        // Builds the QQ login bean and passes the profile JSON along, because
                        // qqLoginFail reads it to register the user. Loading is shown only when
                        // the presenter still exists.
                        JSONObject response = (JSONObject) o;
                        QQInfoWriteBean qqInfoWriteBean = new QQInfoWriteBean();
                        qqInfoWriteBean.setOpenId(mQqOpenID);
                        qqInfoWriteBean.setLatitude(mLatitude);
                        qqInfoWriteBean.setLongitude(mLongitude);
                        qqInfoWriteBean.setDeviceNumber(DeviceUtil.getUUID());
                        qqInfoWriteBean.setLoginDevice(2L);
                        if (mPresenter != null) {
                            showLoading();
                            mPresenter.qqLogin(qqInfoWriteBean, response);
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

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

    }
}
