/*
 * Parses the response data into an AutoSeat, which holds one int, autoOnSeat. It decrypts with the
 * signature when the text is not already JSON.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseQueueMic extends BaseHttpResponse {
    private AutoSeat dataBean;

    public AutoSeat getDataBean() {
        // When the signature is zero or data is empty, the cached value is returned, which is null
        // before any parse.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<AutoSeat>() {
        }.getType();
        // The decrypted text is only passed to the parser and never stored, so data keeps the
        // ciphertext and every call decrypts again.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            dataBean = JsonUtil.getBean(AESEncoder.decrypt(signature, data), type);
        } else {
            dataBean = JsonUtil.getBean(data, type);
        }
        return dataBean;
    }

    /**
     * A static nested class, so it can be created without an enclosing response instance.
     */
    public static class AutoSeat{
        public int autoOnSeat;
    }
}
