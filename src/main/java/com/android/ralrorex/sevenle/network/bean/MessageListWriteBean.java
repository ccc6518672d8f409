package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for message list, filled by its caller and posted as JSON.
 */
public class MessageListWriteBean {
    private int userId;
    /**
     * Fields left unset go out as 0, pageNum and pageSize included.
     */
    private int pageNum;
    private int pageSize;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
