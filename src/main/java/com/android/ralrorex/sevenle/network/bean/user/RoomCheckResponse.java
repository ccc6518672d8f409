/*
 * Maps the inherited data string to a RoomCheckBean, re-parsing on every getData call and keeping
 * the newest bean in dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.RoomCheckBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class RoomCheckResponse extends BaseHttpResponse {
    private RoomCheckBean dataBean;

    public RoomCheckBean getData() {
        // Nothing is parsed when signature is 0 or data is empty; the stored bean is returned
        // instead.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;

        if (!data.startsWith("[") && !data.startsWith("{"))
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, RoomCheckBean.class);
        return dataBean;
    }
}
