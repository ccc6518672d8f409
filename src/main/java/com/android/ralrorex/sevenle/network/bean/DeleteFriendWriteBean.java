/*
 * Holds both ids as ints for the request body; only setters exist, so the fields are written and
 * never read here.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to end a friendship.
 */
public class DeleteFriendWriteBean {

    private int userId;
    private int friendId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }
}
