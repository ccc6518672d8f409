package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The rewards of one level.
 */
public class LevelAwardBean extends BaseHttpResponse {

    /**
     * The JSON is an array at the top, so plain data here starts with "[".
     */
    private List<DataBean> dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public List<DataBean> getData() {
        // Signature 0 skips parsing even of plain JSON; each call with both set parses again and
        // replaces the held list.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    /**
     * One reward; life is how long it lasts in seconds, 0 for ever.
     */
    public static class DataBean implements Serializable {

        private String url;
        private String rewardName;
        private int categoryId;
        private int number;
        /**
         * A long, in seconds; 0 means no end, not already expired.
         */
        private long life;

        public String getUrl() {
            return url;
        }

        public String getRewardName() {
            return rewardName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getNumber() {
            return number;
        }

        public long getLife() {
            return life;
        }
    }
}
