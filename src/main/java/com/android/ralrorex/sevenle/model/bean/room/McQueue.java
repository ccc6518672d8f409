package com.android.ralrorex.sevenle.model.bean.room;

public class McQueue {
    private String userId;
    private String thumbIconUrl;

    public String getUserId() {
        return userId;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }
}
