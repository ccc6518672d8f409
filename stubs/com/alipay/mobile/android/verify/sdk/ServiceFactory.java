// Stand-in for Alipay's identity-verify SDK (com.alipay.mobile.android.verify.sdk.ServiceFactory), which no
// registry serves: verification never runs, and startService answers that the user did not finish it.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    /** Status the SDK reports when the user leaves verification unfinished. */
    private static final String STATUS_CANCELLED = "6001";

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /** The scene code the server is asked to certify with. */
    public String getBizCode(Context context) {
        return "FACE";
    }

    public void startService(Activity activity, JSONObject params, ICallback callback) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
    }
}
