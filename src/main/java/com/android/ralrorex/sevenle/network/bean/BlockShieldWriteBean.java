package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to block a user; rating is the kind of block (0 pull into the blacklist, 1 shield the
 * user's posts).
 */
public class BlockShieldWriteBean {

    private String userId;
    private String toUserId;
    /**
     * 0 puts toUserId on the blacklist and 1 shields their posts; userId is the user doing the
     * blocking.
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
