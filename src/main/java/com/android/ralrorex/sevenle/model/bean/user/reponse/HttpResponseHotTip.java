/*
 * Unwraps a response whose payload is returned as text and not parsed into a type.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseHotTip extends BaseHttpResponse {
    public String dataBean;

    public String getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // JSON-looking data is returned unchanged, and anything else comes back as
            // AESEncoder.decrypt's output.
            dataBean = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
        }
        return dataBean;
    }
}
