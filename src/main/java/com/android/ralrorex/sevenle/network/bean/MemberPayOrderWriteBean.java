package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for member pay order, filled by its caller and posted as JSON.
 */
public class MemberPayOrderWriteBean {
    public int productId;
    private String userId;
    /**
     * Sent as a JSON number here, while PayWriteBean sends amount as a string.
     */
    public int amount;
    public int payType;
    public int priceId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
