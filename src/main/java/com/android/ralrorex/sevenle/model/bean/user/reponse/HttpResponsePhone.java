/*
 * Unwraps a response carrying one CallPhoneInfo, decrypting data with signature unless it already
 * starts as JSON.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.CallPhoneInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponsePhone extends BaseHttpResponse {
    public CallPhoneInfo dataBean;

    public CallPhoneInfo getDataBean() {
        // Parsing needs a nonzero signature and non-empty data; a successful pass replaces
        // dataBean, and later calls parse again.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<CallPhoneInfo>() {
            }.getType());
        }
        return dataBean;
    }
}
