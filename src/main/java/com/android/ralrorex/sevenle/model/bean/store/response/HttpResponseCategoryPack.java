/*
 * Reads the category pack response data as a list of PackBack, decrypting it with signature when
 * it does not look like JSON, and caches the list in dataBean.
 */
package com.android.ralrorex.sevenle.model.bean.store.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.store.PackBack;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseCategoryPack extends BaseHttpResponse {

    private List<PackBack> dataBean;

    public List<PackBack> getDataBean() {

        // A zero signature or empty data returns the cached list without parsing.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        String content = data;
        // For example, data beginning with "[" is parsed as it is, while any other first character
        // sends it through decrypt first.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            content = AESEncoder.decrypt(signature, data);
        }

        TypeToken typeToken = new TypeToken<List<PackBack>>() {
        };
        dataBean = JsonUtil.getBean(content, typeToken.getType());
        return dataBean;
    }
}
