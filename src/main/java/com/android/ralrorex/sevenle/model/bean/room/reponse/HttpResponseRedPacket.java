/*
 * Parses the response data into a RedPacketBean, decrypting with the signature first when the text
 * is not JSON.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.RedPacketBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseRedPacket extends BaseHttpResponse {
    private RedPacketBean dataBean;

    public RedPacketBean getData() {
        // Returns the cached bean when the signature is zero or data is empty. That bean is null
        // if nothing has been parsed yet.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<RedPacketBean>() {
        }.getType();
        // Writing the plain text back into data means later calls parse it directly, without
        // decrypting.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
