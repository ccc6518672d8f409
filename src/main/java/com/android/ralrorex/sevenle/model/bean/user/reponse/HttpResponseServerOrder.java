/*
 * Reads a response's data text into one ServerOrder, decoding it first unless it already looks
 * like JSON.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.ServerOrder;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseServerOrder extends BaseHttpResponse {
    public ServerOrder dataBean;

    public ServerOrder getDataBean() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json= AESEncoder.decrypt(signature,data);
            }
            // The anonymous TypeToken subclass lets Gson capture ServerOrder as the target type.
            // The result overwrites dataBean on every pass that gets this far.
            dataBean= JsonUtil.getBean(json, new TypeToken<ServerOrder>(){}.getType());
        }
        return dataBean;
    }
}
