/*
 * Response wrapper whose payload parses into a VerifyCodeLoginBean, using the class rather than a
 * TypeToken.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class VerifyCodeResponse extends BaseHttpResponse {
    private VerifyCodeLoginBean dataBean;

    public VerifyCodeLoginBean getData() {
        // With a zero signature or an empty payload, returns the cached bean, which is null before
        // any parse. Otherwise it decrypts a non-JSON payload, parses the result and caches it.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String dataTmp;
            if (data.startsWith("{") || data.startsWith("[")) {
                dataTmp = data;
            } else {
                dataTmp = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(dataTmp, VerifyCodeLoginBean.class);
            return dataBean;
        }
        return dataBean;
    }
}
