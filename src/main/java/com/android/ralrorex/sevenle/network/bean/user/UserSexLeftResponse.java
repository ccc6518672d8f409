/*
 * Maps the inherited data string to a UserSexLeft object, parsing again on each getData call and
 * keeping it in dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.UserSexLeft;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class UserSexLeftResponse extends BaseHttpResponse {

    private UserSexLeft dataBean;

    public UserSexLeft getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;

        // Text not starting with "[" or "{" is passed with signature to AESEncoder.decrypt; text
        // with either prefix is parsed directly.
        if (!TextUtils.isEmpty(data)&& !data.startsWith("[") && !data.startsWith("{"))
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, UserSexLeft.class);
        return dataBean;
    }
}
