/*
 * Reads a response's data text into a UserSetBean, held in a private field and exposed through
 * getData.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpResponseUserSet extends BaseHttpResponse {
    private UserSetBean dataBean;

    public UserSetBean getData() {
        if (signature != 0&&!TextUtils.isEmpty(data)) {
            String json=data;
            if(!data.startsWith("{")&&!data.startsWith("[")){
                // Reached only for text that does not begin with { or [; that text is handed to
                // AESEncoder.decrypt along with signature.
                json=AESEncoder.decrypt(signature,data);
            }
            dataBean= JsonUtil.getBean(json, UserSetBean.class);
        }

        return dataBean;
    }
}
