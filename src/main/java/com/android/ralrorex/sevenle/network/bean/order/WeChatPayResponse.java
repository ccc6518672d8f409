/*
 * Builds a WeChatPayBean from the inherited data string each time getData runs, keeping the latest
 * parse in dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.order;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.WeChatPayBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class WeChatPayResponse extends BaseHttpResponse {
    private WeChatPayBean dataBean;

    public WeChatPayBean getData() {
        // With signature 0 or empty data nothing is parsed, and the earlier bean is returned; it
        // stays null until a parse has run.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = "";
        if (data.startsWith("{") || data.startsWith("["))
            des = data;
        else
            des = AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(des, WeChatPayBean.class);
        return dataBean;
    }
}
