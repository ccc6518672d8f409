/*
 * Wraps a single integer count, tgExp, behind a getter and a setter.
 */
package com.android.ralrorex.sevenle.network.bean;

public class GameTodayExpBean {

    /**
     * tgExp（今日体验券)
     */
    private int tgExp;

    public int getTgExp() {
        return tgExp;
    }

    public void setTgExp(int tgExp) {
        this.tgExp = tgExp;
    }
}
