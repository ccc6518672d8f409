/*
 * Reads a response's data text into a UserBaseInfoBean, kept in the private dataBean field and
 * reached only through getDataBean.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseUserBase extends BaseHttpResponse {
    private UserBaseInfoBean dataBean;

    public UserBaseInfoBean getDataBean() {
        // Both checks must hold before parsing. A zero signature or empty data returns whatever
        // dataBean held before.
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                json=AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(json, UserBaseInfoBean.class);
        }
        return dataBean;
    }
}
