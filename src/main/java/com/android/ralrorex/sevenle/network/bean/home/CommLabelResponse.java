/*
 * Converts the data string into a LabelBean, first passing it and the signature to
 * AESEncoder.decrypt when it does not start with "{" or "[".
 */
package com.android.ralrorex.sevenle.network.bean.home;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class CommLabelResponse extends BaseHttpResponse {
    private LabelBean dataBean;

    public LabelBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            // Parsing happens again on every call, replacing the previously stored bean.
            dataBean = (LabelBean) JsonUtil.getBean(temp, LabelBean.class);
        }
        return dataBean;
    }
}
