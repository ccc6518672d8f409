/*
 * Plain data holder for one game message from the socket: a result code, room id, game code, match
 * count, error text and the list of matched players, each a nested UserInfoBean. It has no logic;
 * a caller fills it through the setters and screens read it through the getters, so every field
 * keeps Java's default, 0 or null, until it is set.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.util.List;

/**
 * Socket game data message as the socket client hands it to the screens.
 */
public class SocketGameDataBean {
    /**
     * Stored exactly as set; nothing here checks or maps the value.
     */
    private int result;
    /**
     * The room id is a long, so ids beyond the int range fit.
     */
    private long roomId;
    private int gameCode;
    private int matchCount;
    private String error;
    /**
     * Null until setMatchPlayer is called, and the getter returns this same list object, so
     * changes made through it show here.
     */
    private List<SocketGameDataBean.UserInfoBean> matchPlayer;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getGameCode() {
        return gameCode;
    }

    public void setGameCode(int gameCode) {
        this.gameCode = gameCode;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<SocketGameDataBean.UserInfoBean> getMatchPlayer() {
        return matchPlayer;
    }

    public void setMatchPlayer(List<SocketGameDataBean.UserInfoBean> matchPlayer) {
        this.matchPlayer = matchPlayer;
    }

    /**
     * One matched player's profile, held inside matchPlayer.
     */
    public static class UserInfoBean {
        private int level;
        private String nickName;
        private int sex;
        private String thumbIconURL;
        private long userId;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getThumbIconURL() {
            return thumbIconURL;
        }

        public void setThumbIconURL(String thumbIconURL) {
            this.thumbIconURL = thumbIconURL;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
