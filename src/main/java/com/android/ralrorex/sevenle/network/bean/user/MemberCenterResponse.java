/*
 * Holds code, msg, signature and data directly and exposes data as a MemberCenterBean through
 * getData.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.MemberCenterBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class MemberCenterResponse {
    public int code;
    public String msg;
    public long signature;
    public String data;
    private MemberCenterBean dataBean;

    public MemberCenterBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Once the guard passes, data is handed to AESEncoder.decrypt unconditionally, so plain
        // JSON text gets no special case here.
        String des = AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(des, MemberCenterBean.class);
        return dataBean;
    }
}
