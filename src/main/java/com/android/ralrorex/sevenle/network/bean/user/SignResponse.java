/*
 * Turns the inherited data string into a SignBean each time getData is called, saving it in
 * dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.SignBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class SignResponse extends BaseHttpResponse {
    private SignBean dataBean;

    public SignBean getData() {
        // Zero signature or empty data returns the saved bean, null if no earlier parse happened.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;


        if (!data.startsWith("{") && !data.startsWith("["))
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, SignBean.class);
        return dataBean;
    }
}
