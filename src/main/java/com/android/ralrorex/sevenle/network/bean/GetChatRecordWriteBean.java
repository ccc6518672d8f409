package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for a page of chat messages with targetId; sort tells the kind of chat, filterType
 * narrows the messages.
 */
public class GetChatRecordWriteBean {

    /**
     * The ids are ints here, while most other request beans send string ids.
     */
    private int userId;
    private int targetId;
    private int sort;
    private int filterType;
    /**
     * pageNum and pageSize hold 0 until set, like sort and filterType.
     */
    private int pageNum;
    private int pageSize;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
