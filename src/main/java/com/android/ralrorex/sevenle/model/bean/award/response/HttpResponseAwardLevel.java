/*
 * Holds the server response for the user's reward level and parses its data into an AwardLevel
 * object when getDataBean is called.
 */
package com.android.ralrorex.sevenle.model.bean.award.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.award.AwardLevel;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 奖励 等级信息 返回
 */

public class HttpResponseAwardLevel  extends BaseHttpResponse {

    public AwardLevel dataBean;


    public AwardLevel getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text beginning with { or [ is parsed as-is; other text is first decrypted by
            // AESEncoder with signature.
            String de = (!data.startsWith("{") && !data.startsWith("[")) ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(de, new TypeToken<AwardLevel>() {
            }.getType());
        }
        return dataBean;
    }
}
