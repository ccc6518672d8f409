package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

public class UserBaseInfoBean {
    private int userId;
    private String iconFrame;
    private String iconUrl;
    private String nickName;
    private String diamond;
    private String signature;
    private String heartVoice;
    private List<String> backgroundList;
    private String sex;
    private String birth;
    private String area;
    private String worth;
    private String gold;
    private String beansCoin;
    private String level;
    private String isMember;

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

    public String getDiamond() {
        return diamond;
    }

    public String getSignature() {
        return signature;
    }

    public String getHeartVoice() {
        return heartVoice;
    }

    public List<String> getBackgroundList() {
        return backgroundList;
    }

    public String getSex() {
        return sex;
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

    public String getLevel() {
        return level;
    }

    public String getIsMember() {
        return isMember;
    }
}
