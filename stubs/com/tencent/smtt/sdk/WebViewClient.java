// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk.WebViewClient): page-loading events, as in
// android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** False: the web view loads the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
