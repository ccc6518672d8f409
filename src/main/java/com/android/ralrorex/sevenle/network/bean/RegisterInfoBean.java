package com.android.ralrorex.sevenle.network.bean;

/**
 * Register info as the server sends it.
 */
public class RegisterInfoBean {
    private String token;
    /**
     * userId comes as a string; PersonCenterBean holds it as an int.
     */
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
