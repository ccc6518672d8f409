/*
 * Write-side settings body with a record id, the user id, and eight integer flags for notices,
 * sound, shock, location and friend recommendation. Each flag sits behind a plain getter and
 * setter. It has the same fields as UserSetBean except teensModel and modifiedTime, so teen mode
 * cannot be carried by it.
 */
package com.android.ralrorex.sevenle.network.bean;

public class UserSetWriteBean {
    /**
     * Int fields default to 0, so a flag that was never set reads the same as an explicit 0.
     */
    private int id;
    private int userId;
    private int notReceiveNotice;
    private int chatNotice;
    private int systemNotice;
    private int roomNotice;
    private int sound;
    private int shock;
    private int position;
    private int friendRecommend;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getNotReceiveNotice() {
        return notReceiveNotice;
    }

    public void setNotReceiveNotice(int notReceiveNotice) {
        this.notReceiveNotice = notReceiveNotice;
    }

    public int getChatNotice() {
        return chatNotice;
    }

    public void setChatNotice(int chatNotice) {
        this.chatNotice = chatNotice;
    }

    public int getSystemNotice() {
        return systemNotice;
    }

    public void setSystemNotice(int systemNotice) {
        this.systemNotice = systemNotice;
    }

    public int getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(int roomNotice) {
        this.roomNotice = roomNotice;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getShock() {
        return shock;
    }

    public void setShock(int shock) {
        this.shock = shock;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFriendRecommend() {
        return friendRecommend;
    }

    public void setFriendRecommend(int friendRecommend) {
        this.friendRecommend = friendRecommend;
    }
}
