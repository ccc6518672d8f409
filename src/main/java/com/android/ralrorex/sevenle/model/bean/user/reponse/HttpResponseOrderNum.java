/*
 * Unwraps a response carrying one OrderNumInfo set of counters, decrypting data with signature
 * unless it already starts as JSON.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.OrderNumInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseOrderNum extends BaseHttpResponse {
    public OrderNumInfo dataBean;

    public OrderNumInfo getDataBean() {
        // When signature is 0 or data is empty, no parsing happens and the previous dataBean is
        // returned.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<OrderNumInfo>() {
            }.getType());
        }
        return dataBean;
    }
}
