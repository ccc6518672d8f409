/*
 * Response wrapper that produces one NoticeData from data, parsing raw JSON directly or decrypting
 * other text first.
 */
package com.android.ralrorex.sevenle.model.bean.message.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.message.NoticeData;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpReponseNoticeData extends BaseHttpResponse {

    private NoticeData dataBean;

    public NoticeData getDataBean() {
        // A zero signature or empty data skips parsing and returns the earlier result, null before
        // any success.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text beginning with "{" or "[" bypasses AESEncoder.decrypt. All other text is
            // decrypted using the signature.
            String tempStr = data.startsWith("{") || data.startsWith("[") ? data :
                AESEncoder.decrypt(signature, data);
            Type t = new TypeToken<NoticeData>() {}.getType();
            dataBean = JsonUtil.getBean(tempStr, t);
        }
        return dataBean;
    }

}
