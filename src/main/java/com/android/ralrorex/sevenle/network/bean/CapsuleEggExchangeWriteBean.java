package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to exchange capsule-egg tickets for the prize named by code.
 */
public class CapsuleEggExchangeWriteBean {

    /**
     * Code of the prize to exchange for, taken from CapsuleEggListBean's entries.
     */
    private String code;
    private String userId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
