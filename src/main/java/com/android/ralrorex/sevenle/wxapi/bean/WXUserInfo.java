package com.android.ralrorex.sevenle.wxapi.bean;

public class WXUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    public int sex;
    public String headimgurl;
}
