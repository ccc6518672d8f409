/*
 * A Serializable request that names the seat, game type and room for a game.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class GameRandomInfo implements Serializable {
    public int seatIndex;//参与游戏的麦位
    public int type;//游戏类型
    public int adminOnly;//是否是管理员允许的游戏
    public String roomId;

    public GameRandomInfo(int seatIndex, int type, String roomId){
        this.seatIndex = seatIndex;
        this.type = type;
        this.roomId = roomId;
    }
    /**
     * The three-argument constructor leaves adminOnly at 0; this one sets it explicitly.
     */
    public GameRandomInfo(int seatIndex, int type, int adminOnly,String roomId){
        this.seatIndex = seatIndex;
        this.type = type;
        this.roomId = roomId;
        this.adminOnly = adminOnly;
    }
}
