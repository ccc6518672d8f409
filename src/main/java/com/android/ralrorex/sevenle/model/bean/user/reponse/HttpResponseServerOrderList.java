/*
 * Reads the data text of an order list response into a HttpResponseServerOrderPageList, whose list
 * holds PlayOrderInfo entries.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseServerOrderList extends BaseHttpResponse{
    public HttpResponseServerOrderPageList dataBean;

    public HttpResponseServerOrderPageList getDataBean() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            // For example, data beginning {"list":[]} is parsed as it is, while text with any
            // other leading character is decrypted first.
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json= AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(json,new TypeToken<HttpResponseServerOrderPageList>(){}.getType());
        }
        return dataBean;
    }
}
