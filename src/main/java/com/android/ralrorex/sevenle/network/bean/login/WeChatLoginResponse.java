/*
 * Decodes the data field into a WeChatLoginBean, decrypting it with AESEncoder unless it already
 * looks like a JSON object or array.
 */
package com.android.ralrorex.sevenle.network.bean.login;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.WeChatLoginBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class WeChatLoginResponse extends BaseHttpResponse {
    private WeChatLoginBean dataBean;

    public WeChatLoginBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            // For example, data "[...]" is parsed as is, whereas any other leading character sends
            // it to decrypt first.
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            dataBean = (WeChatLoginBean) JsonUtil.getBean(temp, WeChatLoginBean.class);
        }
        return dataBean;
    }
}
