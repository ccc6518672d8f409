package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room set, filled by its caller and posted as JSON.
 */
public class RoomSetWriteBean {
    private long userId;
    private int roomId;
    private int micMode;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setMicMode(int micMode) {
        this.micMode = micMode;
    }
}
