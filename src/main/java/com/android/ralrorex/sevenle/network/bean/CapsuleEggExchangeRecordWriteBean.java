package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for a page of the user's capsule-egg exchanges.
 */
public class CapsuleEggExchangeRecordWriteBean {

    private String userId;
    /**
     * pageNum chooses the page and pageSize sets how many records are on it.
     */
    private int pageNum;
    private int pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
