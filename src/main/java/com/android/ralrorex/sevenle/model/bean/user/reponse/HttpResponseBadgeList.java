/*
 * Unwraps a page of WearBg items: data becomes an HttpResponseBgadList, so callers read the items
 * from getDataBean().list.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseBadgeList extends BaseHttpResponse {
    public HttpResponseBgadList dataBean;

    public HttpResponseBgadList getDataBean() {
        // With signature 0 or empty data, nothing is parsed and the stored dataBean is returned as
        // is.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String decrypt = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(decrypt, new TypeToken<HttpResponseBgadList>() {
            }.getType());
        }
        return dataBean;
    }
}
