/*
 * Parses the response data into a FirstBill, first decrypting with the signature any text that is
 * not JSON.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.FirstBill;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseFirstBill extends BaseHttpResponse {

    private FirstBill dataBean;

    public FirstBill getData() {
        // Returns early on a zero signature or empty data, giving back the cached bean, which
        // stays null until a parse has run.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<FirstBill>() {
        }.getType();
        // Overwrites data with the plain text, so later calls skip decryption and parse it
        // directly.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
