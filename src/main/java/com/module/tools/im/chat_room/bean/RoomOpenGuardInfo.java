/*
 * A Serializable record of a guard opened by one user for another, with both ids and names, and
 * the level stored as a String.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class RoomOpenGuardInfo implements Serializable {
    public String senderId;
    public String sender;
    public String receiverId;
    public String receiver;
    public String level;

    public RoomOpenGuardInfo(String senderId, String sender, String receiverId, String receiver,String level){
        this.senderId = senderId;
        this.sender = sender;
        this.receiverId = receiverId;
        this.receiver = receiver;
        this.level = level;
    }
}
