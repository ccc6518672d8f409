package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room send red package, filled by its caller and posted as JSON.
 */
public class RoomSendRedPackageWriteBean {
    private int roomId;
    private int userId;
    private int rpNum;
    private int totalAmount;
    private int rpType;
    private int rpMethod;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRpNum(int rpNum) {
        this.rpNum = rpNum;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setRpType(int rpType) {
        this.rpType = rpType;
    }

    public void setRpMethod(int rpMethod) {
        this.rpMethod = rpMethod;
    }
}
