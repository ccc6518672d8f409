/*
 * Reads a GetChatSetBean out of the data string; getData re-parses on every call and overwrites
 * dataBean with the outcome.
 */
package com.android.ralrorex.sevenle.network.bean.room;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.GetChatSetBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class GetChatSetResponse extends BaseHttpResponse {
    private GetChatSetBean dataBean;

    public GetChatSetBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;


        // des starts as data; only text not opening with "[" or "{" is replaced by the
        // AESEncoder.decrypt output.
        if (!data.startsWith("[") && !data.startsWith("{"))
            des = AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(des, GetChatSetBean.class);
        return dataBean;
    }
}
