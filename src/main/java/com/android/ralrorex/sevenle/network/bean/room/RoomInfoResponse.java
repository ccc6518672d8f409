/*
 * Carries code, msg, signature and data as its own fields and turns data into a RoomInfoBean
 * through getData.
 */
package com.android.ralrorex.sevenle.network.bean.room;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class RoomInfoResponse {
    public int code;
    public String msg;
    public long signature;
    public String data;
    private RoomInfoBean dataBean;

    public RoomInfoBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Unlike the other responses that check for "{" or "[", data here always goes through
        // AESEncoder.decrypt once the guard passes, with no plain-JSON branch.
        String des = AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(des, RoomInfoBean.class);
        return dataBean;
    }
}
