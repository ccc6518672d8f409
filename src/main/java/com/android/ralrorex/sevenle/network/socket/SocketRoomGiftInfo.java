/*
 * Serializable gift entry holding a count, an image address and a name, set by the constructor.
 * SocketRoomBottle keeps a list of these.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

public class SocketRoomGiftInfo implements Serializable {
    public long giftNum;//礼物数量
    public String giftURL;//礼物地址
    public String giftName;//礼物名称

    public SocketRoomGiftInfo(long giftNum, String giftURL, String giftName) {
        this.giftNum = giftNum;
        this.giftURL = giftURL;
        this.giftName = giftName;
    }
}
