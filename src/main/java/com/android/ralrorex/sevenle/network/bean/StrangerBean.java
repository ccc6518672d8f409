/*
 * Holds one user's public profile parsed from a server answer: names, images, level, flags, a
 * voice clip, text details and a list of background images. Every field has a getter; isFriend is
 * the only one with a setter, so a caller can change the friend flag on a parsed copy without a
 * new request. The int fields such as sex, role, vip and isPullBlack are given no fixed meaning
 * here, and callers compare them with the server's values.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.android.ralrorex.sevenle.model.bean.user.HeartVoice;

import java.util.List;

/**
 * Stranger as the server sends it.
 */
public class StrangerBean {
    private String iconUrl;
    private String nickName;
    /**
     * The one field a caller can overwrite after parsing, through setIsFriend.
     */
    private int isFriend;
    private int userId;
    private int sex;
    private int level;
    private String thumbIconUrl;
    private PlayStatus playStatus;
    private HeartVoice heartVoice;
    private int role;
    private String remark;
    private String iconFrame;
    /**
     * Charm is kept as text, so it must be parsed before any arithmetic or numeric sort.
     */
    private String charm;
    private int isMember;
    private int vip;
    /**
     * Stays null when the answer has no backgroundList key, so callers check it before iterating.
     */
    private List<BackgroundListBean> backgroundList;
    private int isPullBlack;
    private String area;
    /**
     * Age is a String here, unlike level and sex.
     */
    private String age;
    private String constellation;
    private String prettyId;
    private String signature;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getUserId() {
        return userId;
    }

    public int getSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    public HeartVoice getHeartVoice() {
        return heartVoice;
    }

    public int getRole() {
        return role;
    }

    public String getRemark() {
        return remark;
    }

    public String getIconFrame() {
        return iconFrame;
    }

    public String getCharm() {
        return charm;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getVip() {
        return vip;
    }

    public List<BackgroundListBean> getBackgroundList() {
        return backgroundList;
    }

    public int getIsPullBlack() {
        return isPullBlack;
    }

    public String getArea() {
        return area;
    }

    public String getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getPrettyId() {
        return prettyId;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * One background image, holding only its URL, while UserBaseInfoBean's element of the same
     * name also holds a file id.
     */
    public static class BackgroundListBean {
        private String backgroundUrl;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }
    }
}
