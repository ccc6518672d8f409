package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.message.GroupList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The user's friends and discussion groups.
 */
public class AddressBookBean extends BaseHttpResponse {

    private FriendData dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public FriendData getData() {
        // Every call parses again, and decrypts again when data is not JSON; a caller that reads
        // often should keep the result.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text starting with { or [ counts as plain JSON; anything else goes to
            // AESEncoder.decrypt along with signature.
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, new TypeToken<FriendData>() {
            }.getType());
        }
        return dataBean;
    }

    /**
     * Parsed as one object; friendList and groupList are public fields read directly, with no
     * getters.
     */
    public static class FriendData implements Serializable {

        public List<DataBean> friendList;
        public List<GroupList> groupList;
    }

    /**
     * One friend. Lists also hold header rows that carry only a letter; select marks a friend
     * picked in a list.
     */
    public static class DataBean implements Serializable {

        private String userId;
        private String nickName;
        private String remark;
        private String thumbIconUrl;
        private int sex;
        private int level;
        private String letter;
        private boolean select;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRemark() {
            return remark;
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

        public String getLetter() {
            return letter;
        }

        /**
         * letter can be set after parsing, so a list can put friends under their index letter.
         */
        public void setLetter(String letter) {
            this.letter = letter;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Selection is stored on the bean itself; clear it with setSelect(false) before the same
         * beans go to another list.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
