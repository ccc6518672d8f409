/*
 * Decodes the inherited data string into a LabelBean, decrypting with the signature unless the
 * text already starts with { or [.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseCommLabel extends BaseHttpResponse {
    private LabelBean dataBean;

    public LabelBean getDataBean() {
        // A zero signature or empty data returns the previously parsed bean, or null if there is
        // none. Decrypted text is never stored back into data.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), LabelBean.class);
        return dataBean;
    }
}
