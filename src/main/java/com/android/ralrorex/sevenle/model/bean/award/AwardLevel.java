package com.android.ralrorex.sevenle.model.bean.award;

/**
 *
 * 奖励 等级信息
 *
 */

public class AwardLevel {


    /**
     * 用户编号
     */
    public int userId;


    /**
     * 完成进度
     */
    public int step;

    /**
     * 总进度
     */

    public int line;


    /**
     * 当前经验
     */

    public int integral;


    /**
     *  任务CODE 详见 StarTask
     */

    public String taskCode;


    /**
     * 新人礼券
     */

    public int ticket;


    /**
     * 等级
     */

    public int level;


}
