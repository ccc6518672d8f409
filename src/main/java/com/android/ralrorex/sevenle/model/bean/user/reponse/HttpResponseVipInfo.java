/*
 * Reads a response's data text into a VipInfo, decoding it first when it is not plain JSON, and
 * keeps the result in dataBean.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.VipInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseVipInfo extends BaseHttpResponse {
    public VipInfo dataBean;

    public VipInfo getDataBean() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json=AESEncoder.decrypt(signature,data);
            }
            // The type is built from a TypeToken subclass, so JsonUtil.getBean receives a Type
            // target rather than a Class.
            Type type = new TypeToken<VipInfo>() {
            }.getType();
            dataBean= JsonUtil.getBean(json, type);
        }

        return dataBean;
    }
}
