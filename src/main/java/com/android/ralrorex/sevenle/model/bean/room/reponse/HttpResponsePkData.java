/*
 * Decodes the response data into a single PkData, decrypting with the signature when the text is
 * not JSON.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.PkData;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponsePkData extends BaseHttpResponse {
    private PkData dataBean;

    public PkData getDataBean() {
        // On a zero signature or empty data, the last parsed value is returned, or null.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<PkData>() {
        }.getType();
        // Because data is not rewritten, encrypted text is decrypted again on each call.
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), type);
        return dataBean;
    }
}
