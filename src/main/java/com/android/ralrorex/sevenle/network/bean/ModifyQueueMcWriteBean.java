package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

/**
 * Request body for modify queue mc, filled by its caller and posted as JSON.
 */
public class ModifyQueueMcWriteBean {
    private String userId;
    private String roomId;
    private List<Integer> currentUserIds;
    private List<Integer> originalUserIds;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Both setters keep the caller's list itself, so changes to it before posting change what is
     * sent; order goes out as given.
     */
    public void setCurrentUserIds(List<Integer> currentUserIds) {
        this.currentUserIds = currentUserIds;
    }

    public void setOriginalUserIds(List<Integer> originalUserIds) {
        this.originalUserIds = originalUserIds;
    }
}
