package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

/**
 * Serializable data holder for a play skill listing; field names must match the JSON keys Gson
 * reads.
 */
public class AuthPlayInfo implements Serializable {
    public int id;
    /**
     * 类型(LOL,王者,甘特等)
     */
    public String type;
    /**
     * 技能类型
     */
    public String skillType;
    /**
     * 技能名字
     */
    public String skillName;
    /**
     *已接单数量
     */
    public int orderNum;
    /**
     * 接单数量
     */
    public int receiverOrderNum;
    /**
     *需接单数量
     */
    public int requiredOrderNum;
    /**
     * 段位
     */
    public String grade;
    /**
     * 价格(每小时)
     */
    public String price;
    /**
     * 技能描述
     */
    public String skillDescribe;
    /**
     * 技能连接
     */
    public String skillURL;
    /**
     * 陪玩用户昵称
     */
    public String nickName;
    /**
     * 语音地址
     */
    public String voiceUrl;
    /**
     * 语音时长（秒）
     */
    public String duration;
    /**
     * 年龄
     */
    public int age;
    /**
     * 是否开启语音(0 关闭 1开启)
     */
    public int open;
    /**
     * 是否推荐首页(0 关闭 1开启)
     */
    public int online;
    /**
     * 状态(0 待认证,1审核中,2已认证默认值,3认证不通过,4游戏下架)
     */
    public String skillStatus;
    /**
     * 首页用户头像地址
     */
    public String thumbIconUrl;
    /**
     * 首页商家图片地址
     */
    public String homeImgUrl;
    /**
     * 用户id
     */
    public int userId;
    /**
     * 给陪玩用户刷新状态
     */
    public String orderStatus;
    /**
     * 性别
     */
    public String sex;
    /**
     *副图设置
     */
    public String shadowColor;

    /**
     * 下单时间
     */
    public String playTime;

    /**
     * Not filled from the server in this code; it holds a selection state and defaults to false.
     */
    public boolean select;
}
