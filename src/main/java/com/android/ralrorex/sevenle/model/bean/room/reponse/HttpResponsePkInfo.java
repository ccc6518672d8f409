/*
 * Parses the response data into a SocketPkInfo, decrypting non-JSON text with the signature before
 * parsing.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.socket.SocketPkInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponsePkInfo extends BaseHttpResponse {
    private SocketPkInfo dataBean;

    public SocketPkInfo getData() {
        // A zero signature or empty data returns the cached bean, which remains null until a parse
        // has happened.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<SocketPkInfo>() {
        }.getType();
        // The decrypted text replaces data, so repeat calls see JSON and go straight to the
        // parser.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }

}
