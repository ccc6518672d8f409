package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for zhi fu bao pay; getData decodes its data.
 */
public class ZhiFuBaoPayBean extends BaseHttpResponse {
    private String dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public String getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text starting with { or [ is kept; anything else is decrypted with the signature.
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // Kept as a string without JSON parsing, so the caller gets the raw or decrypted text.
            dataBean = temp;
        }
        return dataBean;
    }
}
