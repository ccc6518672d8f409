/*
 * Serializable gift-event payload: the sender's id, icon and nickname, plus the gift count, image
 * URL and name. It has the same fields as the gift form of BottleAnimationInfo, minus notice and
 * content.
 */
package com.android.ralrorex.sevenle.model.bean.room;

import java.io.Serializable;

public class WheelAnimationInfo implements Serializable {
    public long userId;
    public String iconURL;
    public String nickName;
    public long giftNum;
    public String giftURL;
    public String giftName;

    public WheelAnimationInfo(long userId, String iconURL, String nickName, long giftNum, String giftURL, String giftName) {
        this.userId = userId;
        this.iconURL = iconURL;
        this.nickName = nickName;
        this.giftNum = giftNum;
        this.giftURL = giftURL;
        this.giftName = giftName;
    }
}
