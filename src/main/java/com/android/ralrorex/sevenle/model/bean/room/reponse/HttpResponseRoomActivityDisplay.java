/*
 * Reads the response data as a list of RoomActivityDisplay: text that does not start like JSON is
 * decrypted by AESEncoder with signature, then JsonUtil parses it and the list is kept in
 * dataBean.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.RoomActivityDisplay;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseRoomActivityDisplay extends BaseHttpResponse {

    private List<RoomActivityDisplay> dataBean;

    public List<RoomActivityDisplay> getData() {

        // With a zero signature or empty data nothing is parsed, and whatever dataBean last held
        // is returned.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        String content = data;
        if (!data.startsWith("{") && !data.startsWith("[")) {
            content = AESEncoder.decrypt(signature, data);
        }

        // The anonymous TypeToken subclass keeps the List element type that erasure would
        // otherwise drop.
        TypeToken typeToken = new TypeToken<List<RoomActivityDisplay>>() {
        };
        dataBean = JsonUtil.getBean(content, typeToken.getType());
        return dataBean;
    }
}
