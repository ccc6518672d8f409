/*
 * Builds a TopicListWithPageBean from the response data, decrypting ciphertext first and parsing
 * text that already starts as a JSON object or array directly.
 */
package com.android.ralrorex.sevenle.network.bean.home;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.TopicListWithPageBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class TopicListResponse extends BaseHttpResponse {
    private TopicListWithPageBean dataBean;

    public TopicListWithPageBean getData() {
        // With a zero signature or empty data nothing is parsed and the stored bean, null at
        // first, comes back.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            dataBean = (TopicListWithPageBean) JsonUtil.getBean(temp, TopicListWithPageBean.class);
        }
        return dataBean;
    }
}
