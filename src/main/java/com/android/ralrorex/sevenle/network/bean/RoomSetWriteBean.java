package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room set, filled by its caller and posted as JSON.
 */
public class RoomSetWriteBean {
    /**
     * The ids go out as text and micMode as a number. An unset micMode is sent as 0.
     */
    private String userId;
    private String roomId;
    private int micMode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMicMode(int micMode) {
        this.micMode = micMode;
    }
}
