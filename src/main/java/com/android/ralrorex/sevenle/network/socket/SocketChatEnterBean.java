/*
 * Carries the fields of a chat enter message as plain getters and setters, with a list of nested
 * ESUserInfoBean entries. Some fields have only a setter. Both this class and its nested type are
 * Serializable, so an instance can go into an Intent extra or a Bundle.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;
import java.util.List;

/**
 * Socket chat enter message as the socket client hands it to the screens.
 */
public class SocketChatEnterBean implements Serializable {
    /**
     * result, isFriend, isBlacklist and sort are kept as the raw ints received, and nothing in
     * this class gives their values a meaning.
     */
    private int result;
    private String groupId;
    private int isFriend;
    private int isBlacklist;
    private int sort;
    /**
     * targetId and groupId are Strings here, unlike the long groupId of SocketChatReceiverBean.
     */
    private String targetId;
    /**
     * Null until setUserInfo is called, so getUserInfo can return null. The list reference is
     * stored as given, and the list is not copied.
     */
    private List<SocketChatEnterBean.ESUserInfoBean> userInfo;

    public void setResult(int result) {
        this.result = result;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsBlacklist(int isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public List<SocketChatEnterBean.ESUserInfoBean> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<SocketChatEnterBean.ESUserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Display data for one user: alias, icon URL, icon and chat frame strings, and a role int,
     * with userId kept as a String.
     */
    public static class ESUserInfoBean implements Serializable {
        private String alias;
        private String chatFrame;
        private String iconFrame;
        private String iconURL;
        private String userId;
        private int role;
        /**
         * Stored exactly as given; nothing here parses or checks its format.
         */
        private String chatFrameAttribute;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setChatFrame(String chatFrame) {
            this.chatFrame = chatFrame;
        }

        public String getIconFrame() {
            return iconFrame;
        }

        public void setIconFrame(String iconFrame) {
            this.iconFrame = iconFrame;
        }

        public String getIconURL() {
            return iconURL;
        }

        public void setIconURL(String iconURL) {
            this.iconURL = iconURL;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getChatFrameAttribute() {
            return chatFrameAttribute;
        }

        public void setChatFrameAttribute(String chatFrameAttribute) {
            this.chatFrameAttribute = chatFrameAttribute;
        }
    }
}
