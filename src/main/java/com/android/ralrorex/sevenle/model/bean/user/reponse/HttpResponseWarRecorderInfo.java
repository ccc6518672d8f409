/*
 * Reads the data text of a war record response into a HttpResponseWarRecorder page, whose list
 * holds WarRecorderInfo entries.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseWarRecorderInfo extends BaseHttpResponse {
    public HttpResponseWarRecorder dataBean;

    public HttpResponseWarRecorder getDataBean() {
        // Nothing is parsed for a zero signature or empty data, and the method then returns
        // dataBean as it already stands.
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(json,new TypeToken<HttpResponseWarRecorder>(){}.getType());
        }
        return dataBean;
    }
}
