package com.android.ralrorex.sevenle.network.bean;

/**
 * 实名认证请求参数
 */

public class AuthRequest {
    public String idCard;// 身份证号码
    public String name;// 姓名
    public String userId;// 用户id
    /**
     * userId is sent as a String while cardType stays an int.
     */
    public int cardType; //卡类型
}
