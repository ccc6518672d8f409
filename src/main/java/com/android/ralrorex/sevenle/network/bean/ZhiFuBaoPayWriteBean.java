package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for zhi fu bao pay, filled by its caller and posted as JSON.
 */
public class ZhiFuBaoPayWriteBean {
    /**
     * Same fields as WeChatPayWriteBean, but without getters.
     */
    private String orderNo;
    private String productName;
    private String totalAmount;
    private String ipAddress;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
