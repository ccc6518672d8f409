package com.android.ralrorex.sevenle.socketmanager;

/**
 * Connection state of the game socket. CONNECTING blocks new retries from being scheduled.
 */
public enum WsSocketGameStatus {
    CONNECT_SUCCESS,//连接成功
    CONNECT_FAIL,//连接失败
    CONNECTING//正在连接
}
