/*
 * Runs real-name verification through the Alipay verify SDK. On start it either resumes a pending
 * certification or asks the presenter for the current auth state. When it resumes, preferences
 * must hold "waitForResult" as true and a non-null "certifyId", and the presenter is then asked
 * for the result. The auth state comes back through bindListSuccess, which switches between the
 * verified and unverified panels. Submitting name and ID number sends the SDK biz code to
 * authInit. When doVertify is reached with a certifyId and URL, it saves the id and hands off to
 * the SDK, or offers a web page if no app handles the alipays scheme.
 */
package com.android.ralrorex.sevenle.module.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.module.auth.contract.AuthContract;
import com.android.ralrorex.sevenle.module.auth.presenter.AuthPresenter;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.List;
import java.util.Map;

/*********************
 * 实名认证
 */
public class AuthActivity extends BaseActivity implements AuthContract.View {
    @BindView(R.id.ed_card)
    EditText edCard;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.iv_back)
    ImageView mIbBack;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vv_margin)
    View vvMargin;
    /**
     * Fetched from the SDK on each submit and reused in doVertify's launch parameters; if it is
     * empty there, the launch stops with a toast.
     */
    private String bizCode;
    @BindView(R.id.ll_auth_no)
    LinearLayout llAuthNo;
    @BindView(R.id.ll_auth_yes)
    LinearLayout llAuthYes;

    /**
     * Created in initPresenter; onClick checks it for null before submitting.
     */
    private AuthPresenter mPresenter;

    /**
     * No-op base watcher, so each anonymous listener below overrides only onTextChanged.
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

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AuthActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new AuthPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pushes the content below the transparent status bar by setting vvMargin's top margin to
        // the status bar height; the cast requires vvMargin's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vvMargin.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusHeight(getActivity());
        vvMargin.setLayoutParams(layoutParams);
        tvTitle.setText(getString(R.string.account_safe_real_name));

        // btnOk's selected state serves as the "ready" flag checked in onClick: it is true only
        // when both trimmed fields are non-empty, e.g. name "  " with id "123" gives false.
        edName.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = s.toString().trim();
                String id = edCard.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                    btnOk.setSelected(true);
                } else {
                    btnOk.setSelected(false);
                }
            }
        });
        // Mirrors the name listener, so whichever field changes last decides the state.
        edCard.addTextChangedListener(new MyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String id = s.toString().trim();
                String name = edName.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                    btnOk.setSelected(true);
                } else {
                    btnOk.setSelected(false);
                }
            }
        });

        // getBoolean is read here before onResume clears the flag, so a flag saved while the
        // activity was away is still seen.
        if (SharedPreferenceUtil.getBoolean("waitForResult") && SharedPreferenceUtil.getString("certifyId") != null) {
            queryCertifyResult(getIntent());
        } else {
            mPresenter.getAuthState();
        }
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_auth;
    }


    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // A click arriving too soon after the previous one is dropped.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.btn_ok:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                // Hides the keyboard before the loading view appears.
                if (KeyboardUtil.isShowSoftInput(this)) {
                    KeyboardUtil.hideSoftInput(this);
                }

                // The fields are sent untrimmed, together with the scheme URI that is passed as
                // the SDK's return address.
                if (btnOk.isSelected() && null != mPresenter) {
                    showLoading();
                    // bizCode must be set before authInit, because doVertify later puts it into
                    // the SDK parameters.
                    bizCode = ServiceFactory.build().getBizCode(mActivity);
                    showLoading();
                    mPresenter.authInit(bizCode
                            , "scheme://face/certify"
                            , edCard.getText().toString()
                            , edName.getText().toString());
                }
                break;
            default:
        }
    }


    /**
     * Returns true when at least one activity resolves an ACTION_VIEW intent for the alipays
     * scheme; a null or empty list gives false.
     */
    private boolean hasApplication() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void hideLoad() {
        hideLoading();
    }

    @Override
    public void bindListSuccess(BindListBean data) {
        // Null data leaves both panels as they are; isAuthentication equal to 1 shows the verified
        // panel, and any other value shows the unverified one.
        if (data != null) {
            if (data.getIsAuthentication() == 1) {
                llAuthYes.setVisibility(View.VISIBLE);
                llAuthNo.setVisibility(View.GONE);
            } else {
                llAuthYes.setVisibility(View.GONE);
                llAuthNo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void doVertify(String certifyId, String url) {
        // The certifyId is saved first, even if the launch is later aborted, so queryCertifyResult
        // can read it back from preferences.
        SharedPreferenceUtil.saveString("certifyId", certifyId);
        hideLoading();
        if (hasApplication()) {
            JSONObject param = new JSONObject();
            param.put("url", url);
            param.put("certifyId", certifyId);
            param.put("bizCode", bizCode);
            // Both checks run after the parameters are built; on an empty url or bizCode the toast
            // shows and the activity stays open.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(mActivity, "url" + getString(R.string.cannot_null), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(bizCode)) {
                Toast.makeText(mActivity, "bizCode" + getString(R.string.cannot_null), Toast.LENGTH_SHORT).show();
                return;
            }

            ServiceFactory.build().startService(mActivity, param, new ICallback() {
                @Override
                public void onResponse(Map<String, String> resultMap) {
                    // Only a status equal to the literal "9001" sets waitForResult; any other
                    // status leaves the flag unchanged.
                    String stat = resultMap.get("resultStatus");
                    if ("9001".equals(stat)) {
                        SharedPreferenceUtil.saveBoolean("waitForResult", true);
                    }
                }
            });
            // The activity closes right after startService is called, without waiting for the
            // callback.
            finish();
        } else {
            // OK opens a web page through ACTION_VIEW, and cancel does nothing.
            ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(mActivity);
            dialog.show(R.id.dialog_auth, getString(R.string.auth_alipay_info), null, null, null);
            dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int connection_id, Object obj) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.alipay.com"));
                    startActivity(intent);
                }

                @Override
                public void cancel(int connection_id, Object obj) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume clears the flag, so only a flag saved while this activity was not resumed
        // reaches the check in initData.
        if (SharedPreferenceUtil.getBoolean("waitForResult")) {
            SharedPreferenceUtil.saveBoolean("waitForResult", false);
        }
    }

    /**
     * A null intent does nothing. An intent without a data URI counts as an abandoned
     * certification: the flag and certifyId are cleared and the unverified panel is shown. With a
     * URI, the flag is cleared and the stored certifyId is sent to getAuthResult.
     */
    protected void queryCertifyResult(Intent data) {
        if (null == data) {
            return;
        }
        Uri uri = data.getData();
        if (null == uri) {
            /* 中途退出处理 */
            SharedPreferenceUtil.saveBoolean("waitForResult", false);
            llAuthNo.setVisibility(View.VISIBLE);
            llAuthYes.setVisibility(View.GONE);
            SharedPreferenceUtil.saveString("certifyId", null);
            return;
        }
        SharedPreferenceUtil.saveBoolean("waitForResult", false);
        mPresenter.getAuthResult(SharedPreferenceUtil.getString("certifyId"));
    }


    @Override
    public void onDestroyActivity() {

    }
}
