package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for sending a room red packet. The numbers go out as JSON numbers; the String
 * setters take the same values as typed text and parse them.
 */
public class RoomSendRedPackageWriteBean {
    /**
     * The int and String setters write the same fields, so whichever is called last wins.
     */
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

    /**
     * rpType and rpMethod have only int setters, so they have no text form.
     */
    public void setRpType(int rpType) {
        this.rpType = rpType;
    }

    public void setRpMethod(int rpMethod) {
        this.rpMethod = rpMethod;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, signed-out-of-range or
     * non-digit text. For example, "2147483648" is one past the int maximum and throws. The field
     * then keeps its previous value.
     */
    public void setRoomId(String roomId) {
        this.roomId = Integer.parseInt(roomId);
    }

    public void setUserId(String userId) {
        this.userId = Integer.parseInt(userId);
    }

    public void setRpNum(String rpNum) {
        this.rpNum = Integer.parseInt(rpNum);
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = Integer.parseInt(totalAmount);
    }
}
