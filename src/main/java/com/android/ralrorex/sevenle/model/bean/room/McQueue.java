package com.android.ralrorex.sevenle.model.bean.room;

public class McQueue {
    private long userId;
    private String thumbIconUrl;

    public long getUserId() {
        return userId;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }
}
