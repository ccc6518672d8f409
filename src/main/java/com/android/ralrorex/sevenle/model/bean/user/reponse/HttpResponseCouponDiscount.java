/*
 * Unwraps a response carrying one CouponDiscount, decrypting data with signature unless it already
 * starts as JSON.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.CouponDiscount;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseCouponDiscount extends BaseHttpResponse {
    public CouponDiscount dataBean;

    public CouponDiscount getDataBean() {
        // Requires a nonzero signature and non-empty data; otherwise the earlier dataBean is
        // returned unchanged.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<CouponDiscount>() {
            }.getType());
        }
        return dataBean;
    }
}
