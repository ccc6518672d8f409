/*
 * A Serializable room card that holds the room number to open, its avatar, its name and its online
 * count.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class TicketInfo implements Serializable {
    public int roomId;//跳转 房间号
    public String roomAvatar;//头像
    public String roomName;//名称
    public int roomOnliners;//在线人数

    public TicketInfo(int roomId, String roomAvatar, String roomName, int roomOnliners) {
        this.roomId = roomId;
        this.roomAvatar = roomAvatar;
        this.roomName = roomName;
        this.roomOnliners = roomOnliners;
    }
}
