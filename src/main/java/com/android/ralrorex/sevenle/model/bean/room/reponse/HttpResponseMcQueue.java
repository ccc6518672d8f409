/*
 * Parses the response data into a list of McQueue entries, through a TypeToken, after decrypting
 * any text that is not JSON.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseMcQueue extends BaseHttpResponse {

    private List<McQueue> dataBean;

    public List<McQueue> getDataBean() {
        // A zero signature or empty data skips parsing and returns dataBean as it stands, which is
        // null before any parse.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<McQueue>>() {
        }.getType();
        // Text already in JSON is used directly. Other text is decrypted with the signature, and
        // data itself is left unchanged.
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), type);
        return dataBean;
    }
}
