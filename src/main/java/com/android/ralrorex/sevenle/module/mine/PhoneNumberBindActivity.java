/*
 * Collects a phone number, asks PhoneNumberBindPresenter to send a verification code to it, and on
 * success opens PhoneNumberVerifyActivity with that number. A text watcher drives the next row's
 * selected state, which doubles as the enable flag: taps on the row do nothing until the trimmed
 * input is non-empty. The presenter answers through sendVerifyCodeSuccess or sendVerifyCodeFail.
 * Each of them dismisses the loading indicator shown before the request.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.mine.contract.PhoneNumberBindContract;
import com.android.ralrorex.sevenle.module.mine.presenter.PhoneNumberBindPresenter;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;

public class PhoneNumberBindActivity extends BaseActivity implements PhoneNumberBindContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_next)
    LinearLayout mTvNext;

    private PhoneNumberBindPresenter mPresenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneNumberBindActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_number_bind;
    }

    @Override
    public void initToolBar() {
        // Below API 23 the light status bar flag does not exist, so the bar is left as is.
        // setSystemUiVisibility replaces the decor view's visibility flags with only the light-bar
        // flag, giving dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new PhoneNumberBindPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means whitespace alone counts as empty: "   " leaves the row
                // unselected, while " 138 " selects it.
                String phone = s.toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    mTvNext.setSelected(true);
                } else {
                    mTvNext.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_next:
                // Selection is the only gate here, so the trimmed number is sent with no format
                // check in this method.
                if (!mTvNext.isSelected()) {
                    return;
                }
                String phone = mEtPhone.getText().toString().trim();
                KeyboardUtil.hideSoftInput(mActivity);
                showLoading();
                mPresenter.sendVerifyCode(phone);
                break;
        }
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean bean) {
        hideLoading();
        // hideLoading runs regardless, but the toast and navigation are skipped when mActivity is
        // null. The number passed on is read again from the field and trimmed the same way as when
        // it was sent.
        if (null != mActivity) {
            showToast(bean.getData());
            PhoneNumberVerifyActivity.start(mActivity, mEtPhone.getText().toString().trim());
        }
    }

    @Override
    public void sendVerifyCodeFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
