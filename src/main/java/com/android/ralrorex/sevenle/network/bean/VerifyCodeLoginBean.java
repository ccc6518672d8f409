/*
 * Holds the code-login answer: user id, token and an int isSetPwd flag. It implements
 * Serializable, and its fields are a String or an int, so Java serialization can write it whole.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

/**
 * Verify code login as the server sends it.
 */
public class VerifyCodeLoginBean implements Serializable {
    private String userId;
    private String token;
    private int isSetPwd;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsSetPwd() {
        return isSetPwd;
    }
}
