/*
 * This screen changes a password: the user enters the current password and the new one twice.
 * Three text watchers keep the confirm button selected only while all three trimmed fields are
 * non-empty. When it is clicked, the handler checks each field and that the two new entries match,
 * then passes the current and new passwords to the presenter's updatePwd. Each eye icon switches
 * its field between masked and visible input. The forget link opens LoginPwdPhoneActivity with the
 * phone from the intent. The IViewLoginPwdSet callbacks are empty here. A FinishLoginViewEvent
 * closes the screen, with EventBus registration in doSetContentView and unregistration in
 * onDestroy.
 */
package com.android.ralrorex.sevenle.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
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
import com.android.ralrorex.sevenle.event.FinishLoginViewEvent;
import com.android.ralrorex.sevenle.module.login.presenter.LoginPwdSetPresenter;
import com.android.ralrorex.sevenle.module.login.view.IViewLoginPwdSet;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPwdUpdateActivity extends BaseNewActivity<LoginPwdSetPresenter> implements IViewLoginPwdSet {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_pwd_pre)
    EditText et_pwd_pre;
    @BindView(R.id.iv_eye_pre)
    ImageView iv_eye_pre;
    @BindView(R.id.et_pwd_new)
    EditText et_pwd_new;
    @BindView(R.id.iv_eye_new)
    ImageView iv_eye_new;
    @BindView(R.id.et_pwd_new_2)
    EditText et_pwd_new2;
    @BindView(R.id.iv_eye_new_2)
    ImageView iv_eye_new_2;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;

    /**
     * Read from the "phone" extra at the end of doInitViews; the forget-password link is its only
     * use.
     */
    String phone;

    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, LoginPwdUpdateActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_login_pwd_update);
        ButterKnife.bind(this);
        // Without this registration finishLoginView would never run; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doInitViews() {
        tv_title.setText("修改密码");
        // Each of the three watchers takes its own field's new text from s and reads the other two
        // from their EditTexts; for example, with the current field "a", the new field "b" and the
        // confirm field empty, typing "b" in the confirm field selects the button.
        et_pwd_pre.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pre = s.toString().trim();
                String now = et_pwd_new.getText().toString().trim();
                String now2 = et_pwd_new2.getText().toString().trim();
                if (!TextUtils.isEmpty(pre) && !TextUtils.isEmpty(now) && !TextUtils.isEmpty(now2)) {
                    mLlLogin.setSelected(true);
                } else {

                    mLlLogin.setSelected(false);
                }
            }
        });
        et_pwd_new.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String now = s.toString().trim();
                String pre = et_pwd_pre.getText().toString().trim();
                String now2 = et_pwd_new2.getText().toString().trim();
                if (!TextUtils.isEmpty(pre) && !TextUtils.isEmpty(now) && !TextUtils.isEmpty(now2)) {
                    mLlLogin.setSelected(true);
                } else {

                    mLlLogin.setSelected(false);
                }
            }
        });
        et_pwd_new2.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String now2 = s.toString().trim();
                String now = et_pwd_new.getText().toString().trim();
                String pre = et_pwd_pre.getText().toString().trim();
                if (!TextUtils.isEmpty(now2) && !TextUtils.isEmpty(now) && !TextUtils.isEmpty(pre)) {
                    mLlLogin.setSelected(true);
                } else {

                    mLlLogin.setSelected(false);
                }
            }
        });
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new LoginPwdSetPresenter(this, this));
    }


    @OnClick({R.id.tv_forget_pwd, R.id.iv_eye_pre, R.id.iv_eye_new, R.id.iv_eye_new_2, R.id.ll_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }
                // Passes 1 and the phone from the intent; the keyboard is hidden first so it does
                // not stay open over the next screen.
                LoginPwdPhoneActivity.start(getActivity_(), 1, phone);
                break;
            case R.id.iv_eye_pre:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                // The icon's selected state acts as the toggle: selected switches to
                // visible-password input, and unselected switches back to masked text-password
                // input.
                iv_eye_pre.setSelected(!iv_eye_pre.isSelected());
                if (!iv_eye_pre.isSelected()) {
                    et_pwd_pre.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    et_pwd_pre.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                if (!TextUtils.isEmpty(et_pwd_pre.getText().toString()))
                    et_pwd_pre.requestFocus(et_pwd_pre.getText().toString().length() - 1);
                break;
            case R.id.iv_eye_new:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                iv_eye_new.setSelected(!iv_eye_new.isSelected());
                if (!iv_eye_new.isSelected()) {
                    et_pwd_new.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    et_pwd_new.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                if (!TextUtils.isEmpty(et_pwd_new.getText().toString()))
                    et_pwd_new.requestFocus(et_pwd_new.getText().toString().length() - 1);
                break;
            case R.id.iv_eye_new_2:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                iv_eye_new_2.setSelected(!iv_eye_new_2.isSelected());
                if (!iv_eye_new_2.isSelected()) {
                    et_pwd_new2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    et_pwd_new2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                if (!TextUtils.isEmpty(et_pwd_new2.getText().toString()))
                    et_pwd_new2.requestFocus(et_pwd_new2.getText().toString().length() - 1);
                break;
            case R.id.ll_login:
                if (!StringUtils.isNotFastClick2()) {
                    return;
                }
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }
                // The handler acts only while all three trimmed fields are non-empty, the state
                // the watchers maintain.
                if (mLlLogin.isSelected()) {
                    String pre = et_pwd_pre.getText().toString();
                    String now = et_pwd_new.getText().toString();
                    String now2 = et_pwd_new2.getText().toString();
                    // The fields are checked in order (current, new, confirm) on untrimmed text,
                    // and the first empty one shows its own toast.
                    if (TextUtils.isEmpty(pre)) {
                        ToastUtil.show("请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(now)) {
                        ToastUtil.show("请输入新密码");
                        return;
                    }
                    if (TextUtils.isEmpty(now2)) {
                        ToastUtil.show("请再次输入新密码");
                        return;
                    }
                    // Unlike the set-password step there is no minimum length here; the match is
                    // exact, so "abc" and "abc " differ.
                    if (now2.equals(now)) {
                        showProgress();
                        // Only the current and the new password are sent; the confirmation is used
                        // just for the local match.
                        getPresenter().updatePwd(pre, now);

                    } else {
                        ToastUtil.show("两次输入密码不一致");
                    }


                }
                break;
        }
    }


    /**
     * Both IViewLoginPwdSet callbacks do nothing on this screen.
     */
    @Override
    public void jumpToMain() {

    }

    @Override
    public void getBaseUserInfoSuccess(UserBaseInfoBean bean) {

    }

    /**
     * Empty TextWatcher base, so the three anonymous watchers override only onTextChanged.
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
        // Runs finish on the UI thread whatever thread delivers the event, and logs any exception
        // instead of letting it escape.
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
