package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for message notice, filled by its caller and posted as JSON.
 */
public class MessageNoticeWriteBean {
    private int pageNum;
    private int pageSize;
    private int userId;
    /**
     * Picks which kind of notice is paged; left unset it goes out as 0 like the other fields.
     */
    private int noticeType;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
