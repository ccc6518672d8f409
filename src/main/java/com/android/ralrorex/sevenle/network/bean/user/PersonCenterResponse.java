/*
 * Produces a PersonCenterBean from the inherited data string; getData parses on each call and
 * records the result in dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class PersonCenterResponse extends BaseHttpResponse {
    private PersonCenterBean dataBean;

    public PersonCenterBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;
        // Strings beginning with "{" or "[" skip AESEncoder.decrypt and are parsed by JsonUtil as
        // they are.
        if (!data.startsWith("{") && !data.startsWith("["))
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, PersonCenterBean.class);
        return dataBean;
    }
}
