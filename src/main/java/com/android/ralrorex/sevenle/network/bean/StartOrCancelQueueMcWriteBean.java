package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for start or cancel queue mc, filled by its caller and posted as JSON.
 */
public class StartOrCancelQueueMcWriteBean {
    /**
     * userId is the only field with a getter. type is a number, and the ids are text.
     */
    private String userId;
    private String roomId;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
