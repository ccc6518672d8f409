/*
 * One reward level pairing a step reward with a base reward.
 */
package com.android.ralrorex.sevenle.model.bean.award;

/**
 *
 * 里程奖励
 *
 */

public class RewardBean {


    public Reward stepReward;


    public Reward baseReward;

    /**
     * 奖励等级
     */

    public int level;
}
