/*
 * Bundles a result code with target user and phone room ids, all set by the sole constructor.
 */
package com.android.ralrorex.sevenle.event;

public class CallState {/*通话状态*/
    public int result;
    public long toUserId;
    public long phoneRoomId;

    public CallState(int result, long toUserId,long phoneRoomId) {
        this.result = result;
        this.toUserId = toUserId;
        this.phoneRoomId = phoneRoomId;
    }
}
