/*
 * Turns the inherited data string into a RoomAgoraToken, decrypting it first when it is not
 * already JSON.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.RoomAgoraToken;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

public class HttpResponseAgoraToken extends BaseHttpResponse implements Serializable {

    private RoomAgoraToken dataBean;

    public RoomAgoraToken getDataBean() {
        // When the signature is zero or data is empty, parsing is skipped and the result of the
        // last parse is returned, or null if there has been none.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<RoomAgoraToken>() {
        }.getType();
        // Text that does not start with { or [ is treated as ciphertext and replaced in place by
        // its decrypted form. A second call then parses the stored plain text without decrypting
        // again.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }
}
