package com.android.ralrorex.sevenle.network.bean;

/**
 * The room's owner as the room info names it.
 */
public class RoomMaster {
    /**
     * There are no setters, so these values come only from parsing.
     */
    private int userId;
    private String nickName;
    private String thumbIconUrl;
    private int sex;

    public int getUserId() {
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
