package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for un block, filled by its caller and posted as JSON.
 */
public class UnBlockWriteBean {
    private String userId;
    private String toUserId;
    /**
     * rating stays 0 when setRating is never called.
     */
    private int rating;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
