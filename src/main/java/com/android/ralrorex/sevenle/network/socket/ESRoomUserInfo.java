/*
 * Holds one room user's id as a public int and is visible only inside this package.
 */
package com.android.ralrorex.sevenle.network.socket;

/**
 * 房间个人信息
 */
class ESRoomUserInfo {
    public int userId;
}
