/*
 * Parses the inherited response data in two ways: as a HttpResponseRoomBgPage object, or directly
 * as a list of RoomBg. Both methods decrypt with the signature when the text does not start with {
 * or [. Neither writes the decrypted text back into data, so each call decrypts again.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.HttpResponseRoomBgPage;
import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class HttpResponseBg extends BaseHttpResponse {
    private HttpResponseRoomBgPage dataBean;

    public HttpResponseRoomBgPage getDataBean() {
        // When the signature is zero or data is empty, the last parsed page is returned, which is
        // null before any parse.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        dataBean = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), HttpResponseRoomBgPage.class);
        return dataBean;
    }

    /**
     * 直接获取背景列表
     */
    public List<RoomBg> getList() {
        // Same guard as getDataBean, but it returns a new empty list instead of a cached value.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }

        // A TypeToken supplies the generic List type. The result is not stored in dataBean.
        List<RoomBg> list = JsonUtil.getBean(data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data), new TypeToken<List<RoomBg>>() {
        }.getType());
        return list;
    }
}
