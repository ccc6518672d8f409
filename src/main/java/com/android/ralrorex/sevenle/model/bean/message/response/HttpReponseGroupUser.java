/*
 * Response wrapper that yields a list of GroupUser from data, decrypting it through AESEncoder
 * first unless it already starts like JSON.
 */
package com.android.ralrorex.sevenle.model.bean.message.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpReponseGroupUser extends BaseHttpResponse {

    private List<GroupUser> dataBean;

    public List<GroupUser> getDataBean() {
        // Re-parses on each qualifying call, so repeated calls return new list objects rather than
        // the same one.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // The first character chooses the path: "{" or "[" means parse directly, anything else
            // goes through AESEncoder.decrypt.
            String tempStr = data.startsWith("{") || data.startsWith("[") ? data :
                AESEncoder.decrypt(signature, data);
            Type t = new TypeToken<List<GroupUser>>() {
            }.getType();
            dataBean = JsonUtil.getBean(tempStr, t);
        }
        return dataBean;
    }

}
