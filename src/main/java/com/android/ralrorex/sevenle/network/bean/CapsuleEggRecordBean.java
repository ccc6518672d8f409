package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's capsule-egg draws or exchanges.
 */
public class CapsuleEggRecordBean extends BaseHttpResponse {

    private DataBean dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public DataBean getData() {
        // Every call parses again, and decrypts again when data is not JSON; a caller that reads
        // often should keep the result.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text starting with { or [ counts as plain JSON; anything else goes to
            // AESEncoder.decrypt along with signature.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, new TypeToken<DataBean>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        /**
         * Total number of pages, for deciding whether another page can be asked for.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One record; result is -1 not drawn yet, 1 won, 0 lost.
         */
        public static class ListBean implements Serializable {

            private int result;
            private int countdown;
            private String url;
            private String rewardName;
            private int number;
            /**
             * Kept as the text the server sends; it is not parsed here.
             */
            private String createTime;

            public int getResult() {
                return result;
            }

            public int getCountdown() {
                return countdown;
            }

            public String getUrl() {
                return url;
            }

            public String getRewardName() {
                return rewardName;
            }

            public int getNumber() {
                return number;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
