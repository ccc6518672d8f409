/*
 * Gives a SignInDetailBean built from the data string; getData repeats the parse on each call and
 * stores it in dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.SignInDetailBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class SignInfoDetailResponse extends BaseHttpResponse {

    private SignInDetailBean dataBean;

    public SignInDetailBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;


        // Only data not already opening with "{" or "[" is run through AESEncoder.decrypt before
        // parsing.
        if (!data.startsWith("{") && !data.startsWith("["))
            des = AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(des, SignInDetailBean.class);
        return dataBean;
    }
}
