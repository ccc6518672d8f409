package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for visitor record, filled by its caller and posted as JSON.
 */
public class VisitorRecordWriteBean {
    /**
     * Both paging values stay 0 when unset and are sent as given.
     */
    private int pageNum;
    private int pageSize;
    private String userId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
