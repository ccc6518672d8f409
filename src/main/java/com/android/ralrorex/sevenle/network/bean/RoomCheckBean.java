package com.android.ralrorex.sevenle.network.bean;

/**
 * Room check result; the single int comes back in roomId.
 */
public class RoomCheckBean {

    /**
     * 是否创建好房間
     * 1:是
     * 0:否
     */
    public int roomId;
}
