/*
 * Parses one Guild record out of the response data, decrypting first unless the text already
 * begins with "{" or "[". The result is kept in dataBean.
 */
package com.android.ralrorex.sevenle.model.bean.guild.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpReponseGuildInfo extends BaseHttpResponse {
    public Guild dataBean;

    public Guild getDataBean() {
        // If signature is 0 or data is empty, the existing dataBean is returned without any
        // parsing.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json;
            if (!data.startsWith("{") && !data.startsWith("[")) {
                json = AESEncoder.decrypt(signature, data);
            } else {
                json = data;
            }
            // An anonymous subclass hands the Guild type to JsonUtil.
            Type t = new TypeToken<Guild>(){}.getType();
            dataBean = (Guild) JsonUtil.getBean(json, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }

}
