/*
 * Response wrapper that yields a list of ChatEnjoyBean. It hands data straight to JsonUtil when it
 * already looks like JSON, and otherwise first passes it through AESEncoder.decrypt along with the
 * signature.
 */
package com.android.ralrorex.sevenle.model.bean.message.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.ChatEnjoyBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpReponseChatEnjoy extends BaseHttpResponse {

    private List<ChatEnjoyBean> dataBean;

    public List<ChatEnjoyBean> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // A leading "{" or "[" is taken as plain JSON, so data such as "[{...}]" is parsed
            // directly. Any other text goes to AESEncoder.decrypt before parsing.
            String tempStr = data.startsWith("{") || data.startsWith("[") ? data :
                    AESEncoder.decrypt(signature, data);
            // The TypeToken supplies the full List<ChatEnjoyBean> type, so JsonUtil can build
            // typed elements.
            Type t = new TypeToken<List<ChatEnjoyBean>>() {
            }.getType();
            dataBean = JsonUtil.getBean(tempStr, t);
        }
        return dataBean;
    }

}
