/*
 * Feedback screen. The user types text, and tv_commit sends it through AdvicePresenter together
 * with the login token and user id read from shared preferences. A loading dialog stays up until
 * the presenter calls adviceSuccess, which closes the screen, or adviceFail, which shows the error
 * and keeps the typed text.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.mine.contract.AdviceContract;
import com.android.ralrorex.sevenle.module.mine.presenter.AdvicePresenter;
import com.android.ralrorex.sevenle.network.bean.AdviceWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;

public class AdviceActivity extends BaseActivity implements AdviceContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_detail_desc)
    EditText mEtDetailDesc;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    private AdvicePresenter mPresenter;
    private String mToken;
    private String mUserId;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AdviceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // On Marshmallow and later, the window draws the system bar background and asks for light
        // status-bar styling. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(option);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new AdvicePresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_advice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token and user id are read once here under "login_token" and "user_id", and every
        // submit reuses them unchanged.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // Puts tv_commit in the selected state from the start, so any selector in its background
        // or text shows the selected look.
        mTvCommit.setSelected(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_commit:
                // The text is trimmed first, so input made only of whitespace counts as empty,
                // shows help_input and sends no request.
                String message = mEtDetailDesc.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    showToast(getString(R.string.help_input));
                    return;
                }
                // After onDestroyActivity sets the presenter to null, a commit click does nothing.
                if (mPresenter != null) {
                    AdviceWriteBean bean = new AdviceWriteBean();
                    // The stored user id string is parsed to an int because the bean holds a
                    // numeric id.
                    bean.setUserId(Integer.parseInt(mUserId));
                    bean.setContent(message);
                    // The loading dialog is shown before the request is made and is hidden only by
                    // adviceSuccess or adviceFail.
                    showLoading(getString(R.string.phone_bind_phone_sending) + "...");
                    mPresenter.advice(mToken, bean);
                }
                break;
        }
    }

    @Override
    public void adviceSuccess() {
        hideLoading();
        showToast(getString(R.string.help_submit_success));
        // finish runs after the toast, so the success message is still seen as the screen closes.
        finish();
    }

    @Override
    public void adviceFail(String error) {
        // On failure the screen stays open with the text untouched, so the user can submit again.
        hideLoading();
        showToast(error);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }
}
