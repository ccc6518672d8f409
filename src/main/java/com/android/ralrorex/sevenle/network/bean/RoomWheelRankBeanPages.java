/*
 * Paged rank list that extends BaseHttpPageResponse. Each entry holds a user, that user's gift
 * entries, and the gap to the entry ranked just above it. RoomBottleRankBean parses its payload
 * into this type.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.android.ralrorex.sevenle.model.bean.user.UserInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class RoomWheelRankBeanPages extends BaseHttpPageResponse {

    /**
     * gift
     * "giftCode": "007193",//礼物编码（柚子币以Y开头）
     * "giftName": "小猪佩奇棒棒糖1100",//礼物Name
     * "giftUrl": "http://",
     * "giftPrice": 1100 //礼物价格
     * UserInfo
     * "userId":"123" //用户ID
     * "thumbIconUrl":"http://xxx" //头像URL
     * "nickName": "" //账户名称
     * difference 上一名与当前差距
     */

    public static class DataBean {
        private UserInfo userInfo;
        /**
         * Reuses the prize entry type from RoomWheelListBean for each gift.
         */
        private List<RoomWheelListBean.DataBean> gift;
        private int difference;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public List<RoomWheelListBean.DataBean> getGift() {
            return gift;
        }

        public void setGift(List<RoomWheelListBean.DataBean> gift) {
            this.gift = gift;
        }

        public int getDifference() {
            return difference;
        }

        public void setDifference(int difference) {
            this.difference = difference;
        }
    }

    /**
     * Public and without accessors, unlike the fields of each entry.
     */
    public List<DataBean> list;
}
