/*
 * Response wrapper that parses the inherited data string into a single Version object through
 * JsonUtil.
 */
package com.android.ralrorex.sevenle.model.bean.main.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.main.Version;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseVersion extends BaseHttpResponse {

    private Version dataBean;

    public Version getDataBean() {
        // Each call that passes this check parses data again and replaces dataBean. A zero
        // signature or empty data leaves the previous value, which starts as null.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type t = new TypeToken<Version>() {
            }.getType();
            dataBean = JsonUtil.getBean(data, t);
        }
        return dataBean;
    }
}
