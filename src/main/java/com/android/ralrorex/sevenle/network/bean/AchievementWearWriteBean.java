package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to wear or take off an achievement badge, named by its code.
 */
public class AchievementWearWriteBean {

    /**
     * Code of the badge to wear or take off.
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
