package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to clear a chat; sort tells which kind of chat targetId names.
 */
public class ChatClearWriteBean {

    private int userId;
    private int targetId;
    /**
     * sort is sent as an int, and its value is not checked here.
     */
    private int sort;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
