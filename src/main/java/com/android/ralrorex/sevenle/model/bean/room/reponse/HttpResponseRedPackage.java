/*
 * Decodes the response data into a list of SocketRoomRedPackageBean entries, decrypting with the
 * signature when the text is not JSON.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HttpResponseRedPackage extends BaseHttpResponse {

    private List<SocketRoomRedPackageBean> dataBean;

    public List<SocketRoomRedPackageBean> getList() {
        // A zero signature or empty data gives back a fresh empty list rather than the cached
        // field.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<List<SocketRoomRedPackageBean>>() {
        }.getType();
        // In every other case the parsed list is stored in dataBean and returned exactly as
        // JsonUtil.getBean produced it. The decrypted text is not kept in data.
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), type);
        return dataBean;
    }
}
