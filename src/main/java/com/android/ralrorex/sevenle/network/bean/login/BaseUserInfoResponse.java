/*
 * Converts the response data into a UserBaseInfoBean, decrypting it first when it is not already
 * text starting with "{" or "[".
 */
package com.android.ralrorex.sevenle.network.bean.login;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class BaseUserInfoResponse extends BaseHttpResponse {
    private UserBaseInfoBean dataBean;

    public UserBaseInfoBean getData() {
        // A zero signature or empty data skips parsing and returns whatever dataBean already
        // holds, null before the first parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            dataBean = (UserBaseInfoBean) JsonUtil.getBean(temp, UserBaseInfoBean.class);
        }
        return dataBean;
    }
}
