package com.android.ralrorex.sevenle.model.bean.room;

public class RoomUserInfo {
    public String nickName;
    public long userId;
    public String thumbIconUrl;
    public int sex;
    public String level;
    private int isBanned;
    private int isOnSeat;
    private int seatId;
    private int isFriend;
    private int isBanMic;
    public int role;
    public int vip;
    public String charm;
    public int isInRoom;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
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

    public int getSeatId() {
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
