// Stand-in for the Tingyun agent (com.networkbench.agent.impl.instrumentation.NBSWebViewClient): a plain
// android.webkit.WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
