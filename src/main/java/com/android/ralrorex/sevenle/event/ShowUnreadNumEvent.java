/*
 * Holds a single int num, set once by the constructor.
 */
package com.android.ralrorex.sevenle.event;

public class ShowUnreadNumEvent {/*未读消息数量*/
    public int num;

    public ShowUnreadNumEvent(int num) {
        this.num = num;
    }
}
