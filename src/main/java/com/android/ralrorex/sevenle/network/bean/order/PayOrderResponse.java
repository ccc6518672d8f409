/*
 * Parses the response's data string into a MemberPayOrderBean on each getData call, storing the
 * result in dataBean and returning it.
 */
package com.android.ralrorex.sevenle.network.bean.order;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.MemberPayOrderBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class PayOrderResponse extends BaseHttpResponse {

    private MemberPayOrderBean dataBean;

    public MemberPayOrderBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data))
            return dataBean;
        String des = "";
        // Text starting with "{" or "[" is taken as plain JSON; anything else goes to
        // AESEncoder.decrypt with signature first.
        if (data.startsWith("{") || data.startsWith("["))
            des = data;
        else
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, MemberPayOrderBean.class);
        return dataBean;
    }
}
