package com.android.ralrorex.sevenle.model.bean.room;

/**
 * poll holds this user's vote count in the PK.
 */
public class PkUser {
    /**
     * 用户Id
     */
    public int userId;
    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * 用户原始Thumb url
     */
    public String thumbIconUrl;

    /**
     * 性别
     * 0：女，1：男
     */
    public int sex;

    /**
     * 投票
     */
    public int poll;
}
