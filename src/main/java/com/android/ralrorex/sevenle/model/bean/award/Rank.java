package com.android.ralrorex.sevenle.model.bean.award;

/**
 *
 * 排行 信息
 *
 */
public class Rank {

    /**
     * 用户编号
     */

    public int userId;

    /**
     * 用户等级
     */

    public int level;

    /**
     * 图标地址
     */

    public String iconUrl;

    /**
     * 头像地址
     */

    public String thumbIconUrl;


    /**
     * 当前等级经验
     */

    public int integral;


    /**
     * 昵称
     */

    public String nickName;
}
