package com.android.ralrorex.sevenle.network.bean;

/**
 * Qqlogin as the server sends it.
 */
public class QQLoginBean {
    private String token;
    /**
     * userId is a string here, not an int as in PersonCenterBean.
     */
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
