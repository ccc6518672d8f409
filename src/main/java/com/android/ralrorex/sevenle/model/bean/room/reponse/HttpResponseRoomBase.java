/*
 * Reads the room-entry response data as a RoomBase, decrypting it with AESEncoder first when it
 * does not begin with a brace or bracket.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.RoomBase;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 功能描述：进入房间基础信息
 *
 */
public class HttpResponseRoomBase extends BaseHttpResponse {

    private RoomBase dataBean;

    public RoomBase getDataBean() {

        // A zero signature or empty data returns the last parsed RoomBase and leaves data
        // untouched.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        String content = data;
        if (!data.startsWith("{") && !data.startsWith("[")) {
            content = AESEncoder.decrypt(signature, data);
        }

        dataBean = JsonUtil.getBean(content, RoomBase.class);
        return dataBean;
    }
}
