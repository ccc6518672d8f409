/*
 * Unwraps a response carrying a ConvertInfo account summary, decrypting data with signature unless
 * it already starts as JSON.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.ConvertInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseConvertInfo extends BaseHttpResponse {
    public ConvertInfo dataBean;

    public ConvertInfo getDataBean() {
        // Parsing runs again on every call that passes this check, replacing dataBean each time.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<ConvertInfo>() {
            }.getType());
        }
        return dataBean;
    }
}
