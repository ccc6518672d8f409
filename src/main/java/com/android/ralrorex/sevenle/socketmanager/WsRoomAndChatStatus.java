package com.android.ralrorex.sevenle.socketmanager;

/**
 * Connection state of the room and chat socket, used to avoid queuing retries twice.
 */
public enum WsRoomAndChatStatus {
    CONNECT_SUCCESS,//连接成功
    CONNECT_FAIL,//连接失败
    CONNECTING//正在连接
}
