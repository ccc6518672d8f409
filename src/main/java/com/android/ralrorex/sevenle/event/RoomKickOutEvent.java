/*
 * Carries one tip string, assigned unchanged by the constructor.
 */
package com.android.ralrorex.sevenle.event;

public class RoomKickOutEvent {/*踢出房间*/
    public String tip;
    public RoomKickOutEvent(String tip) {
        this.tip = tip;
    }
}
