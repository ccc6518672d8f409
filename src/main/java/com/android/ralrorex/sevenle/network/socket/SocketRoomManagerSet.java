/*
 * Serializable manager-change payload with public fields only. With no constructor, unset fields
 * stay zero or null.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

/**
 * 设置房间管理员
 */
public class SocketRoomManagerSet implements Serializable {
    public long roomId;
    public long targetUserId; //目标用户ID
    public String targetNickName; //目标用户昵称
    public int type;
    public int role;
}
