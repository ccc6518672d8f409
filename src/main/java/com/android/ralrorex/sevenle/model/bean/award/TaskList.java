package com.android.ralrorex.sevenle.model.bean.award;

/**
 *
 * 奖励 任务信息
 *
 */

public class TaskList {


    /**
     * 任务码 详见 StarTask
     */

    public String taskCode;


    /**
     * 任务名
     */

    public String name;


    /**
     * 图标地址
     */

    public String iconUrl;

    /**
     * 经验数
     */

    public int integral;


    /**
     * 周经验
     */

    public int weekIntegral;


    /**
     * 进行天数
     */

    public int dayCount;


    /**
     * 周进行天数
     */

    public int weekProgress;


    /**
     * 周目标天数
     */

    public int weekCount;


    /**
     * 是否完成
     */

    public int isGot;


    /**
     * 任务模板码
     */

    public String templateCode;


    /**
     * 背景图url
     */

    public String backgroundUrl;


    /**
     * 跳转地址
     */

    public String toFinishPath;

}
