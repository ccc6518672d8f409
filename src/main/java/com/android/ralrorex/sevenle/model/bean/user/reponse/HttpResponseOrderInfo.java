/*
 * Unwraps a response whose data is a JSON array of OrderInfo, decrypting with signature unless it
 * already starts as JSON.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.OrderInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseOrderInfo  extends BaseHttpResponse {
    public List<OrderInfo> dataBean;

    public List<OrderInfo> getDataBean() {
        // Only a nonzero signature with non-empty data triggers parsing; otherwise the stored
        // list, null by default, is returned.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt =data.startsWith("{") || data.startsWith("[")?data:  AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<List<OrderInfo>>() {
            }.getType());
        }
        return dataBean;
    }
}
