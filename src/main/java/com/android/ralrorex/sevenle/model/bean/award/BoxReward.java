package com.android.ralrorex.sevenle.model.bean.award;

/**
 *
 * 充值礼物
 *
 */
public class BoxReward {

    /**
     * 礼物名称
     */

    public String rewardName;

    /**
     * 图标地址
     */

    public String url;

    /**
     * 礼物码
     */

    public String rewardCode;

    /**
     * 盲盒码
     */

    public String boxCode;

    /**
     * 奖励等级
     */
    public int life;
}
