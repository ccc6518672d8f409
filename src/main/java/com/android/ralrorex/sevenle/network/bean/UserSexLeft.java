package com.android.ralrorex.sevenle.network.bean;

/**
 * sexIndex is 0 for no limit, 1 for male, 2 for female. skillStatus is a String, "1" or "0".
 */
public class UserSexLeft {
    /**
     * integer
     * 筛选性别
     * 等级筛选（0:不限制 1:只限制男 2:只限制女）
     */
    public int sexIndex;

    /**
     * string
     * 技能状态（1:公开,0:隐藏）
     */
    public String skillStatus;
}
