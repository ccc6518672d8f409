package com.android.ralrorex.sevenle.model.bean.active;

/**
 *
 * 活动
 *
 */

public class ActiveSave {

    /**
     * id
     */
    public int id;

    /**
     * 用户id
     */
    public int userId;

    /**
     * 收藏时间 当前时间
     */
    public long saveTime;

}
