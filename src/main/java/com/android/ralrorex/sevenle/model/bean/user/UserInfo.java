/*
 * Serializable user profile with identity, avatar and effect strings, social counts, room and
 * family links, device ids and int status codes whose values are listed beside them. A new
 * instance starts every field at 0, false or null, except showWel.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public int id;
    public String ico;
    public String iconUrl;
    public String nickName;
    public String effectId;
    public String effectGoodsId;
    public String effectCarUrl;
    public String userNo;//用户User号
    public String yxToken;//appkey
    public String signName;//signature 签名
    public String love;//男女亲密度
    public int sex;//性别
    public String birthDate;//出生日期
    public String levelName;//等级名称
    /**
     * level is a String here, unlike the int level in VipInfo.
     */
    public String level;//等级
    /**
     * Starts as true for objects built with new.
     */
    public boolean showWel = true;//是否全部显示
    public int focusNum;//关注数量
    public int fansNum;//粉丝数量
    public int roomId;
    public String roomName;
    public int regist;
    public String createTime;
    public String loginTime;
    public int userType;
    public String enabled;
    public String curRoomId;
    public String curRoomIco;
    public String bindPhone;
    public String familyId;
    public String familyName;
    public int radioType;//电台类型0为私密1为公开
    public int cpStatus;//CP状态(0:无cp,1:待同意,2:待处理,3:已拒绝,4:已绑定)
    public int userLevelId;
    public String deivceNo;
    /**
     * String user id, kept apart from the int id at the top.
     */
    public String userId;//用户ID
    public String loginDeviceNo;//登录设备号
    public int certStatus;
}
