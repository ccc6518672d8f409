/*
 * Hosts a web page in a popup 70% of the screen height. The constructor binds the views, then
 * initWebSettings registers the AndroidJs bridge, configures the WebView, sets token and user-id
 * cookies for the start URL, loads it with a Referer header and installs a client that routes
 * later navigations. Custom app schemes leave the WebView as intents, and every other URL loads in
 * place with the same Referer. The last order-page URL is remembered so reloadUrl can load it
 * again. dismiss tears down cache, history, form data, image memory cache and cookies, so every
 * popup instance starts with fresh cookies from initCookies.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.BrowserShareDialog;
import com.android.ralrorex.sevenle.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class RoomTreasurePopup extends BasePopupWindow implements View.OnClickListener{

    public WebView mWebView;
    private String urlLoad;
    CookieManager cookieManager;
    /**
     * Holds a URL only when the most recent navigation matched the order-page prefix; each
     * navigation first resets it to null.
     */
    String lastLoadUrl;

    private RelativeLayout rl_content;
    private ImageView iv_blank;


    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.popup_room_treasure);
    }

    public RoomTreasurePopup(Context context, String url) {

        super(context);

        urlLoad = url;
        mWebView = findViewById(R.id.web);
        rl_content = findViewById(R.id.rl_content);
        iv_blank = findViewById(R.id.iv_blank);
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_blank.setOnClickListener(this);

        // For a 1920-px-tall screen, the content height becomes (int) (1920 * 0.7) = 1344.
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.7f);
        rl_content.setLayoutParams(layoutParams);

        initWebSettings();
    }


    private void initWebSettings() {
        // The bridge is registered before the first loadUrl, so the page can call AndroidJs from
        // its initial scripts.
        addCallback();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Cookies are written before loading so that the first request for urlLoad already carries
        // them.
        initCookies(urlLoad);

        Map<String, String> map = new HashMap<>();
        // The Referer is always the start URL, here and on every later in-app load, not the page
        // that was navigated from.
        map.put("Referer", urlLoad);
        mWebView.loadUrl(urlLoad, map);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Clearing first ensures reloadUrl targets an order page only if it was the latest
                // navigation.
                lastLoadUrl = null;

                if (url == null) {
                    return false;
                }
                Logger.d("shouldOverrideUrlLoading==>" + url);
                try {
                    // A hybrid-scheme URL is handed to the system as an ACTION_VIEW intent and the
                    // popup closes; the payment schemes below are handed off the same way, but the
                    // popup stays open.
                    if (url.startsWith("qile://hybrid")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(intent);
                        dismiss();
                        return true;
                    }else if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(intent);
                        return true;
                    }else {
                        // Any other URL is loaded manually with the Referer header, and true is
                        // returned because the load was already started here.
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", urlLoad);
                        mWebView.loadUrl(url, extraHeaders);

                        // Matching order pages are recorded for reloadUrl.
                        if (url.startsWith("https://game.app.example/wabao/?orderNo=")) {
                            lastLoadUrl = url;
                        }
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }




            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }
        });

    }



    /**
     * Token and user-id cookies are set only when UserCache.userInfo is non-null; their values
     * come from the login_token and user_id preferences. Before Lollipop, the cookie store must be
     * synced explicitly.
     */
    public void initCookies(String url) {
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (null != UserCache.userInfo) {
            String login_token = SharedPreferenceUtil.getString("login_token");
            String user_id = SharedPreferenceUtil.getString("user_id");
            cookieManager.setCookie(url, "token=" + login_token);
            cookieManager.setCookie(url, "userId=" + user_id);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getContext()).sync();
        }
    }

    public void addCallback() {
        // Page script reaches the bridge as window.AndroidJs; only methods marked
        // @JavascriptInterface are callable.
        mWebView.addJavascriptInterface(new JavaScriptCallback(), "AndroidJs");
    }


    private void showShareDialog(String url, String title, String details, String imageUrl) {
        BrowserShareDialog dialog = new BrowserShareDialog(getContext(), url, title, details, imageUrl);
        new XPopup.Builder(getContext()).moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(dialog)
                .show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_blank) {
            dismiss();
        }
    }

    /**
     * Does nothing until an order-page URL has been recorded; otherwise it reloads that URL with
     * the start URL as Referer.
     */
    public void reloadUrl() {
        if (TextUtils.isEmpty(lastLoadUrl)) return;
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", urlLoad);
        mWebView.loadUrl(lastLoadUrl, extraHeaders);
    }

    public class JavaScriptCallback {
        @JavascriptInterface
        public void attemptShare(String title, String details, String imageUrl, String url) {
            showShareDialog(url, title, details, imageUrl);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After the window closes, WebView state and the image memory cache are cleared. Cookie
        // removal applies to the whole WebView cookie store, not just this page.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();

        GlideUtils.clearMemoryCache(getContext());

        if (cookieManager != null) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            Logger.d("清除cookie");
        }
    }
}
