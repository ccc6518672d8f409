/*
 * Holds the server response for the task screen and parses its data into an AwardTask on request.
 */
package com.android.ralrorex.sevenle.model.bean.award.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.award.AwardTask;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 任务 界面信息 返回
 */

public class HttpResponseAwardTask extends BaseHttpResponse {

    public AwardTask dataBean;


    public AwardTask getDataBean() {
        // Parsing needs a nonzero signature and non-empty data; otherwise the last dataBean is
        // returned.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Encrypted text is told apart from JSON by its first character.
            String de = (!data.startsWith("{") && !data.startsWith("[")) ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(de, new TypeToken<AwardTask>() {
            }.getType());
        }
        return dataBean;
    }
}
