/*
 * Holds one user's profile summary, covering balances, level, membership, avatars and identity, as
 * one Serializable object. Only the avatar address, level, nickname, sex, user id and thumbnail
 * have setters, so those can be updated in place while the rest keep the values the object was
 * filled with.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

/**
 * Person center as the server sends it.
 */
public class PersonCenterBean implements Serializable {
    /**
     * Balances differ in type: diamond is an int while gold and beansCoin are Strings, so callers
     * must parse those two before doing arithmetic.
     */
    private int diamond;
    private String gold;
    private String iconUrl;
    private int level;
    private int isMember;
    private String iconFrame;
    private String nickName;
    private int sex;
    private String prettyId;
    private int userId;
    private int vip;
    /**
     * thumbIconUrl has a setter but no getter, so nothing in this class reads it back.
     */
    private String thumbIconUrl;
    private String beansCoin;

    public int getDiamond() {
        return diamond;
    }

    public String getGold() {
        return gold;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getIconFrame() {
        return iconFrame;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPrettyId() {
        return prettyId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVip() {
        return vip;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public String getBeansCoin() {
        return beansCoin;
    }
}
