/*
 * Reads the data text of a server list response into a HttpResponseServerPageList, whose list
 * holds AuthPlayInfo entries.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseServerList extends BaseHttpResponse {
    public HttpResponseServerPageList dataBean;

    public HttpResponseServerPageList getDataBean() {
        // With a zero signature or empty data nothing is parsed, and the existing dataBean comes
        // back unchanged, possibly null.
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json=AESEncoder.decrypt(signature,data);
            }
            dataBean= (HttpResponseServerPageList) JsonUtil.getBean(json, new TypeToken<HttpResponseServerPageList>() {}.getType());
        }

        return dataBean;
    }
}
