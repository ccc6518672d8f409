/*
 * Holds a user's profile and balances parsed from a server answer: identity, images, voice clip,
 * background list, birth, area, currency amounts, level and flags. Most fields are read-only.
 * NickName, sex, thumbIconUrl and teenModel have setters, so a caller can update a parsed copy in
 * place. The first three match the fields UserInfoModifyBean returns.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.android.ralrorex.sevenle.model.bean.user.HeartVoice;

import java.util.List;

/**
 * User base info as the server sends it.
 */
public class UserBaseInfoBean {
    private int userId;
    private String iconFrame;
    private String iconUrl;
    private String nickName;
    /**
     * Diamond is an int, while worth, gold and beansCoin are strings, so the amounts share no
     * numeric type and need parsing before they can be compared or added.
     */
    private int diamond;
    private String signature;
    private HeartVoice heartVoice;
    private List<BackgroundListBean> backgroundList;
    private int sex;
    /**
     * Birth is text in whatever form the server sends, not a date type.
     */
    private String birth;
    private String area;
    private String worth;
    private String gold;
    private String beansCoin;
    private int level;
    private int isMember;
    private String thumbIconUrl;
    /**
     * An int flag with a setter, so a caller can change it locally after the answer is parsed.
     */
    private int teenModel;
    private int role;
    private int vip;

    public int getUserId() {
        return userId;
    }

    public String getIconFrame() {
        return iconFrame;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getSignature() {
        return signature;
    }

    public HeartVoice getHeartVoice() {
        return heartVoice;
    }

    public List<BackgroundListBean> getBackgroundList() {
        return backgroundList;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getArea() {
        return area;
    }

    public String getWorth() {
        return worth;
    }

    public String getGold() {
        return gold;
    }

    public String getBeansCoin() {
        return beansCoin;
    }

    public int getLevel() {
        return level;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public int getTeenModel() {
        return teenModel;
    }

    public void setTeenModel(int teenModel) {
        this.teenModel = teenModel;
    }

    public int getRole() {
        return role;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Holds both a URL and a file id, the same pair UserInfoModifyWriteBean.BackGroundBean sends,
     * so each element can be copied across one field at a time.
     */
    public static class BackgroundListBean {
        private String backgroundUrl;
        private int backgroundFileId;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public int getBackgroundFileId() {
            return backgroundFileId;
        }
    }
}
