package com.android.ralrorex.sevenle.network.bean;

import java.util.List;

public class UserBaseInfoBean {
    private long userId;
    private String iconFrame;
    private String iconUrl;
    private String nickName;
    private int diamond;
    private String signature;
    private String heartVoice;
    private List<String> backgroundList;
    private int sex;
    private String birth;
    private String area;
    private int worth;
    private String gold;
    private String beansCoin;
    private String level;
    private int isMember;

    public long getUserId() {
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

    public int getDiamond() {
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

    public int getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getArea() {
        return area;
    }

    public int getWorth() {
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

    public int getIsMember() {
        return isMember;
    }
}
