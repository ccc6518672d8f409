package com.android.ralrorex.sevenle.network.bean;

public class RoomMaster {
    private String userId;
    private String nickName;
    private String thumbIconUrl;
    private String sex;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public String getSex() {
        return sex;
    }
}
