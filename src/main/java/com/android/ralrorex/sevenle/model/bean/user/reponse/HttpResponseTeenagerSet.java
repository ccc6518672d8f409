/*
 * Reads a response's data text into a TeenagerSet, decoding it first when it does not begin with {
 * or [.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.TeenagerSet;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseTeenagerSet extends BaseHttpResponse {
    private TeenagerSet dataBean;

    public TeenagerSet getData() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json=AESEncoder.decrypt(signature,data);
            }
            // TeenagerSet is not generic, so its Class is enough as the parse target and no
            // TypeToken is needed.
            dataBean= JsonUtil.getBean(json, TeenagerSet.class);
        }
        return dataBean;
    }
}
