package com.android.ralrorex.sevenle.model.bean.award;

/**
 *
 * 里程奖励
 *
 */

public class Reward {

    /**
     * 奖励码 类型 详见 RewardType
     */

    public String rewardCode;


    /**
     * 奖励类型  详见 RewardStatusType.code
     */

    public int category;

    /**
     * 奖励编号 礼物编号
     */

    public int categoryId;

    /**
     * 奖励数量
     */

    public int number;


    /**
     * 奖励名称
     */

    public String rewardName;


    /**
     * 奖励等级
     */

    public int level;


    /**
     * 奖励等级
     */

    public int life;


    /**
     * 奖励图标
     */

    public String url;


    /**
     * 奖励描述
     */

    public String description;


    /**
     * 奖励是否领取
     */

    public int isGot;


    /**
     * Kept apart from rewardCode; both are parsed from the response.
     */
    public String code;


}
