/*
 * Builds a UserInfoModifyBean from the inherited data string; getData parses it anew on each call
 * and stores it in dataBean.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.UserInfoModifyBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class UserInfoModifyResponse extends BaseHttpResponse {

    private UserInfoModifyBean dataBean;

    public UserInfoModifyBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;

        // Data is known to be non-empty at this point, so only the prefix test decides whether
        // AESEncoder.decrypt runs before parsing.
        if (!TextUtils.isEmpty(data)&& !data.startsWith("[") && !data.startsWith("{"))
            des = AESEncoder.decrypt(signature, data);

        dataBean = JsonUtil.getBean(des, UserInfoModifyBean.class);
        return dataBean;
    }
}
