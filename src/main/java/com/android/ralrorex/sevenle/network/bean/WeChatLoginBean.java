package com.android.ralrorex.sevenle.network.bean;

public class WeChatLoginBean {
    private String token;
    private long userId;

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }
}
