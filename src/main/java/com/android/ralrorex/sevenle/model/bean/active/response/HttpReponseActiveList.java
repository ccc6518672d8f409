/*
 * Holds the server response for the activity list and turns its data string into Active objects
 * when asked.
 */
package com.android.ralrorex.sevenle.model.bean.active.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * 活动 列表
 */

public class HttpReponseActiveList extends BaseHttpResponse {

    public List<Active> dataBean;

    public List<Active> getDataBean() {
        // Skipped when signature is 0 or data is empty, which leaves dataBean as it was.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text starting with { or [ is taken as plain JSON; anything else is decrypted with
            // signature first.
            String de = (!data.startsWith("{") && !data.startsWith("[")) ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(de, new TypeToken<List<Active>>() {
            }.getType());
        }
        return dataBean;
    }
}
