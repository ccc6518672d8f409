package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for the friendship status between two users.
 */
public class FriendSocialStatusQueryWriteBean {

    /**
     * Both ids are strings, unlike the int ids of the chat request beans.
     */
    private String userId;
    private String friendId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
