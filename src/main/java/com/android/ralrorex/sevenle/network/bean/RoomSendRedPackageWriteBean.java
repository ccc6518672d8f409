package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room send red package, filled by its caller and posted as JSON.
 */
public class RoomSendRedPackageWriteBean {
    private String roomId;
    private String userId;
    private String rpNum;
    private String totalAmount;
    private int rpType;
    private int rpMethod;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRpNum(String rpNum) {
        this.rpNum = rpNum;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setRpType(int rpType) {
        this.rpType = rpType;
    }

    public void setRpMethod(int rpMethod) {
        this.rpMethod = rpMethod;
    }
}
