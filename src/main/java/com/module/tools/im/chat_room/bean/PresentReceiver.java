/*
 * A Serializable holder for a gift receiver's avatar, name, mic index and id, all set in one
 * constructor.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class PresentReceiver implements Serializable {
    public String receiverAvatar;
    public String receiverName;
    public int receiverMicIndex;
    public String receiverId;

    public PresentReceiver(String receiverAvatar, String receiverName, int receiverMicIndex, String receiverId) {
        this.receiverAvatar = receiverAvatar;
        this.receiverName = receiverName;
        this.receiverMicIndex = receiverMicIndex;
        this.receiverId = receiverId;
    }
}
