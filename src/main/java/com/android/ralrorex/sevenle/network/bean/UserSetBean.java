/*
 * User settings record holding a record id, the user id, and nine integer flags for notices,
 * sound, shock, location, friend recommendation and teen mode. It also holds the time teen mode
 * was turned on. Getters and setters copy values with no checks. UserSetWriteBean carries the same
 * fields except teen mode and its time.
 */
package com.android.ralrorex.sevenle.network.bean;

public class UserSetBean {
    /**
     * userId*	用户id
     * notReceiveNotice*	是否接收陌生人消息通知(1:是,0:否)
     * chatNotice*	是否关闭聊天通知(1:是,0:否)
     * systemNotice*	是否关闭系统通知(1:是,0:否)
     * roomNotice*	是否关闭房间通知(1:是,0:否)
     * sound*	是否关闭新消息声音（1:是,0:否）
     * shock*	是否关闭新消息shock（1:是,0:否）
     * position*	是否展示用用户地理位置（1:是,0:否）
     * friendRecommend*	是否允许好友推荐（1:是,0:否）
     * teensModel*	青少年模式(0:关,1:开)
     */
    private int id;
    private int userId;
    /**
     * Per the doc above, 1 here means stranger notices are received. For chatNotice, systemNotice,
     * roomNotice, sound and shock, 1 means the feature is turned off, so check the polarity before
     * flipping a switch.
     */
    private int notReceiveNotice;
    private int chatNotice;
    private int systemNotice;
    private int roomNotice;
    private int sound;
    private int shock;
    private int position;
    private int friendRecommend;
    private int teensModel;
    /**
     * 开启青少年模式时间
     */
    private String modifiedTime;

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

    public int getTeensModel() {
        return teensModel;
    }

    public void setTeensModel(int teensModel) {
        this.teensModel = teensModel;
    }

    /**
     * Returns the teen mode start time as the raw String it holds; it is not parsed here.
     */
    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
