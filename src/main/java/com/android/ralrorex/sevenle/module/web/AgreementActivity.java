/*
 * Page showing one agreement: initData reads the type extra, sets the matching title and asks
 * AgreementPresenter for the text. The text comes back later through agreementSuccess, which
 * renders the HTML in a WebView, or through agreementFail, which only shows a toast and leaves the
 * page blank. initData calls mPresenter, so initPresenter must have run before it.
 */
package com.android.ralrorex.sevenle.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.web.contract.AgreementContract;
import com.android.ralrorex.sevenle.module.web.presenter.AgreementPresenter;
import com.android.ralrorex.sevenle.network.bean.AgreementBean;
import com.module.tools.util.ToastUtil;

/**
 * Shows one of the app's agreements, loaded from the server by its type: 1 the user agreement,
 * 2 the privacy policy, 3 the top-up terms.
 */
public class AgreementActivity extends BaseActivity implements AgreementContract.View {

    private TextView mTvTitle;
    private WebView mWebView;

    private int mType;
    private AgreementPresenter mPresenter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new AgreementPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra defaults to 1, and any value other than 2 or 3 also gets the
        // user-agreement title, while the raw value still goes to the server unchanged.
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 2) {
            mTvTitle.setText(R.string.login_privacy);
        } else if (mType == 3) {
            mTvTitle.setText(R.string.agreement_top_up_terms);
        } else {
            mTvTitle.setText(R.string.login_user_agreement);
        }
        // Asynchronous: the title shows at once, and the body fills in only when agreementSuccess
        // arrives.
        mPresenter.agreement(mType);
    }

    @Override
    public void agreementSuccess(AgreementBean bean) {
        // A null bean leaves the WebView empty with no message.
        if (bean != null) {
            // A null base URL loads the HTML as plain data, so relative links in it have nothing
            // to resolve against.
            mWebView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void agreementFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDestroyActivity() {
    }
}
