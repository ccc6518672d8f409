package com.android.ralrorex.sevenle.network.bean;

/**
 * User info modify as the server sends it.
 */
public class UserInfoModifyBean {
    /**
     * Same field names as in UserBaseInfoBean.
     */
    private String thumbIconUrl;
    private int sex;
    private String nickName;

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }
}
