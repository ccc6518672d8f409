/*
 * Response wrapper that parses the inherited data string into a MemberCenterBean through JsonUtil.
 */
package com.android.ralrorex.sevenle.model.bean.member.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.MemberCenterBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseMember extends BaseHttpResponse {

    private MemberCenterBean dataBean;

    public MemberCenterBean getDataBean() {
        // Parsing happens on every call where signature is non-zero and data is non-empty.
        // Otherwise the cached dataBean is returned unchanged, and it is null before the first
        // successful pass.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type t = new TypeToken<MemberCenterBean>() {
            }.getType();
            dataBean = JsonUtil.getBean(data, t);
        }
        return dataBean;
    }
}
