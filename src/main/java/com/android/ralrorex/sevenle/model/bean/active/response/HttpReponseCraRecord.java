/*
 * Holds a server response listing CrashRecord entries and parses its data string into that list on
 * each getDataBean call.
 */
package com.android.ralrorex.sevenle.model.bean.active.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.active.CrashRecord;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * 提现记录
 */

public class HttpReponseCraRecord extends BaseHttpResponse {

    public List<CrashRecord> dataBean;

    public List<CrashRecord> getDataBean() {
        // Parsing needs a nonzero signature and non-empty data; otherwise the earlier dataBean is
        // returned.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String de = (!data.startsWith("{") && !data.startsWith("[")) ? AESEncoder.decrypt(signature, data) : data;
            // Every qualifying call parses data again and overwrites dataBean with the result.
            dataBean = JsonUtil.getBean(de, new TypeToken<List<CrashRecord>>() {
            }.getType());
        }
        return dataBean;
    }
}
