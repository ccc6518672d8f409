/*
 * Reads room user info data as a RoomUserInfo, decrypting text that does not start with a brace or
 * bracket before JsonUtil parses it.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseRoomUserInfo extends BaseHttpResponse {

    private RoomUserInfo dataBean;

    public RoomUserInfo getDataBean() {

        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        Type type = new TypeToken<RoomUserInfo>() {
        }.getType();
        if (!data.startsWith("{") && !data.startsWith("[")) {
            // Decryption writes back into data, so a repeat call starts from the decrypted text
            // instead of the received one.
            data =  AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
