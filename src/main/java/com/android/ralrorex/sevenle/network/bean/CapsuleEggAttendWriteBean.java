/*
 * Setter-only holder for a draw request; joinCount is stored as given, with no check here that it
 * is positive.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to join a capsule-egg draw joinCount times.
 */
public class CapsuleEggAttendWriteBean {

    private String code;
    private int joinCount;
    private String userId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
