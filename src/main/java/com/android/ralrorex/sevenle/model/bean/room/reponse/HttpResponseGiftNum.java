/*
 * Decodes the response data into a list of GiftNum, using a TypeToken for the generic list type.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.GiftNum;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseGiftNum extends BaseHttpResponse {

    private List<GiftNum> dataBean;

    public List<GiftNum> getDataBean() {
        // When the signature is zero or data is empty, the cached list is returned, which is null
        // if nothing has been parsed yet.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<GiftNum>>() {
        }.getType();
        // Text starting with { or [ is parsed as it is. Anything else is decrypted with the
        // signature first, and the decrypted text is not kept.
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), type);
        return dataBean;
    }
}
