/*
 * Carries a WeChat pay request: product name, order number, amount and client IP. All four are
 * strings with a getter and a setter each, so a caller can read back what it set.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for we chat pay, filled by its caller and posted as JSON.
 */
public class WeChatPayWriteBean {
    private String productName;
    private String orderNo;
    /**
     * The amount is a String, so it goes out in whatever text form the caller chose;
     * ZhiFuBaoPayWriteBean carries the same four fields.
     */
    private String totalAmount;
    private String ipAddress;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
