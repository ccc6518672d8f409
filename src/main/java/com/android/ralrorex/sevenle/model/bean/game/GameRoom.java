/*
 * One game room: its code, display strings and status, with its members held in list.
 */
package com.android.ralrorex.sevenle.model.bean.game;

import java.util.List;

public class GameRoom {
    public int roomId;
    public int gameCode;
    public String roomName;
    public String roomIcon;
    public String roomColor;
    public String roomType;
    public int roomStatus;
    /**
     * Users in the room, as GameRoomUser entries.
     */
    public List<GameRoomUser> list;
}
