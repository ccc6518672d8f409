/*
 * Yields a single GameRoom from the response's data string. Text that is not already JSON-looking,
 * meaning it opens with neither "{" nor "[", is first decrypted by AESEncoder using signature.
 */
package com.android.ralrorex.sevenle.model.bean.game.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.game.GameRoom;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseGameRoomSingle extends BaseHttpResponse {
    public GameRoom dataBean;

    public GameRoom getDataBean() {
        // Without a nonzero signature and non-empty data, the current dataBean comes back
        // untouched, whether it is null or an earlier result.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json;
            // Only the first character is tested, so "\n{" counts as encrypted text.
            if (!data.startsWith("{") && !data.startsWith("[")) {
                json = AESEncoder.decrypt(signature, data);
            } else {
                json = data;
            }
            // An anonymous TypeToken subclass captures GameRoom for JsonUtil.
            Type t = new TypeToken<GameRoom>(){}.getType();
            dataBean = (GameRoom) JsonUtil.getBean(json, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }

}
