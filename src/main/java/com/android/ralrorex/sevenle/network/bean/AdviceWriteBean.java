/*
 * Carries a feedback request to the server; unlike the other write beans shown, its userId is an
 * int rather than a String.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Feedback text a user sends.
 */
public class AdviceWriteBean {

    private int userId;
    private String content;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
