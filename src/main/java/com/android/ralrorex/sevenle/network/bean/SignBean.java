/*
 * Result of a sign-in: coins gained, consecutive sign-in count, a signature string and a VIP coin
 * amount, all behind plain getters and setters.
 */
package com.android.ralrorex.sevenle.network.bean;

public class SignBean {

    /**
     * code*100000	5000	柚子币不足
     * code*100000	5001	用户已签到
     * code*100000	5002	用户已连续签到10天，无需再签
     */

    /**
     * gold：签到获得柚子币
     * continueSignCount：获取连续签到天数
     * signature;
     * vipGold
     */
    private String gold;//签到获得柚子币
    /**
     * Like gold above, this is held as a String, so parse it before counting or comparing days.
     */
    private String continueSignCount;//获取连续签到天数
    /**
     * A plain String of its own, separate from the numeric signature that the response wrappers
     * check.
     */
    private String signature;//章
    private int vipGold;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getContinueSignCount() {
        return continueSignCount;
    }

    public void setContinueSignCount(String continueSignCount) {
        this.continueSignCount = continueSignCount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getVipGold() {
        return vipGold;
    }

    public void setVipGold(int vipGold) {
        this.vipGold = vipGold;
    }
}
