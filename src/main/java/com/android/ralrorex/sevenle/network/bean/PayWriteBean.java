/*
 * Holds one payment request, set field by field; with no getters, only reflection-based
 * serialization reads it.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for pay, filled by its caller and posted as JSON.
 */
public class PayWriteBean {
    private String userId;
    private int payType;
    /**
     * amount is text here, while MemberPayOrderWriteBean keeps an int amount.
     */
    private String amount;
    private int priceId;
    private int productId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
