package com.android.ralrorex.sevenle.model.bean.room;

public class RoomUserInfo {
    public String nickName;
    public String userId;
    public String thumbIconUrl;
    public int sex;
    public String level;
    private int isBanned;
    private int isOnSeat;
    private String seatId;
    private int isFriend;
    private int isBanMic;
    public int role;
    public String vip;
    public String charm;
    public String isInRoom;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }

    public int getIsBanned() {
        return isBanned;
    }

    public int getIsOnSeat() {
        return isOnSeat;
    }

    public String getSeatId() {
        return seatId;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getIsBanMic() {
        return isBanMic;
    }

    public int getRole() {
        return role;
    }
}
