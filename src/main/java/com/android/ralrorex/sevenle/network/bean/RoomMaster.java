package com.android.ralrorex.sevenle.network.bean;

public class RoomMaster {
    private long userId;
    private String nickName;
    private String thumbIconUrl;
    private int sex;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public int getSex() {
        return sex;
    }
}
