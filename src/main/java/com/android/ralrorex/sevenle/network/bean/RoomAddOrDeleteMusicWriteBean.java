package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room add or delete music, filled by its caller and posted as JSON.
 */
public class RoomAddOrDeleteMusicWriteBean {
    private long userId;
    private String musicId;
    private int roomId;
    private int id;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
