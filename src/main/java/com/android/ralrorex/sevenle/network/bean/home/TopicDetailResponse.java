/*
 * Turns the data string into a TopicDetailBean, decrypting it with AESEncoder and the signature
 * unless it already starts with "{" or "[".
 */
package com.android.ralrorex.sevenle.network.bean.home;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.TopicDetailBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class TopicDetailResponse extends BaseHttpResponse {
    private TopicDetailBean dataBean;

    public TopicDetailBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            // Runs on every getData call that passes the checks, so repeated calls re-parse and
            // replace dataBean.
            dataBean = (TopicDetailBean) JsonUtil.getBean(temp, TopicDetailBean.class);
        }
        return dataBean;
    }
}
