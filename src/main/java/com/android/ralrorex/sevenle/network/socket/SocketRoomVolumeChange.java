/*
 * Public fields only: a user id, a room id and a change type code.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

/**
 * 主播的静音或闭麦变化(包括声音开关与手动静音)
 */
public class SocketRoomVolumeChange implements Serializable {
    public int userId;
    public long roomId;
    public int type;
}
