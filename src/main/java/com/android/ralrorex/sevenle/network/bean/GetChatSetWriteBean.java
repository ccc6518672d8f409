package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for the chat settings with one user.
 */
public class GetChatSetWriteBean {

    private int userId;
    private int targetId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Only targetId can be read back; userId has a setter only.
     */
    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
