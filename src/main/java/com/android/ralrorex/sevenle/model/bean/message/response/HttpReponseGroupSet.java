/*
 * Response wrapper that builds one ChatGroupSet from data, accepting either raw JSON or text that
 * must first pass AESEncoder.decrypt.
 */
package com.android.ralrorex.sevenle.model.bean.message.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.message.ChatGroupSet;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpReponseGroupSet extends BaseHttpResponse {

    private ChatGroupSet mChatGroupSet;

    public ChatGroupSet getDataBean() {
        // When the guard fails, mChatGroupSet keeps whatever the last successful call stored, or
        // null.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // A string starting with "{" or "[" is parsed as it is. Anything else is decrypted
            // with the signature first.
            String tempStr = data.startsWith("{") || data.startsWith("[") ? data :
                AESEncoder.decrypt(signature, data);
            Type t = new TypeToken<ChatGroupSet>() {
            }.getType();
            mChatGroupSet = JsonUtil.getBean(tempStr, t);
        }
        return mChatGroupSet;
    }

}
