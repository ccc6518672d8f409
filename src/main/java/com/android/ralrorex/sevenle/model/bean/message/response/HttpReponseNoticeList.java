/*
 * Response wrapper that produces a list of NoticeList from data, decrypting it through AESEncoder
 * unless it already starts like JSON.
 */
package com.android.ralrorex.sevenle.model.bean.message.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.message.NoticeList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpReponseNoticeList extends BaseHttpResponse {

    private List<NoticeList> dataBean;

    public List<NoticeList> getDataBean() {
        // Only a non-zero signature with non-empty data triggers parsing. Otherwise the previously
        // stored list, or null, is returned.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // For example, data "[...]" is parsed directly, while data starting with any other
            // character is first decrypted with the signature.
            String tempStr = data.startsWith("{") || data.startsWith("[") ? data :
                AESEncoder.decrypt(signature, data);
            Type t = new TypeToken<List<NoticeList>>() {}.getType();
            dataBean = JsonUtil.getBean(tempStr, t);
        }
        return dataBean;
    }

}
