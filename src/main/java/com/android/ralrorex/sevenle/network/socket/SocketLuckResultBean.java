/*
 * Serializable payload with the same fields as SocketInteractionBean: room, sender and receiver
 * ids and mic indexes, a face name, and six left and right animation strings. All fields are
 * public, and only senderMicIndex has accessors.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

/**
 * 幸运数字结果
 */
public class SocketLuckResultBean implements Serializable {
    public int roomId;
    public int fromUserId;
    public int toUserId;
    public int senderMicIndex;
    public int receiverMicIndex;
    public String faceName;
    public String moveAnimToLeft;
    public String moveAnimToRight;
    public String staticToLeft;
    public String staticToRight;
    public String endAnimToLeft;
    public String endAnimToRight;

    public int getSenderMicIndex() {
        return senderMicIndex;
    }

    public void setSenderMicIndex(int senderMicIndex) {
        this.senderMicIndex = senderMicIndex;
    }
}
