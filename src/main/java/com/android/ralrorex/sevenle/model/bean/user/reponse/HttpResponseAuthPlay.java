/*
 * Unwraps a response whose data holds a JSON array of AuthPlayInfo, possibly AES-encrypted with
 * signature as the key argument.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseAuthPlay extends BaseHttpResponse {
    public List<AuthPlayInfo> dataBean;

    public List<AuthPlayInfo> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // A payload like "[{...}]" starts with '[' and skips decryption; anything else goes
            // through AESEncoder.decrypt first.
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<List<AuthPlayInfo>>() {
            }.getType());
        }
        // Each qualifying call parses again and overwrites the cached list.
        return dataBean;
    }
}
