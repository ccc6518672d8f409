/*
 * Reads seat data as a list of MicStatus, decrypting it with AESEncoder when it does not already
 * start like JSON, and keeps the list in dataBean.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseRoomSeat extends BaseHttpResponse {

    private List<MicStatus> dataBean;

    public List<MicStatus> getDataBean() {

        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        TypeToken typeToken = new TypeToken<List<MicStatus>>() {
        };
        if (!data.startsWith("{") && !data.startsWith("[")) {
            // The decrypted text overwrites data, so later calls work on that text rather than on
            // the payload as received.
            data =  AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, typeToken.getType());
        return dataBean;
    }
}
