/*
 * Decodes a single MoneyType from the inherited data. AESEncoder.decrypt runs, keyed by signature,
 * whenever the text starts with neither a brace nor a bracket.
 */
package com.android.ralrorex.sevenle.model.bean.guild.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.guild.MoneyType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpReponseMoneyType extends BaseHttpResponse {
    public MoneyType dataBean;

    public MoneyType getDataBean() {
        // Both conditions must hold for a parse; otherwise the cached dataBean comes back as it
        // is.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json;
            // Text that opens with "{" goes straight to JsonUtil.
            if (!data.startsWith("{") && !data.startsWith("[")) {
                json = AESEncoder.decrypt(signature, data);
            } else {
                json = data;
            }
            // The TypeToken subclass passes the MoneyType type to JsonUtil.
            Type t = new TypeToken<MoneyType>(){}.getType();
            dataBean = (MoneyType) JsonUtil.getBean(json, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }

}
