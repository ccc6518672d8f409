package com.android.ralrorex.sevenle.wxapi.bean;

/**
 * The WeChat user profile as the WeChat API returns it (field names as WeChat spells them).
 */
public class WXUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    /**
     * WeChat sends this as a number, not as text.
     */
    public int sex;
    public String headimgurl;
}
