/*
 * Decodes a room contribution ranking. getData takes the inherited data string and decrypts it
 * through AESEncoder unless it already starts as JSON. It then parses the text as a JSON array of
 * DataBean rows and keeps that list in dataBean. Each row carries a user's icon, sex, charm value,
 * nickname, level, a mysteryMan flag and two user ids. RoomInfoBean reuses this row type for its
 * charmRanking list.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Server answer for room contribute; getData decodes its data.
 */
public class RoomContributeBean extends BaseHttpResponse {
    private List<DataBean> dataBean;

    /**
     * Decodes data (plain JSON, or AES text under the signature); without a signature or data the
     * last decoded value is returned, null at first.
     */
    public List<DataBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // A TypeToken is needed because a class literal cannot carry the List element type;
            // without it the rows would not come back as DataBean.
            dataBean = JsonUtil.getBean(temp, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean {
        private String thumbIconUrl;
        private int sex;
        /**
         * charmValue is a string here but an int in RoomGiftListBean and RoomGiveGiftBean.
         */
        private String charmValue;
        private String nickName;
        private int level;
        private boolean mysteryMan;
        private int giveUserId;
        private int userId;

        public String getThumbIconUrl() {
            return thumbIconUrl;
        }

        public int getSex() {
            return sex;
        }

        public String getCharmValue() {
            return charmValue;
        }

        public String getNickName() {
            return nickName;
        }

        public int getLevel() {
            return level;
        }

        public boolean isMysteryMan() {
            return mysteryMan;
        }

        /**
         * The only setter on the row, so mysteryMan is the one flag that can be changed on a
         * decoded entry.
         */
        public void setMysteryMan(boolean mysteryMan) {
            this.mysteryMan = mysteryMan;
        }

        public int getGiveUserId() {
            return giveUserId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
