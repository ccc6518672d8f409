/*
 * Produces a DynamicDetailBean from the response's data field, decrypting ciphertext payloads and
 * parsing plain JSON payloads directly.
 */
package com.android.ralrorex.sevenle.network.bean.home;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class DynamicDetailResponse extends BaseHttpResponse {
    private DynamicDetailBean dataBean;

    public DynamicDetailBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            // For example, data of "{...}" skips decryption, while data starting with any other
            // character goes to AESEncoder.decrypt before parsing.
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            dataBean = (DynamicDetailBean) JsonUtil.getBean(temp, DynamicDetailBean.class);
        }
        return dataBean;
    }
}
