/*
 * Turns a rank response's data text into a list of RankInfo. getDataBean reparses data on each
 * call, keeps the result in dataBean and returns it.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.RankInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 排行榜
 */
public class HttpResponseRank extends BaseHttpResponse {
    public List<RankInfo> dataBean;

    public List<RankInfo> getDataBean() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            // Text opening with { or [ is taken as plain JSON. Anything else first goes through
            // AESEncoder.decrypt together with signature.
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json= AESEncoder.decrypt(signature,data);
            }
            Type type = new TypeToken<List<RankInfo>>() {
            }.getType();
            dataBean=JsonUtil.getBean(json, type);
        }
        return dataBean;
    }
}
