/*
 * Runs a login screen that signs users in by phone number with an SMS verification code, or
 * through WeChat or QQ, and hands each request to PhoneLoginPresenter, which reports back through
 * the PhoneLoginContract.View callbacks below. After any successful login or registration, the
 * token and user id go into SharedPreferenceUtils and base user info is requested. Only
 * getBaseUserInfoSuccess records loginType, opens MainActivity with jumpData when present, and
 * finishes. Failed third-party logins are routed by result code to registration, a phone-binding
 * screen or a restriction dialog. Every login button is gated by the agreement checkbox, and the
 * coordinates read once in initData go with every request.
 */
package com.android.ralrorex.sevenle.module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.android.ralrorex.sevenle.dialog.ConfirmDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.dialog.TipWithIconDialog;
import com.android.ralrorex.sevenle.event.WechatEvent;
import com.android.ralrorex.sevenle.module.login.contract.PhoneLoginContract;
import com.android.ralrorex.sevenle.module.login.presenter.PhoneLoginPresenter;
import com.android.ralrorex.sevenle.module.web.AgreementActivity;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.QQLoginBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginWriteBean;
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
 * Also serves as the agreement dialog's callback: ok() receives the id of the view that was
 * clicked and resumes that same login action.
 */
public class PhoneLoginActivity extends BaseActivity implements PhoneLoginContract.View, ConfirmNoTitleDialog.ConfirmDialogCallback {
  @BindView(R.id.iv_back)
  BackButton mIbBack;
  @BindView(R.id.tv_login_wx)
  TextView mTvLoginWx;
  @BindView(R.id.tv_login_qq)
  TextView mTvLoginQq;
  @BindView(R.id.tv_user_agreement)
  TextView mTvUserAgreement;
  @BindView(R.id.tv_privacy)
  TextView mTvPrivacy;
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.iv_delete_phone)
  ImageView mIvDeletePhone;
  @BindView(R.id.et_verify)
  EditText mEtVerify;
  @BindView(R.id.tv_get_verify)
  TextView mTvGetVerify;
  @BindView(R.id.tv_error_remind)
  TextView mTvErrorRemind;
  @BindView(R.id.ll_login)
  LinearLayout mLlLogin;
  @BindView(R.id.cb_agree)
  CheckBox cb_agree;

  /**
   * Built in initData as a 60-second countdown with 1-second ticks, and started only once
   * sendVerifyCodeSuccess reports a sent code.
   */
  private TimeCount mTimeCount;
  /**
   * Sent with WXManager.sendOauthRequest and compared in wechatLogin, so WechatEvents carrying any
   * other state string are ignored by this screen.
   */
  static final String reqState = "wechat_sdk_sevenle_phone_login";

  private PhoneLoginPresenter mPresenter;
  private Tencent mTencent;
  private IWXAPI api;
  /**
   * Kept as a field because onActivityResult must pass this same listener to
   * Tencent.onActivityResultData; it stays null until qqLogin runs.
   */
  private BaseUiListener mBaseUiListener;
  /**
   * Set by wechatLogin and read later by wxRegister and by the phone-binding branch of
   * weChatLoginFail.
   */
  WXUserInfo wxUserInfo;
  /**
   * Set from the QQ login response in BaseUiListener.onComplete and reused for the QQ registration
   * bean in qqLoginFail.
   */
  private String mQqOpenID;

  /**
   * Both stay 0.0 when startLocation gets no location.
   */
  private double mLongitude;
  private double mLatitude;

  @BindView(R.id.tv_comment_right) TextView tv_comment_right;
  @BindView(R.id.tv_eara) TextView tv_eara;

  /**
   * Created on first use in showAgreeDialog and reused for later prompts.
   */
  ConfirmNoTitleDialog mConfirmNoTitleDialog;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, PhoneLoginActivity.class);
    activity.startActivity(intent);
  }

  /**
   * The jumpData extra is carried on to PhoneLoginPwdActivity, RegisterInfoActivity,
   * LoginPwdSetActivity and finally MainActivity.
   */
  public static void start(Activity activity, String data) {
    Intent intent = new Intent(activity, PhoneLoginActivity.class);
    intent.putExtra("jumpData", data);
    activity.startActivity(intent);
  }

  @Override
  public int setContentLayout() {
    return R.layout.activity_phone_login;
  }
  @Override
  public void initToolBar() {
    StatusBarUtil.setTransparentForImageView(PhoneLoginActivity.this, null);
    StatusBarUtil.setLightMode(PhoneLoginActivity.this);
    View view = findViewById(R.id.view_statue);
    if(view != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        //statusview高度设为状态栏高度
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(PhoneLoginActivity.this));
        view.setLayoutParams(statusParams);
      } else {
        //小于4.4的版本，设置statusview高度为0，即隐藏statusview
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        view.setLayoutParams(statusParams);
      }
    }
  }


  @Override
  public void initPresenter() {
    mPresenter = new PhoneLoginPresenter(this);
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    // 清除HttpUtil里面的登录相关变量
    HttpUtil.token = null;
    HttpUtil.versionCode = -1;
    HttpUtil.versionName = null;
    HttpUtil.sta = null;

    mIvDeletePhone.setVisibility(View.GONE);
    // Location is read only once, here, so every later request sends these same coordinates.
    startLocation();
    // EventBus rejects a second registration of the same subscriber, so both this call and onStart
    // check first.
    if(!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }

    // jumpData stays null when the activity was started without extras.
    if(null!=getIntent()&&null!=getIntent().getExtras()) {
      jumpData = getIntent().getStringExtra("jumpData");
    }
    mTimeCount = new TimeCount(60000, 1000);

    // The selected state of mLlLogin acts as the enabled flag: the ll_login click only proceeds
    // when it is selected. It is selected only when both fields are non-empty after trimming, so a
    // verify field holding "  " keeps it off.
    mEtPhone.addTextChangedListener(new MyWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also shows the clear icon while the phone field has text and hides it when the field is
        // empty.
        String phone = s.toString().trim();
        String verify = mEtVerify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          mIvDeletePhone.setVisibility(View.GONE);
          mLlLogin.setSelected(false);
        } else {
          mIvDeletePhone.setVisibility(View.VISIBLE);
          if (!TextUtils.isEmpty(verify)) {
            mLlLogin.setSelected(true);
          } else {
            mLlLogin.setSelected(false);
          }
        }
      }
    });

    // Mirrors the phone watcher, so typing in either field re-evaluates whether the login button
    // is selected.
    mEtVerify.addTextChangedListener(new MyWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String verify = s.toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(verify) && !TextUtils.isEmpty(phone)) {
          mLlLogin.setSelected(true);
        } else {
          mLlLogin.setSelected(false);
        }
      }
    });

    // Turns the right-hand title text into the switch to password login, which is handled in
    // onClick.
    tv_comment_right.setVisibility(View.VISIBLE);
    tv_comment_right.setBackgroundResource(R.color.white);
    tv_comment_right.setTextColor(Color.parseColor("#FF666666"));
    tv_comment_right.setText("密码登录");
  }

  /**
   * No-op TextWatcher, so the listeners above only need to override onTextChanged.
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
   * If LocationUtils returns null, the coordinate fields keep their current values, which are 0.0
   * on first use.
   */
  private void startLocation() {
    Location location = LocationUtils.getInstance(mActivity).showLocation();
    if(null!=location){
      mLongitude = location.getLongitude();
      mLatitude = location.getLatitude();
    }
  }


  /**
   * Butter Knife routes these views here. A false result from isNotFastClick or isNotFastClick2
   * means the click came too soon and is dropped.
   */
  @OnClick({R.id.iv_back, R.id.tv_get_verify, R.id.iv_delete_phone, R.id.ll_login,
      R.id.tv_user_agreement, R.id.tv_privacy, R.id.tv_login_wx, R.id.tv_login_qq,
      R.id.tv_comment_right})
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.iv_back:
        if (!StringUtils.isNotFastClick()) {
          return;
        }
        finish();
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
      case R.id.iv_delete_phone:
        // Clearing the text fires the phone watcher, which hides this icon and deselects the login
        // button.
        mEtPhone.setText("");
        break;

      // Opens password login, forwarding jumpData when present. finish() removes this screen so
      // Back does not return to it.
      case R.id.tv_comment_right:
        if (StringUtils.isNotFastClick()) {
          if(!TextUtils.isEmpty(jumpData)) {
            PhoneLoginPwdActivity.start(this, jumpData);
          } else {
            PhoneLoginPwdActivity.start(this);
          }
          finish();
        }
        break;

      case R.id.tv_get_verify:
        if (!StringUtils.isNotFastClick()) {
          return;
        }
        // Only an empty field is rejected here. The trimmed text is sent as it is.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          showToast(getString(R.string.login_input_phone_hint));
          return;
        }
        if (null != mPresenter) {
          // The loading indicator is hidden again by sendVerifyCodeSuccess or sendVerifyCodeFail.
          showLoading();
          mPresenter.sendVerifyCode(phone);
        }
        break;

      case R.id.ll_login:
        if (!StringUtils.isNotFastClick2()) {
          return;
        }
        if(KeyboardUtil.isShowSoftInput(this)) {
          KeyboardUtil.hideSoftInput(this);
        }
        // An unselected button, meaning a field is empty, is ignored without a message.
        if (mLlLogin.isSelected() && null != mPresenter) {
          // The dialog gets R.id.ll_login so that ok() can rebuild this same request once the user
          // agrees.
          if(!cb_agree.isChecked()) {
            showAgreeDialog(R.id.ll_login);
            return;
          }
          // loginType is 1 for verification code, 2 for WeChat and 3 for QQ. It is saved under
          // key_last_login_type only after a full login succeeds.
          loginType = 1;
          showLoading();
          // Both fields are re-read and trimmed here. The device number and loginDevice 2 are the
          // same for every request sent from this screen.
          VerifyCodeLoginWriteBean bean = new VerifyCodeLoginWriteBean();
          bean.setCode(mEtVerify.getText().toString().trim());
          bean.setDeviceNumber(DeviceUtil.getUUID());
          bean.setLatitude(mLatitude);
          bean.setLongitude(mLongitude);
          bean.setLoginDevice(2);
          bean.setPhone(mEtPhone.getText().toString().trim());
          mPresenter.verifyCodeLogin(bean);
        }
        break;

      case R.id.tv_login_wx:
        if (!StringUtils.isNotFastClick2()) {
          return;
        }
        // The installed-app check comes before the agreement check, so without the app the dialog
        // is never shown.
        if (!WXManager.isWXAppInstalled()) {
          ToastUtil.show(getString(R.string.wechat_not_yet));
          return;
        }
        if(!cb_agree.isChecked()) {
          showAgreeDialog(R.id.tv_login_wx);
          return;
        }
        loginType = 2;
        // The result arrives later as a WechatEvent handled by wechatLogin.
        WXManager.sendOauthRequest(reqState);
        break;

      case R.id.tv_login_qq:
        if (!StringUtils.isNotFastClick()) {
          return;
        }
        if(!cb_agree.isChecked()) {
          showAgreeDialog(R.id.tv_login_qq);
          return;
        }
        loginType = 3;
        qqLogin();
        break;
    }
  }

  /**
   * The id passed to show() comes back in ok/cancel, which is how ok() knows which login to
   * resume.
   */
  private void showAgreeDialog(int id) {
    if(mConfirmNoTitleDialog == null) {
      mConfirmNoTitleDialog = new ConfirmNoTitleDialog(this);
      mConfirmNoTitleDialog.setCallback(this);
    }
    mConfirmNoTitleDialog.show(id, getString(R.string.room_agree_info), null, getString(R.string.room_agree), null);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registration is repeated here so the subscriber is in place whenever the screen starts. The
    // guard prevents a duplicate.
    if(!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Runs on the main thread. Events that arrive while the app is in the background, as judged by
   * ActivityUtil.isBackground, are dropped.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void wechatLogin(WechatEvent wechatEvent) {
    if(ActivityUtil.isBackground(this)) {
      return;
    }
    if(wechatEvent == null) {
      return;
    }

    // Only events whose reqState equals this screen's constant continue. The user info is stored
    // for later registration or binding.
    if (wechatEvent.reqState.equals(reqState)) {
      WXUserInfo wxUserInfo = wechatEvent.mWXUserInfo;
      this.wxUserInfo = wxUserInfo;
      WeChatLoginWriteBean bean = new WeChatLoginWriteBean();
      bean.setDeviceNumber(DeviceUtil.getUUID());
      bean.setUnionId(wxUserInfo.unionid);
      bean.setLatitude(mLatitude);
      bean.setLongitude(mLongitude);
      bean.setLoginDevice(2);
      mPresenter.weChatLogin(bean);
    }
  }


  /**
   * Creates a fresh listener and Tencent instance on every call, then starts QQ login with the
   * "all" scope.
   */
  public void qqLogin() {
    mBaseUiListener = new BaseUiListener();
    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity, "com.android.ralrorex.sevenle.provider");
    mTencent.login(this, "all", mBaseUiListener);
  }

  /**
   * QQ login runs in two stages: the login response supplies the openid and access token, then
   * UserInfo fetches the profile. The presenter is called only after the second stage, and that
   * profile JSON is what qqLoginFail later uses to build a registration.
   */
  private class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
      //登录成功后qq唯一标识
      JSONObject jsonObject = (JSONObject) response;
      try {
        // getString throws JSONException for a missing key. It is caught below, so no profile
        // request and no backend call are made.
        mQqOpenID = jsonObject.getString("openid");
        //qq访问接口
        String accessToken = jsonObject.getString("access_token");
        //有效期
        String expires = jsonObject.getString("expires_in");
        // The token and openid are set on both the Tencent instance and its QQToken before
        // UserInfo is built from that token.
        mTencent.setAccessToken(accessToken, expires);
        mTencent.getQQToken().setOpenId(mQqOpenID);
        mTencent.getQQToken().setAccessToken(accessToken, expires);

        //  使用UserInfo类获取用户信息
        UserInfo mUserInfo = new UserInfo(mActivity, mTencent.getQQToken());
        IUiListener listener = new IUiListener() {
          @Override
          public void onComplete(Object o) {
            JSONObject jsonObject = (JSONObject) o;
            // The bean carries only the openid and device data. The profile JSON is passed to the
            // presenter separately.
            QQInfoWriteBean bean = new QQInfoWriteBean();
            bean.setOpenId(mQqOpenID);
            bean.setLatitude(mLatitude);
            bean.setLongitude(mLongitude);
            bean.setDeviceNumber(DeviceUtil.getUUID());
            bean.setLoginDevice(2L);
            //qq登录接口
            if(null != mPresenter) {
              showLoading();
              mPresenter.qqLogin(bean, jsonObject);
            }
          }

          // No loading indicator has been shown at this stage, so errors and cancels need nothing
          // hidden.
          @Override
          public void onError(UiError uiError) {
          }

          @Override
          public void onCancel() {
          }
        };
        //拿到信息
        mUserInfo.getUserInfo(listener);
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

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results for request code 11101 go to the QQ SDK together with the listener stored by
    // qqLogin.
    if(requestCode == 11101) {
      Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
    }else if (requestCode==100&&Activity.RESULT_OK==resultCode){
      if (data!=null){
        if (data.hasExtra("chatLogin")&&mPresenter!=null) {
          showLoading();
          WeChatLoginWriteBean bean = (WeChatLoginWriteBean) data.getSerializableExtra("chatLogin");
          mPresenter.weChatLogin(bean);
        }

        if (data.hasExtra("qqLogin")&&mPresenter!=null) {
          showLoading();
          QQInfoWriteBean bean = (QQInfoWriteBean) data.getSerializableExtra("qqLogin");
          mPresenter.qqLogin(bean, null);
        }
      }
    }else if(requestCode == 10000 && Activity.RESULT_OK == resultCode){
      String code = data.getStringExtra("code");
      tv_eara.setText("+"+code);
    }
  }

  /**
   * Stays 0 until a login button or ok() sets it.
   */
  private int loginType;

  /**
   * Called after the user accepts the agreement prompt. It repeats the action for the given view
   * id without re-checking the checkbox or the button's selected state.
   */
  @Override
  public void ok(int id, Object data) {
    if(id == R.id.tv_login_wx) {
      loginType = 2;
      WXManager.sendOauthRequest(reqState);
    } else if (id == R.id.tv_login_qq) {
      loginType = 3;
      qqLogin();
    } else if(id == R.id.ll_login) {
      loginType = 1;
      showLoading();
      VerifyCodeLoginWriteBean bean = new VerifyCodeLoginWriteBean();
      bean.setCode(mEtVerify.getText().toString().trim());
      bean.setDeviceNumber(DeviceUtil.getUUID());
      bean.setLatitude(mLatitude);
      bean.setLongitude(mLongitude);
      bean.setLoginDevice(2);
      bean.setPhone(mEtPhone.getText().toString().trim());
      mPresenter.verifyCodeLogin(bean);
    }
  }

  @Override
  public void cancel(int id, Object data) {

  }

  /**
   * Shows the server's text when getData() is non-empty, otherwise a fixed notice. It then starts
   * the countdown and moves focus to the code field.
   */
  @Override
  public void sendVerifyCodeSuccess(VerifyCodeBean response) {
    if(!TextUtils.isEmpty(response.getData())) {
      showToast(response.getData());
    } else {
      ToastUtil.show("验证码已发送");
    }
    hideLoading();
    mTimeCount.start();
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
   * Loading is not hidden here. It stays visible through the getBaseUserInfo request, whose
   * callbacks hide it.
   */
  @Override
  public void verifyCodeLoginSuccess(VerifyCodeLoginBean response) {
    //userId token
    SharedPreferenceUtils.getInstance(mActivity).put("login_token", response.getToken());
    SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(response.getUserId()));
    if(null != mPresenter) {
      mPresenter.getBaseUserInfo(response.getToken(), response.getUserId());
    }
  }

  @Override
  public void verifyCodeLoginFail(int code, String message) {
    hideLoading();
    // Returns after hiding loading when the bound views are gone, so none of the branches below
    // touch them.
    if (mEtPhone == null) {
      return;
    }
    // Codes 1 or 50003 open registration with the trimmed phone, forwarding jumpData when present.
    if(code == 1 || code == 50003) {
      //没注册
      if(!TextUtils.isEmpty(jumpData)) {
        RegisterInfoActivity.start(this, mEtPhone.getText().toString().trim(), jumpData);
      } else {
        RegisterInfoActivity.start(mActivity, mEtPhone.getText().toString().trim());
      }
    } else if(code == 333 || code == 50004) {
      TipWithIconDialog tipDialog = new TipWithIconDialog(mActivity);
      tipDialog.show(R.id.dialog_sign, R.drawable.default_icon_dialog, message, "知道了", null);
    } else {
      showToast(message);
    }
  }

  @Override
  public void weChatLoginSuccess(WeChatLoginBean response) {
    hideLoading();
    //userId token
    SharedPreferenceUtils.getInstance(mActivity).put("login_token", response.getToken());
    SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(response.getUserId()));
    if(null != mPresenter) {
      mPresenter.getBaseUserInfo(response.getToken(), response.getUserId());
    }
  }

  @Override
  public void weChatLoginFail(int code, String msg) {
    hideLoading();
    // Codes 1 or 50003 register automatically from the stored WeChat profile instead of opening a
    // form.
    if( code == 1 || code == 50003) {
      //需要注册
      wxRegister(); //wx自助注册
    } else if(code == 333 || code == 50004) {
      //限制登录提醒
      TipWithIconDialog tipDialog = new TipWithIconDialog(mActivity);
      tipDialog.show(R.id.dialog_sign, R.drawable.default_icon_dialog, msg, "知道了", null);
    } else if(code == 4 || code == 50002) {
      //需要绑定手机号
      if(TextUtils.isEmpty(msg) || msg.split(":").length != 2) {
        ToastUtil.show("获取数据异常");
      } else {
        ToastUtil.show(msg.split(":")[0]);
        // Rebuilds the WeChat login bean from the wxUserInfo stored by wechatLogin, so the bind
        // screen can return it for a retry.
        WeChatLoginWriteBean bean = new WeChatLoginWriteBean();
        bean.setDeviceNumber(DeviceUtil.getUUID());
        bean.setUnionId(wxUserInfo.unionid);
        bean.setLatitude(mLatitude);
        bean.setLongitude(mLongitude);
        bean.setLoginDevice(2);

        BindPhoneActivity.startForResult(getActivity(), msg.split(":")[1], bean);
      }
    } else {
      hideLoading();
      showToast(msg);
    }
  }

  /**
   * Does nothing when no WeChat profile has been stored. The result arrives in registerInfoSuccess
   * or registerInfoFail.
   */
  private void wxRegister() {
    if(wxUserInfo != null) {
      RegisterInfoWriteBean bean = new RegisterInfoWriteBean();
      bean.setRegistType(1);
      bean.setOpenId(wxUserInfo.openid);
      bean.setUnionId(wxUserInfo.unionid);
      bean.setDeviceNumber(DeviceUtil.getUUID());
      bean.setLoginDevice("2");
      bean.setLatitude(String.valueOf(mLatitude));
      bean.setLongitude(String.valueOf(mLongitude));
      RegisterInfoWriteBean.UserPO userPO = new RegisterInfoWriteBean.UserPO();
      // Nicknames longer than 10 characters keep their first 10, so a 12-character name loses its
      // last 2.
      userPO.setNickName(wxUserInfo.nickname.length() > 10 ?  wxUserInfo.nickname.substring(0, 10) : wxUserInfo.nickname);
      userPO.setBirth(null);
      // A sex value of 0 is sent as 1. Any other value is kept.
      userPO.setSex(wxUserInfo.sex != 0 ? wxUserInfo.sex : 1);
      userPO.setIconUrl(wxUserInfo.headimgurl);
      userPO.setThumbIconUrl(wxUserInfo.headimgurl);
      bean.setUser(userPO);

      mPresenter.registerInfo(bean);
    }
  }

  @Override
  public void qqLoginSuccess(QQLoginBean response) {
    //userId token
    SharedPreferenceUtils.getInstance(mActivity).put("login_token", response.getToken());
    SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(response.getUserId()));
    if(null != mPresenter) {
      mPresenter.getBaseUserInfo(response.getToken(), response.getUserId());
    }
  }

  @Override
  public void qqLoginFail(int code, String msg, JSONObject jsonObject, QQInfoWriteBean bean) {
    hideLoading();
    // Codes 1 or 50003 build a QQ registration, registType 2, from the profile JSON fetched in
    // BaseUiListener.
    if( code == 1 || code == 50003) {
      //需要注册
      try {
        //registType  1：微信注册 2：qq注册
        RegisterInfoWriteBean registerInfoWriteBean = new RegisterInfoWriteBean();
        registerInfoWriteBean.setRegistType(2);
        registerInfoWriteBean.setOpenId(mQqOpenID);
        registerInfoWriteBean.setDeviceNumber(DeviceUtil.getUUID());
        registerInfoWriteBean.setLoginDevice("2");
        registerInfoWriteBean.setLatitude(String.valueOf(mLatitude));
        registerInfoWriteBean.setLongitude(String.valueOf(mLongitude));
        RegisterInfoWriteBean.UserPO userPO = new RegisterInfoWriteBean.UserPO();
        // Any missing profile key throws JSONException, which is caught, so no registration is
        // sent. Loading was already hidden above.
        String nickname = jsonObject.getString("nickname");
        userPO.setNickName(nickname.length() > 10 ? nickname.substring(0, 10) : nickname);
        userPO.setBirth(null);
        // A gender of exactly "男" maps to 1 and every other value maps to 2.
        if(jsonObject.getString("gender").equals("男")) {
          userPO.setSex(1);
        } else {
          userPO.setSex(2);
        }
        userPO.setIconUrl(jsonObject.getString("figureurl_qq_2"));
        userPO.setThumbIconUrl(jsonObject.getString("figureurl_qq_2"));
        registerInfoWriteBean.setUser(userPO);

        mPresenter.registerInfo(registerInfoWriteBean);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else if(code == 4 || code == 50002) {
      //需要绑定手机号
      if(TextUtils.isEmpty(msg) || msg.split(":").length != 2) {
        ToastUtil.show("获取数据异常");
      } else {
        ToastUtil.show(msg.split(":")[0]);

        BindPhoneActivity.startForResult(getActivity(), msg.split(":")[1], bean);
      }
    } else if(code == 333 || code == 50004) {
      //限制登录提醒
      TipWithIconDialog tipDialog = new TipWithIconDialog(mActivity);
      // For a restricted QQ login, the dialog shows the text after the first "|" in msg. A msg
      // without "|" is shown whole.
      tipDialog.show(R.id.dialog_sign, R.drawable.default_icon_dialog, msg.split("\\|").length > 1 ? msg.split("\\|")[1] : msg, "知道了", null);
    } else {
      showToast(msg);
    }
  }

  /**
   * Follows the same path as a successful login: it stores the credentials, then fetches base
   * info, which finishes the flow.
   */
  @Override
  public void registerInfoSuccess(RegisterInfoBean bean) {
    //userId token
    SharedPreferenceUtils.getInstance(mActivity).put("login_token", bean.getToken());
    SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(bean.getUserId()));
    if(null != mPresenter) {
      mPresenter.getBaseUserInfo(bean.getToken(), String.valueOf(bean.getUserId()));
    }
  }

  @Override
  public void registerInfoFail(String msg) {
    hideLoading();
    showToast(msg);
  }

  /**
   * Last step of every successful path, including registration and the set-password dialog's
   * cancel.
   */
  @Override
  public void getBaseUserInfoSuccess(UserBaseInfoBean response) {
    hideLoading();
    SharedPreferenceUtils.getInstance(mActivity).put("LEVEL", response.getLevel());
    SharedPreferenceUtils.getInstance(mActivity).put("VIP", response.getIsMember());

    // The login type goes through SharedPreferenceUtil, a different helper from the
    // SharedPreferenceUtils used for the token.
    SharedPreferenceUtil.saveInt("key_last_login_type", loginType);

    // Opens the main screen, passing jumpData when present, and finishes so this login screen is
    // not kept behind it.
    if(!TextUtils.isEmpty(jumpData)) {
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
   * Nulling mPresenter makes the null-guarded callbacks skip their work. Cancelling the timer
   * stops onTick from updating the label, which is then reset to its idle state.
   */
  @Override
  public void onDestroyActivity() {
    mPresenter = null;
    EventBus.getDefault().unregister(this);
    if(mTimeCount != null) {
      mTimeCount.cancel();
    }
    if(null != mTvGetVerify) {
      mTvGetVerify.setText(getString(R.string.login_get_verity));
      mTvGetVerify.setClickable(true);
      mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
    }
  }

  /**
   * onTick disables the label and shows the remaining whole seconds, so 45300 ms shows "45s".
   * onFinish restores the idle text, color and clickability.
   */
  class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }
    @Override
    public void onTick(long millisUntilFinished) {
      mTvGetVerify.setClickable(false);
      mTvGetVerify.setText(millisUntilFinished / 1000 + "s");
      mTvGetVerify.setTextColor(getResources().getColor(R.color.text_999999));
    }
    @Override
    public void onFinish() {
      mTvGetVerify.setText(getString(R.string.login_get_verity));
      mTvGetVerify.setClickable(true);
      mTvGetVerify.setTextColor(getResources().getColor(R.color.text_2071FF));
    }
  }

  /**
   * Null unless the activity was started with the jumpData extra.
   */
  String jumpData;

  /**
   * Shown for a verification-code login whose account has no password. The dialog cannot be
   * dismissed by back or an outside touch, so the user must pick a button.
   */
  @Override
  public void showSetPwdDialog(VerifyCodeLoginBean bean) {
    hideLoading();
    ConfirmDialog confirmDialog = new ConfirmDialog(this);
    confirmDialog.setCancelable(false);
    confirmDialog.setCanceledOnTouchOutside(false);
    confirmDialog.show(R.id.dialog_button, "设置登录密码", "设置后可直接使用手机号和密码登录。", "以后再说", "立即设置", null);
    confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
      @Override
      public void ok(int id, Object data) {
        // Hands the login bean, phone text, the value 1 and jumpData to the password-setting
        // screen.
        LoginPwdSetActivity.start(getActivity(), bean, mEtPhone.getText().toString(), 1, jumpData);
      }

      @Override
      public void cancel(int id, Object data) {
        //userId token
        SharedPreferenceUtils.getInstance(mActivity).put("login_token", bean.getToken());
        SharedPreferenceUtils.getInstance(mActivity).put("user_id", String.valueOf(bean.getUserId()));
        if(null != mPresenter) {
          mPresenter.getBaseUserInfo(bean.getToken(), bean.getUserId());
        }
      }
    });
  }
}
