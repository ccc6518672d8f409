/*
 * Response bean for the achievement list. getData turns the server's data field into a DataBean on
 * demand, decrypting it with AESEncoder keyed by signature unless it already looks like JSON.
 * DataBean holds the page count and a list of groups, each a list of ListBean achievements with
 * their reward items. isGot and isWear are the only achievement fields with setters, so any change
 * made after parsing touches just those two.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of achievement groups; each group is a list of achievements.
 */
public class AchievementListBean extends BaseHttpResponse {

    /**
     * Cache of the last parse; while signature is 0 or data is empty, getData keeps returning it.
     */
    private DataBean dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public DataBean getData() {
        // Reparses on every call when this holds, so beans changed earlier through setIsGot or
        // setIsWear are replaced by fresh copies built from data.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Only the first character is checked: text starting with { or [ is taken as plain
            // JSON, and anything else as ciphertext.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // The anonymous TypeToken subclass keeps the full DataBean type, nested generic lists
            // included, available at runtime.
            dataBean = JsonUtil.getBean(json, new TypeToken<DataBean>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        private int pages;
        /**
         * The outer list holds the groups and each inner list the achievements of one group;
         * either is null when the JSON leaves it out.
         */
        private List<List<ListBean>> list;

        public int getPages() {
            return pages;
        }

        public List<List<ListBean>> getList() {
            return list;
        }

        /**
         * One achievement: isGot 1 once reached, isWear 1 while worn; progress counts up to line.
         */
        public static class ListBean implements Serializable {

            private String code;
            private String title;
            private String description;
            private String iconUrl;
            private int isGot;
            private int isWear;
            private int line;
            private int progress;
            private List<RewardListBean> rewardList;

            public String getCode() {
                return code;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getIsGot() {
                return isGot;
            }

            public void setIsGot(int isGot) {
                this.isGot = isGot;
            }

            public int getIsWear() {
                return isWear;
            }

            public void setIsWear(int isWear) {
                this.isWear = isWear;
            }

            public int getLine() {
                return line;
            }

            public int getProgress() {
                return progress;
            }

            public List<RewardListBean> getRewardList() {
                return rewardList;
            }

            public static class RewardListBean implements Serializable {

                private String url;
                private String number;

                public String getUrl() {
                    return url;
                }

                public String getNumber() {
                    return number;
                }
            }
        }
    }
}
