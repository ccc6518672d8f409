/*
 * Yields a BindListBean from the data string; each getData call parses afresh and stores the
 * object in dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class BindListResponse extends BaseHttpResponse {
    private BindListBean dataBean;

    public BindListBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;

        // Text already opening with "[" or "{" goes straight to JsonUtil; other text passes
        // through AESEncoder.decrypt with signature.
        if (!data.startsWith("[") && !data.startsWith("{"))
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, BindListBean.class);
        return dataBean;
    }
}
