/*
 * Holds the server response for the user's reward summary and parses its data into one MyReward
 * object.
 */
package com.android.ralrorex.sevenle.model.bean.active.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.active.MyReward;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 *
 * 我的活动收益 返回
 *
 */
public class HttpReponseMyReward extends BaseHttpResponse {

    public MyReward dataBean;

    public MyReward getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Plain JSON is recognised by a leading { or [; any other text is decrypted by
            // AESEncoder using signature before parsing.
            String de = (!data.startsWith("{") && !data.startsWith("[")) ? AESEncoder.decrypt(signature, data) : data;
            dataBean = JsonUtil.getBean(de, new TypeToken<MyReward>() {
            }.getType());
        }
        return dataBean;
    }
}
