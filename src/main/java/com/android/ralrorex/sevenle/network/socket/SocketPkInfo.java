/*
 * Serializable PK state for a room, filled in one constructor call with a status code, the room
 * id, two team values, the remaining time and a winner code. The fields stay public and writable
 * afterwards.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

public class SocketPkInfo implements Serializable {
    public int pkStatus;
    public long roomId;
    public long teamA;
    public long teamB;
    public long remainingTime;
    public int teamWinner;

    public SocketPkInfo(int pkStatus, long roomId, long teamA, long teamB, long remainingTime, int teamWinner) {
        this.pkStatus = pkStatus;
        this.roomId = roomId;
        this.teamA = teamA;
        this.teamB = teamB;
        this.remainingTime = remainingTime;
        this.teamWinner = teamWinner;
    }
}
