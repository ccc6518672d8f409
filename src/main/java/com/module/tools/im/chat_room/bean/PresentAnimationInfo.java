/*
 * A data holder with public fields that callers fill and read directly; it has no logic of its
 * own.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A gift to animate in the room: sender, receivers, the gift and its effect.
 */
public class PresentAnimationInfo implements Serializable {
    public String dynamicPicture;
    public long roomId;
    public String fromNickName;
    public String fromIconURL;
    public int type;
    public String boxName;
    public String toNickName;
    public String toIconURL;
    public String giftName;
    public String giftURL;
    public long giftNum;
    public ESRoomUserInfo senders;
    public List<ESRoomUserInfo> receivers;
    public String continuousFlag;
    public String boxAnimation;
    public long fromUserId;
    public long toUserId;
    public int toSex;
    /**
     * Starts at -1 instead of Java's default 0, so an unset value stays distinct from zero.
     */
    public int againNum = -1;
}
