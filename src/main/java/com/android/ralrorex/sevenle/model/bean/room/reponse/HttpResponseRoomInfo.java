/*
 * Reads room info data into a RoomInfoBean, decrypting text that does not start like JSON, and
 * also lets callers store a bean through setData.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 功能描述：房间信息
 *
 */
public class HttpResponseRoomInfo extends BaseHttpResponse {

    private RoomInfoBean dataBean;

    public RoomInfoBean getData() {

        // A bean stored by setData survives only in this branch; otherwise each call reparses data
        // and replaces it.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        String content = data;
        if (!data.startsWith("{") && !data.startsWith("[")) {
            content = AESEncoder.decrypt(signature, data);
        }

        dataBean = JsonUtil.getBean(content, RoomInfoBean.class);
        return dataBean;
    }

    public void setData(RoomInfoBean room) {
        dataBean = room;
    }
}
