package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for the user's decorations.
 */
public class DecorateWriteBean {

    /**
     * userId is a String here, while DeleteFriendWriteBean sends ints.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
