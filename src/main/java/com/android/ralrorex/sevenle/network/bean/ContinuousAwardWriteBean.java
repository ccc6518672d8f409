package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for the reward of a sign-in streak task, named by code.
 */
public class ContinuousAwardWriteBean {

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
