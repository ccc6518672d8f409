/*
 * Serializable reply to a mic request, created from an action code, the target user id and the
 * seat id.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

/**
 * 同意/拒绝
 */
public class SocketRoomUpMicAgree implements Serializable {
    public int action;
    public long targetUserId;
    public int seatId;

    public SocketRoomUpMicAgree(int action, long targetUserId, int seatId) {
        this.action = action;
        this.targetUserId = targetUserId;
        this.seatId = seatId;
    }
}
