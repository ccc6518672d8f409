package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room add or delete music, filled by its caller and posted as JSON.
 */
public class RoomAddOrDeleteMusicWriteBean {
    private String userId;
    private String musicId;
    private String roomId;
    /**
     * id is the only int here; when it is never set it is sent as 0.
     */
    private int id;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
