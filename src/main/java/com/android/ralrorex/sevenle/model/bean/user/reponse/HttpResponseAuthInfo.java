/*
 * Unwraps a response whose inherited data field holds one AuthInfo, sent either as plain JSON or
 * as a cipher string that AESEncoder decrypts with the inherited signature.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.AuthInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseAuthInfo extends BaseHttpResponse {
    public AuthInfo dataBean;

    public AuthInfo getDataBean() {
        // Parses only when signature is nonzero and data is non-empty. Otherwise it returns
        // whatever dataBean already holds, which is null unless it was set earlier.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<AuthInfo>() {
            }.getType());
        }
        return dataBean;
    }
}
