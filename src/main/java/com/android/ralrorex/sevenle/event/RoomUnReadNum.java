/*
 * Wraps a single unRead int set through the constructor.
 */
package com.android.ralrorex.sevenle.event;

public class RoomUnReadNum {/*未读消息*/

    public int unRead;
    public RoomUnReadNum(int unRead) {
        this.unRead = unRead;
    }
}
