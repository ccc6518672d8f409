/*
 * Unwraps a response carrying one BageNum count in data, decrypting first unless the text already
 * starts as JSON.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.BageNum;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseBageNum extends BaseHttpResponse {
    public BageNum dataBean;

    public BageNum getDataBean() {
        // Both a nonzero signature and non-empty data are required; a plain "{...}" payload with
        // signature 0 is still left unparsed.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<BageNum>() {
            }.getType());
        }
        return dataBean;
    }
}
