/*
 * Serializable room bottle event, set entirely through its constructor: room and user ids, sex,
 * type, nickname, icon URL, draw count, a gift list, notice text and a color.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;
import java.util.List;

/**
 * 房间漂流瓶
 */
public class SocketRoomBottle implements Serializable {
    public long roomId;
    public long userId;
    public int sex;
    public int type;
    public int luckDrawNum;
    public String nickName;
    public String iconURL;
    public String notice;
    public List<SocketRoomGiftInfo> giftInfo;
    public int color;

    /**
     * The parameter order differs from the field order: nickName and iconURL come before
     * luckDrawNum, and giftInfo comes before notice. Callers must pass arguments in this order.
     * The list is stored as given.
     */
    public SocketRoomBottle(long roomId, long userId, int sex, int type, String nickName, String iconURL, int luckDrawNum, List<SocketRoomGiftInfo> giftInfo, String notice, int color) {
        this.roomId = roomId;
        this.userId = userId;
        this.sex = sex;
        this.type = type;
        this.nickName = nickName;
        this.iconURL = iconURL;
        this.luckDrawNum = luckDrawNum;
        this.giftInfo = giftInfo;
        this.notice = notice;
        this.color = color;
    }
}
