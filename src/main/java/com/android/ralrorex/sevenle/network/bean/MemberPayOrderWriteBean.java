package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for member pay order, filled by its caller and posted as JSON.
 */
public class MemberPayOrderWriteBean {
    public String productId;
    private String userId;
    public int amount;
    public int payType;
    public String priceId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
