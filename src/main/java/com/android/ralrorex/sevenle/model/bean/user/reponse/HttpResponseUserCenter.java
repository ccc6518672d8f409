/*
 * Reads a response's data text into a PersonCenterBean, decrypting with signature first when the
 * text is not plain JSON.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseUserCenter extends BaseHttpResponse {
    public PersonCenterBean dataBean;

    public PersonCenterBean getDataBean() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json=AESEncoder.decrypt(signature,data);
            }
            // Each qualifying call parses afresh and replaces dataBean, so every repeated call
            // pays for a decode and a parse.
            dataBean= JsonUtil.getBean(json, PersonCenterBean.class);
        }
        return dataBean;
    }
}
