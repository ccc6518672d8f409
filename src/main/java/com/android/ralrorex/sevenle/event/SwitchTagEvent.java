/*
 * Wraps one int tag supplied to its only constructor.
 */
package com.android.ralrorex.sevenle.event;

public class SwitchTagEvent {/*语聊切换*/
    public int tag;
    public SwitchTagEvent(int tag) {
        this.tag = tag;
    }
}
