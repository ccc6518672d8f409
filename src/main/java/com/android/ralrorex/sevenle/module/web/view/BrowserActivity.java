/*
 * Hosts a WebView that opens the URL passed in the launching Intent, with a JavaScript bridge for
 * in-app navigation and an optional share button. initData does all the setup in order: it reads
 * the URL, registers the bridge, sets the WebView options, writes login cookies, starts the load,
 * then sets the title bar and share button from flags in the URL's query text. The share payload
 * is decrypted once into shareData and used only when the share icon is tapped. Page progress,
 * title changes and custom-scheme links are handled by the clients attached in initData.
 */
package com.android.ralrorex.sevenle.module.web.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.BrowserShareDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.active.ShareActive;
import com.android.ralrorex.sevenle.module.mine.MemberActivity;
import com.android.ralrorex.sevenle.module.web.presenter.BrowserPresenter;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

public class BrowserActivity extends BaseNewActivity<BrowserPresenter> implements IViewBrowser {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_comment_right)
    ImageView iv_comment_right;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Holds the URL read from the Intent extra "url"; every flag check in initData reads this
     * string.
     */
    private String url;

    /**
     * Request code that start uses with startActivityForResult, so the caller can match the result
     * when this screen finishes.
     */
    public static final int REQUESTCODE = 100;
    /**
     * Decrypted share JSON, or null when the URL has no share parameters; the share click does
     * nothing while it is empty.
     */
    String shareData;

    /**
     * Starts this screen for a result, passing the page address under the extra key "url" that
     * initData reads back.
     */
    public static void start(Activity activity, String url) {

        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * Default status bar setup; initData replaces it with a white bar when the title bar stays
     * visible.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {

        initData();
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView(find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BrowserPresenter(this, this));
    }

    public void initData() {
        url = getIntent().getStringExtra("url");

        showProgress();

        // The bridge is registered before loadUrl, so scripts on the first page can already call
        // AndroidJs.
        addCallback();

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.supportMultipleWindows();
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAppCacheEnabled(false);
        // Together with the disabled app cache, this makes every visit fetch fresh content from
        // the network.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //同步cooke
        initCookies(url);

        // The load starts only after initCookies, so the first request already carries the token
        // and userId cookies.
        mWebView.loadUrl(url);

        // A plain substring test, so "hideNavigation=1" anywhere in the URL hides the title bar
        // and leaves the status bar setup as it was.
        if (url.contains("hideNavigation=1")) {
            rl_title.setVisibility(View.GONE);
        } else {
            rl_title.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
            StatusBarUtil.setLightMode(this);
            ll_content.setFitsSystemWindows(true);
        }
        //分享页出现
        if (url.contains("showShare") && url.contains("signature")) {
            iv_comment_right.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(getActivity_(), R.mipmap.share_gray_ic, iv_comment_right);
            // Both values are cut out as the text between the key and the next "&". For example,
            // "...?showShare=abc&signature=123&a=1" gives substring "abc" and aLong 123.
            // Long.parseLong throws NumberFormatException if the signature text is not a number.
            String substring = url.split("showShare=")[1].split("&")[0];
            long aLong = Long.parseLong(url.split("signature=")[1].split("&")[0]);
            // The numeric signature is passed to decrypt together with the showShare text, and the
            // result is kept for the share click.
            shareData = AESEncoder.decrypt(aLong, substring);


        }

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The loading indicator is hidden once progress reaches 70, before the page has
                // fully loaded.
                if (i >= 70) {
                    hideProgress();
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                tvTitle.setText(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            // Any SSL error cancels that load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link whose scheme contains "qile" is sent to the system as an ACTION_VIEW
                // Intent, and returning true keeps the WebView from loading it.
                if (Uri.parse(url).getScheme().contains("qile")) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(mWebView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        //分享
        iv_comment_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareActive supplies the jump URL, title, content and share URL that the dialog
                // shows.
                if (!TextUtils.isEmpty(shareData)) {
                    ShareActive bean = JsonUtil.getBean(shareData, ShareActive.class);
                    showShareDialog(bean.jumpUrl, bean.shareTitle, bean.shareContent, bean.shareUrl);
                }
            }
        });
    }

    private void showShareDialog(String jumpUrl, String shareTitle, String shareContent, String shareUrl) {
        BrowserShareDialog shareDialog = new BrowserShareDialog(mActivity, jumpUrl, shareTitle, shareContent, shareUrl);
        new XPopup.Builder(getActivity_())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(shareDialog)
                .show();
    }

    /**
     * The WebView is destroyed and the field set to null so the null check prevents it from being
     * destroyed twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 1.cookies的同步
     *
     * @param url
     */
    public void initCookies(String url) {
        // Cookies are written for the exact page URL before the page loads.
        CookieManager cookie = CookieManager.getInstance();
        cookie.setAcceptCookie(true);
        // When UserCache.userInfo is null, nothing is written and the page loads without login
        // cookies.
        if (UserCache.userInfo != null) {
            String token = "token=" + SharedPreferenceUtil.getString("login_token");
            cookie.setCookie(url, token);
            cookie.setCookie(url, "userId=" + SharedPreferenceUtil.getString("user_id"));
        }
        // Before Lollipop, CookieSyncManager must sync for the WebView to see the new cookies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this).sync();
        }
    }

    public void addCallback() {
        // Pages reach the bridge as window.AndroidJs.
        mWebView.addJavascriptInterface(new JavaScriptCallback(), "AndroidJs");
    }

    public class JavaScriptCallback {

        /**
         * Called from page scripts. Type 6 only closes this screen. Types 1, 2, 5 and 4 open
         * MainActivity with 0, 1, 3 and (2, 0), type 3 opens MemberActivity, and each then
         * finishes. Any other value does nothing.
         */
        @JavascriptInterface
        public void jumpToActivity(int type) {
            if (type == 6) {
                finish();
            } else {
                switch (type) {
                    case 1:
                        MainActivity.start(mActivity, 0);
                        finish();
                        break;
                    case 3:
                        MemberActivity.start(mActivity);
                        finish();
                        break;
                    case 5:
                        MainActivity.start(mActivity, 3);
                        finish();
                        break;
                    case 2:
                        MainActivity.start(mActivity, 1);
                        finish();
                        break;
                    case 4:
                        MainActivity.start(mActivity, 2, 0);
                        finish();
                        break;

                }
            }

        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first moves back through the WebView history and closes the screen only
        // when no history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
