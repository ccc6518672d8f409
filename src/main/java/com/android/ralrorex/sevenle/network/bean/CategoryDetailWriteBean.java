package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for a page of the goods in one store category.
 */
public class CategoryDetailWriteBean {

    /**
     * This is a String here, though the product lists that come back hold oneCategoryId as an int.
     */
    private String oneCategoryId;
    private int pageNum;
    private int pageSize;

    public void setOneCategoryId(String oneCategoryId) {
        this.oneCategoryId = oneCategoryId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
