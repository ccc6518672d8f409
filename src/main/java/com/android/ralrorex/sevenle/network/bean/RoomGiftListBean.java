/*
 * Decodes a list of gifts for a room. getData reads the inherited data string and decrypts it
 * through AESEncoder when it does not already start with { or [. It then parses the text as a JSON
 * array of DataBean and caches the list. Each DataBean describes one gift with ids, images,
 * counts, prices, type codes and times. Unlike the other response rows here, most fields have
 * setters, so a row can also be built or edited locally.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for room gift list; getData decodes its data.
 */
public class RoomGiftListBean extends BaseHttpResponse {
    /**
     * Null until the first call that has a signature and data; each later such call replaces it
     * with a fresh parse.
     */
    private List<DataBean> dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public List<DataBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // For example data "[{...}]" is parsed directly, while any text not starting with a
            // bracket goes through AESEncoder.decrypt with the signature first.
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // The anonymous TypeToken subclass keeps the List<DataBean> element type for the
            // parser.
            dataBean = JsonUtil.getBean(temp, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * giftCouponId is a string while giftId is an int, and RoomGiveGiftWriteBean takes the
         * same two types, so these values can be copied across without conversion.
         */
        private String giftCouponId;
        private int giftId;
        private String giftUrl;
        private String dynamicPicture;
        /**
         * num and giftNum are separate counts, and only num has a setter.
         */
        private int num;
        /**
         * charmValue is an int while expValue and giftPrice are strings, so those two need parsing
         * before any arithmetic.
         */
        private int charmValue;
        private String createTime;
        private String expValue;
        private String giftName;
        private String giftPrice;
        private int giftType;
        /**
         * isStatus is a string, not a boolean or int, so compare it as text.
         */
        private String isStatus;
        private String modifiedTime;
        private int priceType;
        /**
         * userId has a setter but no getter, so it is written but never read through this class.
         */
        private int userId;
        private int giftNum;
        /**
         * knapsackType, introduce, expireDate and label_url are read-only, and label_url keeps its
         * underscore, unlike the camel-case fields around it.
         */
        private int knapsackType;
        private String introduce;
        private String expireDate;
        private String label_url;

        public String getGiftCouponId() {
            return giftCouponId;
        }

        public void setGiftCouponId(String giftCouponId) {
            this.giftCouponId = giftCouponId;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public String getDynamicPicture() {
            return dynamicPicture;
        }

        public void setDynamicPicture(String dynamicPicture) {
            this.dynamicPicture = dynamicPicture;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(int charmValue) {
            this.charmValue = charmValue;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExpValue() {
            return expValue;
        }

        public void setExpValue(String expValue) {
            this.expValue = expValue;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public String getIsStatus() {
            return isStatus;
        }

        public void setIsStatus(String isStatus) {
            this.isStatus = isStatus;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getKnapsackType() {
            return knapsackType;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getLabel_url() {
            return label_url;
        }
    }
}
