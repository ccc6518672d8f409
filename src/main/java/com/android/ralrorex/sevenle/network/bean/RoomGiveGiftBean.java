/*
 * Decodes the server's answer to sending a gift in a room. getData turns the inherited data
 * string, after AES decryption when it is not plain JSON, into one DataBean and caches it in
 * dataBean. The DataBean reports the gift's name, images, count and charm value, a receiver id or
 * a list of RoomUserInfo receivers, the room id and a continuousFlag. Setters exist for the
 * target's sex and nickname and the two image fields, so those can be filled or changed after
 * decoding.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for room give gift; getData decodes its data.
 */
public class RoomGiveGiftBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // Parsed with a plain class rather than a TypeToken because the payload is one object,
            // not an array.
            dataBean = JsonUtil.getBean(temp, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        /**
         * targetSex and targetNickName have setters but no getters here.
         */
        private int targetSex;
        private String targetNickName;
        private String giftUrl;
        private String dynamicPicture;
        private int receiveUserId;
        private int charmValue;
        private int giftNum;
        private List<RoomUserInfo> receiveUsers;
        /**
         * roomId is a long here, while RoomGiveGiftWriteBean sends it as a string.
         */
        private long roomId;
        private String giftName;
        private String continuousFlag;

        public void setTargetSex(int targetSex) {
            this.targetSex = targetSex;
        }

        public void setTargetNickName(String targetNickName) {
            this.targetNickName = targetNickName;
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

        public int getReceiveUserId() {
            return receiveUserId;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public List<RoomUserInfo> getReceiveUsers() {
            return receiveUsers;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getContinuousFlag() {
            return continuousFlag;
        }
    }
}
