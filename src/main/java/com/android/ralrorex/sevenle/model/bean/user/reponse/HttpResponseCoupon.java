/*
 * Unwraps a response whose data is a JSON array of CouponInfo, optionally encrypted and keyed by
 * signature.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.user.CouponInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseCoupon extends BaseHttpResponse {
    public List<CouponInfo> dataBean;

    public List<CouponInfo> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text starting with '{' or '[' is treated as JSON and used unchanged, so only other
            // payloads reach AESEncoder.decrypt.
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<List<CouponInfo>>() {
            }.getType());
        }
        // Null until a call passes the check above, unless a caller assigned the field directly.
        return dataBean;
    }
}
