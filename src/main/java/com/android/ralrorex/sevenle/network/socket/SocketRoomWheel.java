/*
 * Serializable wheel event holding the room, user, sex and nickname, one gift's count, address and
 * name, and a notice.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

/**
 * 房间转盘
 */
public class SocketRoomWheel implements Serializable {
    public long roomId;
    public long userId;
    public int sex;
    public String nickName;

    public String giftURL;//礼物地址
    public String giftName;//礼物名称
    public long giftNum;//礼物数量

    public String notice;

    /**
     * giftNum comes before giftURL and giftName in the parameter list, unlike the field order.
     * Callers must follow this order.
     */
    public SocketRoomWheel(long roomId, long userId, int sex, String nickName, long giftNum, String giftURL, String giftName, String notice) {
        this.roomId = roomId;
        this.userId = userId;
        this.sex = sex;
        this.nickName = nickName;
        this.giftNum = giftNum;
        this.giftURL = giftURL;
        this.giftName = giftName;
        this.notice = notice;
    }
}
