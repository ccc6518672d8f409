package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for the result of the capsule-egg draw named by code.
 */
public class CapsuleEggResultWriteBean {

    /**
     * There are no getters, so the fields are read reflectively and their names are the keys sent.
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
