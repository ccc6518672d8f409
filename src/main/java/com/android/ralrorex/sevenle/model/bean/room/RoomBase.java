package com.android.ralrorex.sevenle.model.bean.room;

/**
 * isOnSeat and seatId go with the user's place in the room.
 */
public class RoomBase {


    /**
     * userId : 0
     * roomId : 0
     * status : 0
     * isLock : 0
     * role : 0
     * name : string
     */

    public int userId;
    public int roomId;
    public int status;
    public int isLock;
    public int role;
    public String name;

    /*
     * 是否在嘉宾位置上
     */
    public int isOnSeat;

    /**
     * 麦位ID
     */
    public int seatId;
}
