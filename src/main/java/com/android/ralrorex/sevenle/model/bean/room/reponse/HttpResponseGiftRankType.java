/*
 * Turns the response data into a list of GiftRankType entries. A TypeToken carries the element
 * type that a plain Class cannot express.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.GiftRankType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseGiftRankType extends BaseHttpResponse {

    private List<GiftRankType> dataBean;

    public List<GiftRankType> getDataBean() {
        // A zero signature or empty data returns the earlier result unchanged, which is null
        // before the first parse.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<GiftRankType>>() {
        }.getType();
        // Non-JSON text is decrypted with the signature on every call, because data is left
        // holding the original string.
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), type);
        return dataBean;
    }
}
