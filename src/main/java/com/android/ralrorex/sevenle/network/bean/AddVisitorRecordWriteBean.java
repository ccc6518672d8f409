package com.android.ralrorex.sevenle.network.bean;

/**
 * Records that userId visited the home page of toUserId.
 */
public class AddVisitorRecordWriteBean {

    private String userId;
    /**
     * The user whose page was visited; userId is the visitor.
     */
    private String toUserId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
