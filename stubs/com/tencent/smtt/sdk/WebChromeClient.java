// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk.WebChromeClient): loading progress, as in
// android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
