/*
 * Holds one room user's profile and room state: nickname, id, icon, sex, level, role, vip, charm
 * and presence, plus ban, seat and friend flags. The public fields can be written directly or
 * through the setters. isBanned, isOnSeat, seatId, isFriend and isBanMic are private and have
 * getters but no setters, so code outside the class can only read them.
 */
package com.android.ralrorex.sevenle.model.bean.room;

/**
 * A user in the room as the seats, the user list and the popups show them.
 */
public class RoomUserInfo {
    public String nickName;
    public String userId;
    public String thumbIconUrl;
    public int sex;
    public int level;
    /**
     * An object, not a number, so it stays null until assigned; callers must read the flag through
     * getIsBanned() on the nested state.
     */
    private BannedState isBanned;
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

    public int getLevel() {
        return level;
    }

    public BannedState getIsBanned() {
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

    /**
     * The user's ban state in the room; isBanned is 0 when not banned.
     */
    public static class BannedState {
        private int isBanned;

        public int getIsBanned() {
            return isBanned;
        }
    }
}
