/*
 * Serializable payload that holds either a gift event or a plain text message. A gift event has
 * the sender's id, icon and nickname, the gift count, image and name, and a notice. Each
 * constructor fills only its own set of fields.
 */
package com.android.ralrorex.sevenle.model.bean.room;

import java.io.Serializable;

public class BottleAnimationInfo implements Serializable {

    public long userId;
    public String iconURL;
    public String nickName;
    public long giftNum;
    public String giftURL;
    public String giftName;
    public String notice;// 公告
    public String content;

    /**
     * The gift form leaves content at null.
     */
    public BottleAnimationInfo(long userId, String iconURL, String nickName, long giftNum, String giftURL, String giftName, String notice) {
        this.userId = userId;
        this.iconURL = iconURL;
        this.nickName = nickName;
        this.giftNum = giftNum;
        this.giftURL = giftURL;
        this.giftName = giftName;
        this.notice = notice;
    }

    /**
     * The text-only form leaves userId and giftNum at 0 and every other string field at null.
     */
    public BottleAnimationInfo(String content) {
        this.content = content;
    }
}
