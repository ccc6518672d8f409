/*
 * Turns OkHttp's two callbacks into onSuccess or onFailure(code, message). A 200 answer's body is
 * parsed for its result code. A code of 0 passes the raw body on, 1010 shows the message and calls
 * the login-invalid hook, and any other code fails with the server's message. Transport errors and
 * other HTTP statuses fail with a local message.
 */
package com.module.tools.network;

import androidx.annotation.NonNull;

import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Like BaseCallback, but a failure carries the server's result code and its plain message. Both
 * callbacks run on OkHttp's thread.
 */
public abstract class BaseStringCallback implements Callback {

    /** Code of a failure before any answer came back (no network, timeout, refused). */
    public static final int NETWORKCODE = 10000;

    public abstract void onSuccess(String response);

    public abstract void onFailure(int code, String errorMessage);

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        onFailure(NETWORKCODE, e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            // string() reads the body once; the same text is then parsed and handed to onSuccess.
            final String responseStr = response.body().string();
            BaseHttpResponse baseHttpResponse = JsonUtil.getBean(responseStr, BaseHttpResponse.class);
            if (baseHttpResponse.code == 0) {
                onSuccess(responseStr);
            } else if (baseHttpResponse.code == 1010) {
                // 无效登录凭证
                ToastUtil.show(baseHttpResponse.msg);
                // This branch calls neither onSuccess nor onFailure, so a caller waiting on either
                // hears nothing.
                if (HttpUtil.callback != null) {
                    HttpUtil.callback.loginInvalid();
                }
            } else {
                onFailure(baseHttpResponse.code, baseHttpResponse.msg);
                Logger.d("onResponse===>" + baseHttpResponse.msg + "," + baseHttpResponse.code);
            }
        } else {
            Logger.d("onResponse===>" + response.code());
            String language = SharedPreferenceUtil.getString("key_language");
            // The text is Chinese when the stored language contains zh, else English. Offline
            // gives code 10000; otherwise the code is the HTTP status, e.g. 500.
            if (!NetWorkUtil.isNetworkAvailable()) {
                onFailure(NETWORKCODE, language.contains("zh") ? "网络连接失败" : "Network connection failed");
            } else {
                onFailure(response.code(), language.contains("zh") ? "网络异常,稍后再试" : "The network is abnormal. Please try again later");
            }
        }
    }
}
