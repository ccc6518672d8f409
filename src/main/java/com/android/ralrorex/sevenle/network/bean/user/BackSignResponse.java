/*
 * Converts the inherited data string into a BackSignBean whenever getData is called and keeps that
 * result in dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.BackSignBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class BackSignResponse extends BaseHttpResponse {
    private BackSignBean dataBean;

    public BackSignBean getData() {
        // Zero signature or empty data skips parsing and hands back the stored bean, which is null
        // before any parse.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;

        if (!data.startsWith("{") && !data.startsWith("["))
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, BackSignBean.class);
        return dataBean;
    }
}
