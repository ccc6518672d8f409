/*
 * Reads red package data into a RoomRobRedPackageBean.DataBean, decrypting text that does not
 * start with a brace or bracket, and lets the bean be set directly.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseRoomRedPackage extends BaseHttpResponse {

    private RoomRobRedPackageBean.DataBean dataBean;

    public void setDataBean(RoomRobRedPackageBean.DataBean bean) {
        dataBean = bean;
    }

    public RoomRobRedPackageBean.DataBean getDataBean() {

        // A zero signature or empty data returns the stored bean without parsing.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        TypeToken typeToken = new TypeToken<RoomRobRedPackageBean.DataBean>() {
        };
        if (!data.startsWith("{") && !data.startsWith("[")) {
            // Only the parsed bean is stored and data keeps the received text, so every later call
            // decrypts it again.
            dataBean = JsonUtil.getBean(AESEncoder.decrypt(signature, data), typeToken.getType());
        } else {
            dataBean = JsonUtil.getBean(data, typeToken.getType());
        }
        return dataBean;
    }
}
