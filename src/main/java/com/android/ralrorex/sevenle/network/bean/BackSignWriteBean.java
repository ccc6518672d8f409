package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to make up a missed sign-in day, named by its code.
 */
public class BackSignWriteBean {

    /**
     * Code naming the missed day to make up; userId is the user signing in.
     */
    private String code;
    private String userId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
