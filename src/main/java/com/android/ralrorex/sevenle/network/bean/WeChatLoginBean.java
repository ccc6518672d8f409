package com.android.ralrorex.sevenle.network.bean;

public class WeChatLoginBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
