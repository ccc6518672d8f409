/*
 * Member entry inside GameRoom.list, holding a user id and an icon URL.
 */
package com.android.ralrorex.sevenle.model.bean.game;

public class GameRoomUser {
    public String thumbIconUrl;
    public int userId;
}
