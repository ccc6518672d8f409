package com.android.ralrorex.sevenle.network.bean;

/**
 * Member pay order as the server sends it.
 */
public class MemberPayOrderBean {
    private String orderNo;
    private String productName;
    /**
     * Kept as the server's text, so the amount shows without floating-point rounding.
     */
    private String totalAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
