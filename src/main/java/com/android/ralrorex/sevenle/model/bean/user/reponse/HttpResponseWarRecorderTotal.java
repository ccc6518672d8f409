/*
 * Reads a response's data text into a WarRecorderTotalInfo, decoding it first unless it begins
 * with { or [.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.WarRecorderTotalInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseWarRecorderTotal extends BaseHttpResponse {
    public WarRecorderTotalInfo dataBean;

    public WarRecorderTotalInfo getDataBean() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json=AESEncoder.decrypt(signature,data);
            }
            // The parsed WarRecorderTotalInfo replaces dataBean on every call where signature is
            // non-zero and data has text.
            dataBean= JsonUtil.getBean(json, new TypeToken<WarRecorderTotalInfo>(){}.getType());
        }
        return dataBean;
    }
}
