/*
 * Unwraps a response carrying one CertifyInfo. data is used directly when it starts with '{' or
 * '[', otherwise it is decrypted with signature.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.CertifyInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseCertifyInfo extends BaseHttpResponse {
    public CertifyInfo dataBean;

    public CertifyInfo getDataBean() {
        // Skips parsing when signature is 0 or data is empty and returns the previous dataBean,
        // null by default.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<CertifyInfo>() {
            }.getType());
        }
        return dataBean;
    }
}
