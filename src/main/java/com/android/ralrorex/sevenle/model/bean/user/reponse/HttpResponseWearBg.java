/*
 * Turns a response's data text into a list of WearBg, decoding it first when it is not plain JSON,
 * and stores the list in dataBean.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.WearBg;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseWearBg extends BaseHttpResponse {
    public List<WearBg> dataBean;

    public List<WearBg> getDataBean() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json=AESEncoder.decrypt(signature,data);
            }
            // A TypeToken of List<WearBg> keeps the element type, which a plain List class would
            // lose to erasure, so entries parse as WearBg.
            Type type = new TypeToken<List<WearBg>>() {
            }.getType();
            dataBean= JsonUtil.getBean(json, type);
        }

        return dataBean;
    }
}
