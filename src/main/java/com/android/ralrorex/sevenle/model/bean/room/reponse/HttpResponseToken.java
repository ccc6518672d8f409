/*
 * Reads token response data as a RoomGetTokenBean.DataBean: text that does not look like JSON is
 * decrypted with signature, then parsed and cached in dataBean; the class is also Serializable.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.RoomGetTokenBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 功能描述：token
 *
 */
public class HttpResponseToken extends BaseHttpResponse implements Serializable {

    private RoomGetTokenBean.DataBean dataBean;

    public RoomGetTokenBean.DataBean getDataBean() {

        // A zero signature or empty data skips parsing and returns the cached bean.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }

        Type type = new TypeToken<RoomGetTokenBean.DataBean>() {
        }.getType();
        if (!data.startsWith("{") && !data.startsWith("[")) {
            // Because the result is stored back in data, a later call parses the decrypted text
            // rather than the received text.
            data =  AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
