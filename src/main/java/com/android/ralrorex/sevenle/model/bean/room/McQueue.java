package com.android.ralrorex.sevenle.model.bean.room;

/**
 * A user waiting in the room's mic queue.
 */
public class McQueue {
    /**
     * There are only getters, so this class only carries data that is filled elsewhere.
     */
    private String userId;
    private String thumbIconUrl;

    public String getUserId() {
        return userId;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }
}
