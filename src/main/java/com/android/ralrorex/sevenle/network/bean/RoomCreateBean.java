package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room create; getData decodes its data.
 */
public class RoomCreateBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // dataBean is replaced on every call that decodes.
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * roomId arrives as a String, while RoomListBean gives roomId as an int, so compare only
         * after conversion.
         */
        private String roomId;

        public String getRoomId() {
            return roomId;
        }
    }
}
