package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Request body for modify queue mc, filled by its caller and posted as JSON.
 */
public class ModifyQueueMcWriteBean {
    private long userId;
    private int roomId;
    private List<Integer> currentUserIds;
    private List<Integer> originalUserIds;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setCurrentUserIds(List<Integer> currentUserIds) {
        this.currentUserIds = currentUserIds;
    }

    public void setOriginalUserIds(List<Integer> originalUserIds) {
        this.originalUserIds = originalUserIds;
    }
}
