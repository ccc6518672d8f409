/*
 * Wraps one int status code set by its sole constructor.
 */
package com.android.ralrorex.sevenle.event;

public class GameReconnectEvent {/*游戏重连状态*/
    public int status;

    public GameReconnectEvent(int status) {
        this.status = status;
    }
}
