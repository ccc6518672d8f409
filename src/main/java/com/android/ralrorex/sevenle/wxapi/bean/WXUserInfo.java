package com.android.ralrorex.sevenle.wxapi.bean;

public class WXUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    public String sex;
    public String headimgurl;
}
