/*
 * Parses the data string into a StrangerBean on every getData call and keeps the latest one in
 * dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class StrangerResponse extends BaseHttpResponse {
    private StrangerBean dataBean;

    public StrangerBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;


        // Text starting with "{" or "[" is parsed directly; other text goes through
        // AESEncoder.decrypt first.
        if (!data.startsWith("{") && !data.startsWith("["))
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, StrangerBean.class);

        return dataBean;
    }
}
