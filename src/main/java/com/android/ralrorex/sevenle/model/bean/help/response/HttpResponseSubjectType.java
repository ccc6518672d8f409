/*
 * Yields the list of SubjectType labels from the response data, decrypting it through AESEncoder
 * first when it does not begin with "{" or "[". The list is cached in the private dataBean.
 */
package com.android.ralrorex.sevenle.model.bean.help.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.help.SubjectType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseSubjectType extends BaseHttpResponse {
    private List<SubjectType> dataBean;

    public List<SubjectType> getDataBean() {
        // A zero signature or empty data skips parsing, so the earlier list, or null, is returned.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json;
            // For example, a leading space before "[" is enough to send the text through
            // decryption.
            if (!data.startsWith("{") && !data.startsWith("[")) {
                json = AESEncoder.decrypt(signature, data);
            } else {
                json = data;
            }
            // An anonymous TypeToken subclass keeps the SubjectType element type despite erasure.
            Type t = new TypeToken<List<SubjectType>>(){}.getType();
            dataBean = (List<SubjectType>) JsonUtil.getBean(json, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }
}
