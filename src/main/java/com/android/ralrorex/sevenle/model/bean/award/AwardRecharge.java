package com.android.ralrorex.sevenle.model.bean.award;

import java.util.List;

/**
 *
 * 充值礼物 信息
 *
 */
public class AwardRecharge {

    /**
     * 充值奖励类型 详见 RewardType
     */

    public int category;


    /**
     * 描述
     */

    public String description;

    /**
     * 礼物码
     */

    public String rewardCode;

    /**
     * 礼券数
     */

    public int expendTicket;



    /**
     * 礼物编号  rewardCode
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
     *
     * 相应盲盒奖励brewardCode
     */

    public List<BoxReward> boxRewardList;

}
