/*
 * Describes a page of charm records as Gson fills it. pages and list are public fields that are
 * read directly, and there is no getData here; CharmBeanResponse.getData builds this type from
 * JSON. Each DataBean is one gift record, and its luckyList holds LuckyList entries.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A page of charm records: the gifts others gave the user and the charm each brought.
 */
public class CharmBean extends BaseHttpResponse {

    public int pages;
    public List<DataBean> list;

    public static class DataBean implements Serializable {

        private String giftUrl;
        private String nickName;
        private int giveUserId;
        private int sort;
        private String giftNum;
        private String giftName;
        /**
         * Null when the JSON has no luckyList key, so check it before iterating.
         */
        private List<LuckyList> luckyList;
        /**
         * charmValue is an int while giftNum and the LuckyList counts are Strings, so counts are
         * kept as the text the server sends and are not summed here.
         */
        private int charmValue;
        private String createTime;
        private int level;
        private int sex;
        private String thumbIconUrl;

        public String getGiftUrl() {
            return giftUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getGiveUserId() {
            return giveUserId;
        }

        public int getSort() {
            return sort;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public String getGiftName() {
            return giftName;
        }

        public List<LuckyList> getLuckyList() {
            return luckyList;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLevel() {
            return level;
        }

        public int getSex() {
            return sex;
        }

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }
    }

    /**
     * A gift that came out of a lucky gift.
     */
    public static class LuckyList implements Serializable {

        private String giftName;
        private String giftNum;

        public String getGiftName() {
            return giftName;
        }

        public String getGiftNum() {
            return giftNum;
        }
    }
}
