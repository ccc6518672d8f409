// Stand-in for the Tingyun agent (com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument): sets the
// client on the web view, with no monitoring.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {
    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
