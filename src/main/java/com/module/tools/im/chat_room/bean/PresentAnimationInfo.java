package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class PresentAnimationInfo implements Serializable {
    public String dynamicPicture;
    public String roomId;
    public String fromNickName;
    public String fromIconURL;
    public String type;
    public String boxName;
    public String toNickName;
    public String toIconURL;
    public String giftName;
    public String giftURL;
    public String giftNum;
    public String senders;
    public String receivers;
    public String continuousFlag;
    public String boxAnimation;
    public String fromUserId;
    public String toUserId;
    public String toSex;
}
