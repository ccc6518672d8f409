package com.android.ralrorex.sevenle.model.bean.guild;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens; the same class serves list items, details and
 * application records, so many fields may stay at defaults.
 */
public class Guild implements Serializable {
    public int guildId;//公会编号
    public String guildName;//公会名称
    public String coverUrl;//封面图片
    public int heat;//热度值
    public String typeName;//分类名称
    public int sex;//会长性别
    public int level;//会长等级
    public String thumbIconUrl;//头像地址
    public String nickName;//会长用户名
    public int isBroadcast;//是否开启广播 1 开启 0关闭
    public int isInvitation;//是否可邀请加入公会 1 能  0不能
    public int memberRole;//申请人角色：0普通成员，1副会长，2会长
    public int remainingTime;//间隔剩余时长
    public String voiceName;//语聊房名称
    public int roomId;//语聊房ID
    public String roomTypeUrl;//语聊房麦位类型
    public String introduce;//公会简介、审核信息
    public int guildNum;//公会编号
    public int userId;//用户id
    /**
     * Status codes follow the comment: 0 pending through 5 timed out.
     */
    public int status;//状态 0: 待审核 1: 用户审核通过 2: 管理员审核通过 3: 用户拒绝邀请 4: 管理员拒绝申请 5: 已超时
    public String guildIcon;




}
