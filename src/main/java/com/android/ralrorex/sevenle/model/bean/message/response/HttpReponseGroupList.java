/*
 * Response wrapper that yields a list of GroupList, parsing data directly when it looks like JSON
 * and otherwise after AESEncoder.decrypt.
 */
package com.android.ralrorex.sevenle.model.bean.message.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.message.GroupList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpReponseGroupList extends BaseHttpResponse {

    private List<GroupList> dataBean;

    public List<GroupList> getDataBean() {
        // With a zero signature or empty data, nothing is parsed and the previous list, initially
        // null, is returned.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Checking only the first character decides the path. For example, "[..." skips
            // decryption, while any other first character sends the whole string through
            // AESEncoder.decrypt.
            String tempStr = data.startsWith("{") || data.startsWith("[") ? data :
                    AESEncoder.decrypt(signature, data);
            Type t = new TypeToken<List<GroupList>>() {
            }.getType();
            dataBean = JsonUtil.getBean(tempStr, t);
        }
        return dataBean;
    }

}
