/*
 * Serializable mic-up request, built by the constructor from the sender id, sex, nickname,
 * thumbnail icon URL and seat id.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

public class SocketRoomUpMic implements Serializable {
    public long sendUserId;
    public String sendNickName;
    public String thumbIconURL;
    public int sendUserSex;
    public int seatId;

    /**
     * Sex comes before nickname in the parameter list, which differs from the field order.
     */
    public SocketRoomUpMic(long sendUserId, int sendUserSex, String sendNickName, String thumbIconURL, int seatId) {
        this.sendUserId = sendUserId;
        this.sendUserSex = sendUserSex;
        this.sendNickName = sendNickName;
        this.thumbIconURL = thumbIconURL;
        this.seatId = seatId;
    }
}
