/*
 * Decodes the response data into a list of GiftType categories, decrypting with the signature when
 * needed.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.GiftType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseGiftType extends BaseHttpResponse {

    private List<GiftType> dataBean;

    public List<GiftType> getDataBean() {
        // Returns the cached list on a zero signature or empty data. That list is null until a
        // successful parse has stored one.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<GiftType>>() {
        }.getType();
        // The decision to decrypt rests only on the first character being { or [. The decrypted
        // result goes straight to the parser.
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), type);
        return dataBean;
    }
}
