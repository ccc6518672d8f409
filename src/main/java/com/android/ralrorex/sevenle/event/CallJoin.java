/*
 * Holds a single phoneRoomId, fixed by the only constructor and publicly writable.
 */
package com.android.ralrorex.sevenle.event;

public class CallJoin {/*去通话*/
    public long phoneRoomId;
    public CallJoin(long phoneRoomId) {
        this.phoneRoomId = phoneRoomId;
    }
}
