package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for a page of posts: the square, a user's own (toUserId) or a topic's (topicId); moments
 * selects the feed.
 */
public class DynamicWriteBean {

    private String userId;
    private String toUserId;
    private String topicId;
    /**
     * moments, pageNum and pageSize are plain ints and hold 0 until set. A request built without
     * the paging setters asks with pageSize 0.
     */
    private int moments;
    private int pageNum;
    private int pageSize;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setMoments(int moments) {
        this.moments = moments;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
