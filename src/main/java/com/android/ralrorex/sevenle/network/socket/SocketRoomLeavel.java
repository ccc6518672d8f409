/*
 * Serializable room-leave notice, built in one constructor call from the room id, the user id and
 * an online count.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

public class SocketRoomLeavel implements Serializable {
    public long roomId;
    public long userId;
    public int onlineNum;

    public SocketRoomLeavel(long roomId, long userId, int onlineNum) {
        this.roomId = roomId;
        this.userId = userId;
        this.onlineNum = onlineNum;
    }
}
