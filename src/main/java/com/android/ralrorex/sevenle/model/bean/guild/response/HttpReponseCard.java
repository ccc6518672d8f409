/*
 * Converts the inherited response text into a list of Bank entries. Text beginning with "{" or "["
 * is parsed directly; any other text is first passed to AESEncoder.decrypt with signature.
 */
package com.android.ralrorex.sevenle.model.bean.guild.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.guild.Bank;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpReponseCard extends BaseHttpResponse {
    public List<Bank> dataBean;

    public List<Bank> getDataBean() {
        // A zero signature or an empty data string skips parsing and returns the dataBean already
        // held.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json;
            if (!data.startsWith("{") && !data.startsWith("[")) {
                json = AESEncoder.decrypt(signature, data);
            } else {
                json = data;
            }
            // Without this TypeToken subclass, the Bank element type would be erased from the
            // List.
            Type t = new TypeToken<List<Bank>>(){}.getType();
            dataBean = (List<Bank>) JsonUtil.getBean(json, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }

}
