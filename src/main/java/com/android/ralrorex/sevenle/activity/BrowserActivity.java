/*
 * Shows a web page in a WebView, with the URL passed in through the launching Intent, and handles
 * the screen's title bar, cookies and JavaScript bridge. The base activity's hooks bind the views,
 * create the presenter and call initData, which configures the WebView, sets login cookies, loads
 * the page and installs the chrome and page clients. Pages can call back into the app through the
 * AndroidJs bridge to open other screens. The back key moves through the WebView history before
 * leaving, and each lifecycle method is wrapped with NBS instrumentation calls.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.BrowserPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewBrowser;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.mine.MemberActivity;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.SharedPreferenceUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

/**
 * Implements IViewBrowser so that BrowserPresenter, built in doSetPresenter, can talk back to this
 * screen.
 */
public class BrowserActivity extends BaseNewActivity<BrowserPresenter> implements IViewBrowser {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the "url" extra in initData and used both for the cookies and for the page load.
     */
    private String url;

    /**
     * The extra key "url" must match the key initData reads back. A null url is passed through
     * unchanged.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // White status bar, with light mode so the icons stay visible on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Needs mWebView and tvTitle bound already, which doSetContentView does through
        // ButterKnife.bind.
        initData();
    }

    @Override
    public void doRegisterSubViews() {
        // The back button is registered as a sub view, so its clicks are handled through the base
        // activity's sub view mechanism.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BrowserPresenter(this, this));
    }

    public void initData() {
        url = getIntent().getStringExtra("url");

        // Stays visible until onProgressChanged reports 100.
        showProgress();
        addCallback();
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        settings.setBuiltInZoomControls(false);//不使用内置缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setJavaScriptEnabled(true);//是否允许执行JavaScript
        settings.setAppCacheEnabled(false);//是否使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        settings.setDomStorageEnabled(true);//DOM Storage
        settings.setBlockNetworkImage(false);//支持显示图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Cookies are set before loadUrl so that the first request for the page already carries
        // them.
        initCookies(url);
        mWebView.loadUrl(url);

        // The chrome client is set after loadUrl is called. Progress and title callbacks arrive
        // once loading runs, so they still reach it.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The check uses >= rather than ==, so any final report hides the progress.
                // hideProgress may run more than once if 100 is reported again.
                if (newProgress >= 100) {
                    hideProgress();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Shows the document title of the loaded page in the header bar.
                tvTitle.setText(title);
            }
        });

        NBSWebViewClient webViewClient = new NBSWebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Any certificate error cancels that load; no page with an SSL error is shown.
                handler.cancel();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//安全问题，解决http与https混合的问题
                    mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to the superclass, so the WebView itself handles navigation.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        //添加NBS检测
        NBSWebLoadInstrument.setWebViewClient(mWebView, webViewClient);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after destroy stops a second destroy call on the same WebView.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 设置cookie
     */
    public void initCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Login cookies are only set while UserCache.userInfo is non-null. For example, with a
        // stored login_token of abc and a userId of 42, the page URL gets the cookies token=abc
        // and userId=42.
        if (UserCache.userInfo != null) {
            cookieManager.setCookie(url, "token=" + SharedPreferenceUtil.getString("login_token"));
            cookieManager.setCookie(url, "userId=" + UserCache.userId);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//低于5.0，需要使用CookieSyncManager来设置cookie到Webview
            CookieSyncManager.createInstance(this).sync();//确保cookie及时同步
        }
    }

    public void addCallback() {
        // Pages reach this object as window.AndroidJs. Only its @JavascriptInterface methods can
        // be called from script.
        mWebView.addJavascriptInterface(new JavaScriptCallback(), "AndroidJs"); // java script callback
    }

    /**
     * js 回调
     * 注意：回调方法在非主线程，因此你要针对回调的内容处理UI逻辑，要使用Handler.
     */
    public class JavaScriptCallback {

        @JavascriptInterface
        public void jumpToActivity(int forwardType) {
            // Example: script calls AndroidJs.jumpToActivity(2), which runs
            // MainActivity.start(mActivity, 1). Any value other than 1, 2 or 3 does nothing.
            switch (forwardType) {
                case 1:
                    MainActivity.start(mActivity);
                    break;
                case 2:
                    MainActivity.start(mActivity, 1);
                    break;
                case 3:
                    MemberActivity.start(mActivity);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // While the WebView has back history, the key goes back one page and is consumed.
        // Otherwise the activity's normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base activity's view setup and page load
        // start fall inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
