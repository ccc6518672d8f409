/*
 * Holds an int roomId, a state string and an untyped mObject payload, all public and set together.
 */
package com.android.ralrorex.sevenle.event;

public class EnterRoomFailEvent {/*进入房间失败*/

    public int roomId;
    public String state;
    public Object mObject;

    public EnterRoomFailEvent(int roomId, String state,Object mObject) {
        this.roomId = roomId;
        this.state = state;
        this.mObject = mObject;
    }
}
