/*
 * Serializable socket payload for an interaction between two users in a room. It holds the room,
 * the sender and receiver ids and mic indexes, a face name, and animation strings for the move,
 * static and end phases toward the left and right. All fields are public, and only senderMicIndex
 * also has accessors.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

public class SocketInteractionBean implements Serializable {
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
