/*
 * Unwraps a response listing DynamicPayType options. The payload is parsed into a List through a
 * TypeToken, so the generic element type survives erasure.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.DynamicPayType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseDynamicPayType extends BaseHttpResponse {
    public List<DynamicPayType> dataBean;

    public List<DynamicPayType> getDataBean() {
        // Signature 0 or empty data leaves dataBean untouched.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Plain JSON such as "[{...}]" is used as is; any other text is decrypted with
            // signature first.
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<List<DynamicPayType>>() {
            }.getType());
        }
        return dataBean;
    }
}
