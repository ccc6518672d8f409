/*
 * Adapts OkHttp callbacks to hooks that report failures with a numeric code. A 200 reply's code
 * and msg fields decide the outcome: 0 succeeds with the raw body, 1010 notifies the shared
 * login-invalid listener, and anything else fails with that code. NETWORKCODE and IOEXCEPCODE mark
 * failures that never produced a server code.
 */
package com.module.tools.network;

import androidx.annotation.NonNull;

import com.module.tools.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class UploadCallback implements Callback {

    public final int NETWORKCODE=10000;
    public final int IOEXCEPCODE=10001;

    public abstract void onSuccess(String response);

    public abstract void onFailure(int errorCode, String errorMessage);


    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        onFailure(IOEXCEPCODE, e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.code() == 200 && response.body() != null) {
            final String responseStr = response.body().string();
            JSONObject jsonObject;
            // Kept when the body is not JSON or lacks an integer code, so such replies fall
            // through to onFailure with -10001.
            int code = -10001;
            String message = "";
            try {
                jsonObject = new JSONObject(responseStr);
                code = jsonObject.getInt("code");
                message = jsonObject.getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(code == 0) {
                Logger.d("onResponse===>" + responseStr);
                onSuccess(responseStr);
            }else if(code == 1010){
                // 无效登录凭证
                if(HttpUtil.callback != null){
                    // No failure callback follows a 1010 reply.
                    HttpUtil.callback.loginInvalid();
                }
            }else{
                onFailure(code, message);
                Logger.d("onResponse===>" + code+","+message);
            }
        } else {
            Logger.d("onResponse===>"+response.code());
            if (!NetWorkUtil.isNetworkAvailable()) {
                onFailure(NETWORKCODE,"网络连接失败");
            } else {
                // When the network is up, the HTTP status itself, such as 500, becomes the error
                // code.
                onFailure(response.code(),"网络异常,稍后再试");
            }
        }
    }
}
