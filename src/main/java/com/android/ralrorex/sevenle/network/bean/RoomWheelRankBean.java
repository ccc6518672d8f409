package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

import java.util.List;

public class RoomWheelRankBean {
    private List<DataBean> data;
    public String signature;
    private List<DataBean> dataBean;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public List<DataBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(temp, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean {
        private String userInfo;
        private List<String> gift;

        public String getUserInfo() {
            return userInfo;
        }

        public List<String> getGift() {
            return gift;
        }
    }
}
