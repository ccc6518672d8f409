/*
 * Carries a user's background images as a request body: the caller fills BackGroundBean elements,
 * sets them as a list, sets the user id, and the object is then serialized.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Request body for user info modify, filled by its caller and posted as JSON.
 */
public class UserInfoModifyWriteBean {
    /**
     * The list is stored by reference, so changes the caller makes to it after setBackgroundList
     * still show when the body is serialized.
     */
    private List<UserInfoModifyWriteBean.BackGroundBean> backgroundList;
    private String userId;

    public void setBackgroundList(List<UserInfoModifyWriteBean.BackGroundBean> backgroundList) {
        this.backgroundList = backgroundList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class BackGroundBean {
        private String backgroundUrl;
        /**
         * An int, so an element whose id the caller never sets holds 0.
         */
        private int backgroundFileId;

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setBackgroundFileId(int backgroundFileId) {
            this.backgroundFileId = backgroundFileId;
        }
    }
}
