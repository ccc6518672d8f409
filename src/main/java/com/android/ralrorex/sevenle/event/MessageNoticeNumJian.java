/*
 * Pairs an int type with an unreadNum count, both set by the constructor.
 */
package com.android.ralrorex.sevenle.event;

public class MessageNoticeNumJian {/*消息数量递减*/
    public int type;
    public int unreadNum;

    public MessageNoticeNumJian(int type,int unreadNum) {
        this.type = type;
        this.unreadNum = unreadNum;
    }
}
