package com.android.ralrorex.sevenle.network.bean;

/**
 * We chat login as the server sends it.
 */
public class WeChatLoginBean {
    /**
     * Unlike VerifyCodeLoginBean, this has no setters and is not Serializable.
     */
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
