package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The users queueing for a microphone in a room.
 */
public class GetQueueMcListBean extends BaseHttpResponse {

    /**
     * Unlike the other responses, data here is a top-level JSON array, so it is parsed into a
     * list.
     */
    private List<DataBean> dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public List<DataBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // The TypeToken keeps DataBean as the element type at runtime. With a raw List, Gson
            // would produce untyped maps instead of DataBean entries.
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        /**
         * userId is a String here, while chat beans hold user ids as ints.
         */
        private String userId;
        private String nickName;
        private String thumbIconUrl;
        private int sex;
        private int level;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public int getSex() {
            return sex;
        }

        public int getLevel() {
            return level;
        }
    }
}
