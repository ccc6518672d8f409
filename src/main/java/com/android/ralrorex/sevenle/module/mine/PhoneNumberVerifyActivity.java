/*
 * Verifies a phone number by SMS code and binds it to the logged-in account. start() passes the
 * number in the intent, and initData reads it back along with the login token and user id from
 * shared preferences. initData also shows the number through hidePartNumber and starts a 60-second
 * resend countdown. The TimeCount timer rewrites the resend label, and onClick compares that label
 * with the send text to decide whether a resend may go out. Submitting builds an
 * AccountBindWriteBean for the presenter, whose callbacks hide the loading dialog and then either
 * open MainActivity or show the error.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.custom_view.PasswordUnderLineEditTextFour;
import com.android.ralrorex.sevenle.module.mine.contract.PhoneNumberVerifyContract;
import com.android.ralrorex.sevenle.module.mine.presenter.PhoneNumberVerifyPresenter;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;

public class PhoneNumberVerifyActivity extends BaseActivity implements PhoneNumberVerifyContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.code)
    PasswordUnderLineEditTextFour mEtVerify;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_next)
    LinearLayout mTvNext;

    /**
     * Shared by initData, resend taps and onDestroyActivity; calling start again on resend begins
     * a fresh 60-second count.
     */
    private TimeCount mTimeCount;
    /**
     * Stays null if the activity was started without the phone_number extra, and that null is then
     * passed on to hidePartNumber, sendVerifyCode and the bind request.
     */
    private String mPhoneNumber;

    private static final String KEY_PHONE_NUMBER = "phone_number";
    private String mToken;
    private String mUserId;

    private PhoneNumberVerifyPresenter mPresenter;

    /**
     * The number is stored under KEY_PHONE_NUMBER, the same key initData reads back.
     */
    public static void start(Activity activity, String phoneNumber){
        Intent intent = new Intent(activity, PhoneNumberVerifyActivity.class);
        intent.putExtra(KEY_PHONE_NUMBER, phoneNumber);
        activity.startActivity(intent);
    }

    /**
     * Runs its callbacks on the main thread and rewrites the resend label each second. onFinish
     * restores the exact send text that onClick checks for, which is what allows resending again.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvCountDown.setClickable(false);
            // Integer division truncates, so 59,400 ms left shows as "59s".
            mTvCountDown.setText((millisUntilFinished / 1000) + "s");
            mTvCountDown.setTextColor(getResources().getColor(R.color.text_999999));
        }

        @Override
        public void onFinish() {
            mTvCountDown.setText(getString(R.string.phone_bind_phone_send));
            mTvCountDown.setClickable(true);
            mTvCountDown.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_number_verify;
    }

    @Override
    public void initToolBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//实现状态栏图标和文字颜色为暗色
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new PhoneNumberVerifyPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(getIntent() != null && getIntent().getExtras() != null){
            mPhoneNumber = getIntent().getExtras().getString(KEY_PHONE_NUMBER);
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // 60,000 ms in total with a 1,000 ms interval; because it starts at once, resending is
        // blocked for the first minute on this screen.
        mTimeCount = new TimeCount(60 * 1000, 1000);
        mTimeCount.start();

        mTvPhoneNumber.setText(StringUtils.hidePartNumber(mPhoneNumber));

        mEtVerify.changedText = null;
        mEtVerify.setTextIndexChangeListener(new PasswordUnderLineEditTextFour.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String text) {
                // The selected look tracks exactly four entered characters; onClick's own check
                // only rejects an empty code.
                if(!TextUtils.isEmpty(text) && text.length() == 4){
                    mTvNext.setSelected(true);
                }else{
                    mTvNext.setSelected(false);
                }
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_count_down, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // A tap rejected by isNotFastClick leaves the screen open.
                if(!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_count_down:
                // During the countdown the label reads like "42s", so the comparison fails and the
                // tap does nothing. A resend only happens once onFinish or onDestroyActivity has
                // restored the send text. The timer restarts before the request, so the label
                // turns back into seconds on its first tick.
                if(mTvCountDown.getText().toString().trim().equals(getString(R.string.phone_bind_phone_send))){
                    if(mPresenter != null){
                        mTimeCount.start();
                        mPresenter.sendVerifyCode(mPhoneNumber);
                    }
                }
                break;
            case R.id.tv_next:
                String verifyCode = mEtVerify.getText().toString().trim();
                if(TextUtils.isEmpty(verifyCode)) {
                    showToast(getString(R.string.login_input_verity_hint));
                    return;
                }
                KeyboardUtil.hideSoftInput(mActivity);

                // Type 0 and the stored user id go with the phone and code, while the token is
                // passed separately to accountBind.
                AccountBindWriteBean accountBindWriteBean = new AccountBindWriteBean();
                accountBindWriteBean.setPhone(mPhoneNumber);
                accountBindWriteBean.setCode(verifyCode);
                accountBindWriteBean.setType(0);
                accountBindWriteBean.setUserId(mUserId);

                if(mPresenter != null){
                    // The dialog shown here is closed by accountBindSuccess or accountBindFail.
                    showLoading(getString(R.string.phone_bind_phone_sending) + "...");
                    mPresenter.accountBind(mToken,accountBindWriteBean);
                }
                break;
        }
    }

    @Override
    public void sendVerifyCodeSuccess() {
        hideLoading();
    }

    @Override
    public void sendVerifyCodeFail(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void accountBindSuccess() {
        // This screen is finished after MainActivity is opened, so pressing back does not return
        // here.
        hideLoading();
        MainActivity.start(mActivity);
        finish();
    }

    @Override
    public void accountBindFail(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void onDestroyActivity() {

        // With the presenter null, later resend and submit taps skip their requests, because both
        // check it first.
        mPresenter = null;

        if(mTimeCount != null){
            // Cancelling stops further onTick calls from writing to the views after destruction.
            mTimeCount.cancel();
        }

        if(mTvCountDown != null){
            mTvCountDown.setText(getString(R.string.phone_bind_phone_send));
            mTvCountDown.setClickable(true);
            mTvCountDown.setTextColor(getResources().getColor(R.color.text_2071FF));
        }
    }
}
