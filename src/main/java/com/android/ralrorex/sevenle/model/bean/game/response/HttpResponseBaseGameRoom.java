/*
 * Turns the inherited data and signature of a response into an HttpResponseGameRoom page. Text
 * that does not begin with a brace or bracket first goes through AESEncoder.decrypt, keyed by
 * signature.
 */
package com.android.ralrorex.sevenle.model.bean.game.response;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseBaseGameRoom extends BaseHttpResponse {
    public HttpResponseGameRoom dataBean;

    public HttpResponseGameRoom getDataBean() {
        // Parsing runs only when signature is nonzero and data is not empty. Otherwise whatever
        // dataBean already holds is returned unchanged.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json;
            // "[...]" or "{...}" skips decryption, but " {...}" with a leading space is decrypted.
            if (!data.startsWith("{") && !data.startsWith("[")) {
                json = AESEncoder.decrypt(signature, data);
            } else {
                json = data;
            }
            // The anonymous subclass keeps the full target type for JsonUtil.
            Type t = new TypeToken<HttpResponseGameRoom>(){}.getType();
            dataBean = (HttpResponseGameRoom) JsonUtil.getBean(json, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }

}
