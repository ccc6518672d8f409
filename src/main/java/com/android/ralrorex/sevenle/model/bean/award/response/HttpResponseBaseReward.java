/*
 * Holds the server response for mileage rewards; its data decodes to a paged HttpResponseReward
 * rather than a plain list.
 */
package com.android.ralrorex.sevenle.model.bean.award.response;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 里程奖励 列表 返回
 */

public class HttpResponseBaseReward extends BaseHttpResponse {

    public HttpResponseReward dataBean;

    public HttpResponseReward getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Non-JSON text, meaning text that starts with neither { nor [, is decrypted with
            // signature before Gson parsing.
            String de = (!data.startsWith("{") && !data.startsWith("[")) ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(de, new TypeToken<HttpResponseReward>() {
            }.getType());
        }
        return dataBean;
    }
}
