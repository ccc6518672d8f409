package com.android.ralrorex.sevenle.model.bean.active;

/**
 *
 * 活动
 *
 */

public class Active {

    /**
     * 标识
     */
    public String code;

    /**
     * 标题
     */
    public String title;

    /**
     * 图标地址
     */
    public String iconUrl;

    /**
     * 跳转路径，跳转页面或跳转连接
     */
    public String toFinishPath;

    /**
     * 活动时间
     */
    public String activityTime;

    /**
     * 活动开始时间
     */
    public String startTime;

    /**
     * 活动结束时间
     */
    public String endTime;

    /**
     * id
     */
    public int id;

}
