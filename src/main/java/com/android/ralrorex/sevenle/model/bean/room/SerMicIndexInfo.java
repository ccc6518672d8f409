package com.android.ralrorex.sevenle.model.bean.room;

/**
 * type holds LEAVESEAT or JOINSEAT.
 */
public class SerMicIndexInfo {

    //下麦
    public static final int LEAVESEAT = 0;
    //上麦
    public static final int JOINSEAT = 1;

    /*
     * 房间ID
     */
    public int roomId;
    /*
     * 麦位ID
     */
    public int mic;
    /*
     * type 0 为下麦 ，1 为上麦
     */
    public int type;


    /*
     * userId
     */
    public int userId;

    /*
     * 状态 0 正常 1 锁麦
     */
    public int isLock;

    /*
     * 锁定麦上用户userId
     */
    public int targetUserId;

    /**
     * seatId is an Integer and stays null when no seat is left to go to.
     */
    public int isJoin;

    /*
     * 自动上麦位要去的麦位 剩余麦位  否则没有
     */
    public Integer seatId;

}
