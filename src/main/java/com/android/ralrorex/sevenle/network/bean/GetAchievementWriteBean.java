package com.android.ralrorex.sevenle.network.bean;

/**
 * Request to take the reward of an achievement, named by its code.
 */
public class GetAchievementWriteBean {

    /**
     * Both fields are strings; code names the achievement whose reward is taken.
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
