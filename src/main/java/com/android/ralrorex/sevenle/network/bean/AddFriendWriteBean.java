package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to add a friend. type tells where the request comes from (1 from a profile or list, 2
 * from a scanned code).
 */
public class AddFriendWriteBean {

    private String userId;
    /**
     * friendId is the user to be added; userId is the one asking.
     */
    private String friendId;
    private int type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
