/*
 * Plain holder for the message that a user entered a room: the user's profile values, the room's
 * online count and the enter-effect text, with getters, setters and no logic. Unlike the chat,
 * enjoy and red-package messages, it does not implement Serializable, so it cannot go into an
 * Intent as a Serializable extra.
 */
package com.android.ralrorex.sevenle.network.socket;

/**
 * Socket room enter message as the socket client hands it to the screens.
 */
public class SocketRoomEnterBean {
    private String alias;
    /**
     * Ids are Strings, as in the chat message, so compare them with equals; each is null until
     * set.
     */
    private String roomId;
    private int sex;
    private String userId;
    private int role;
    private String thumbIconURL;
    /**
     * A count kept exactly as set; nothing here changes it when users leave.
     */
    private int onlineNum;
    /**
     * Kept as a String; this class does not parse it.
     */
    private String enterEffects;
    private int isMember;
    private int vip;
    private int novice;
    private String nameplate;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getThumbIconURL() {
        return thumbIconURL;
    }

    public void setThumbIconURL(String thumbIconURL) {
        this.thumbIconURL = thumbIconURL;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getEnterEffects() {
        return enterEffects;
    }

    public void setEnterEffects(String enterEffects) {
        this.enterEffects = enterEffects;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getNovice() {
        return novice;
    }

    public void setNovice(int novice) {
        this.novice = novice;
    }

    public String getNameplate() {
        return nameplate;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }
}
