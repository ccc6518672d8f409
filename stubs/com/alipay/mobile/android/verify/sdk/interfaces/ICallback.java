// Stand-in for Alipay's identity-verify SDK (com.alipay.mobile.android.verify.sdk.interfaces.ICallback).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> resultMap);
}
