/*
 * Screen where the user types a name and an identity number and submits them for real-name
 * verification through RealNameAuthenticationPresenter. It supplies BaseActivity's setup
 * overrides; initData reads the stored login token and user id once. A commit click validates both
 * fields, builds a RealNameAuthenticationWriteBean, shows loading and passes the bean to the
 * presenter. The presenter answers through realNameAuthenticationSuccess or
 * realNameAuthenticationFail, and both hide the loading indicator. The lifecycle overrides only
 * wrap the superclass calls in NBS tracing and instrumentation calls.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.android.ralrorex.sevenle.module.mine.contract.RealNameAuthenticationContract;
import com.android.ralrorex.sevenle.module.mine.presenter.RealNameAuthenticationPresenter;
import com.android.ralrorex.sevenle.network.bean.RealNameAuthenticationWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class RealNameAuthenticationActivity extends BaseActivity implements RealNameAuthenticationContract.View {

    /**
     * Public trace handle for the NBS tracing library; nothing in this class reads or writes it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * These fields are assigned by RealNameAuthenticationActivity_ViewBinding, so they must not be
     * private.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_identity_number)
    EditText mEtIdentityNumber;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * Cleared in onDestroyActivity, which is why the commit path checks it for null before
     * submitting.
     */
    private RealNameAuthenticationPresenter mPresenter;
    /**
     * Read in initData from SharedPreferenceUtils under "login_token" and "user_id". Whatever
     * getString returns is passed into the request unchecked.
     */
    private String mToken;
    private String mUserId;

    /**
     * Launches the screen with no extras; the data it needs comes from shared preferences.
     */
    public static void start(Activity mActivity) {
        Intent mIntent = new Intent(mActivity, RealNameAuthenticationActivity.class);
        mActivity.startActivity(mIntent);
    }

    @Override
    public void initToolBar() {
        // The light status bar flag exists from API 23 (M), so older devices keep the default bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window mWindow = mActivity.getWindow();
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_real_name_anthentication;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RealNameAuthenticationPresenter(this);
    }

    @Override
    public void initData(Bundle mBundle) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // Marks the commit button as selected from the start, so a selector background shows its
        // selected state before any input.
        mTvCommit.setSelected(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View mView) {
        NBSActionInstrumentation.onClickEventEnter(mView, this);
        switch (mView.getId()) {
            case R.id.iv_back:
                // Back closes the screen only when StringUtils.isNotFastClick() returns true;
                // otherwise the tap is ignored.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;

            case R.id.tv_commit:
                // Both inputs are trimmed, so a field holding only spaces counts as empty: "  "
                // becomes "" and triggers the toast.
                String mName = mEtName.getText().toString().trim();
                String mIdentityNumber = mEtIdentityNumber.getText().toString().trim();
                // The name is checked before the number, so when both are empty only the name
                // toast is shown.
                if (TextUtils.isEmpty(mName)) {
                    showToast("真实姓名不能为空");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (TextUtils.isEmpty(mIdentityNumber)) {
                    showToast("证件号码不能为空");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // If the presenter has already been released, the click does nothing and no
                // loading indicator appears.
                if (mPresenter != null) {
                    RealNameAuthenticationWriteBean mWriteBean = new RealNameAuthenticationWriteBean();
                    // The card type is fixed at "1" for every submission, and the screen offers no
                    // other choice.
                    mWriteBean.setCardType("1");
                    mWriteBean.setIdCard(mIdentityNumber);
                    mWriteBean.setName(mName);
                    mWriteBean.setUserId(mUserId);
                    // Loading is shown before the request starts, and both presenter callbacks
                    // hide it.
                    showLoading();
                    mPresenter.realNameAuthentication(mToken, mWriteBean);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void realNameAuthenticationSuccess() {
        hideLoading();
        // On success the screen closes without showing a message.
        finish();
    }

    @Override
    public void realNameAuthenticationFail(String msg) {
        hideLoading();
        // On failure the form stays filled so the user can correct it and resubmit; msg is shown
        // as received.
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Dropping the presenter reference stops later commit clicks from reaching it.
        mPresenter = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the superclass's creation work falls inside
        // the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to NBSApplicationStateMonitor by class name before the
        // superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
