/*
 * Decodes the response data into a list of RoomAction entries, decrypting with the signature when
 * the text is not JSON.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseRoomAction2 extends BaseHttpResponse {

    private List<RoomAction> dataBean;

    public List<RoomAction> getDataBean() {
        // A zero signature or empty data returns the cached list, which is null until the first
        // parse.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<RoomAction>>() {
        }.getType();
        // The decrypted text is written back into data, so the next call parses it directly
        // without decrypting again.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
