package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for start or cancel queue mc, filled by its caller and posted as JSON.
 */
public class StartOrCancelQueueMcWriteBean {
    private long userId;
    private int roomId;
    private int type;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
