package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for task get award, filled by its caller and posted as JSON.
 */
public class TaskGetAwardWriteBean {
    /**
     * Only setters exist; the fields are read when the bean is turned into the request JSON.
     */
    private int code;
    private String userId;

    public void setCode(int code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
