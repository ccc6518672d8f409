package com.android.ralrorex.sevenle.network.bean;

/**
 * Result of a make-up sign-in: how many make-ups are left and the gold it cost.
 */
public class BackSignBean {

    /**
     * Both values arrive as text, not numbers; parse them before doing arithmetic.
     */
    private String backSignCount;
    private String gold;

    public String getBackSignCount() {
        return backSignCount;
    }

    public String getGold() {
        return gold;
    }
}
