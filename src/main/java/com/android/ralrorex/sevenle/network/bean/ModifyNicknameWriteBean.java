package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for modify nickname, filled by its caller and posted as JSON: the remark the user
 * gives a friend.
 */
public class ModifyNicknameWriteBean {

    /**
     * userId and friendId are numbers here, while several other requests send userId as a string.
     */
    private int userId;
    private int friendId;
    private String remark;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
