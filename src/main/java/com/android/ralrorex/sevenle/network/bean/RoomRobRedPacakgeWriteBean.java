/*
 * Names the room, the packet rpId, its sender and the requesting userId for one grab request, plus
 * an int rpMethod.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room rob red pacakge, filled by its caller and posted as JSON.
 */
public class RoomRobRedPacakgeWriteBean {
    private String roomId;
    private String rpId;
    private String sendUserId;
    private String userId;
    /**
     * rpMethod stays 0 until setRpMethod is called.
     */
    private int rpMethod;
    private String sendIconURL;
    private String sendNickName;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRpMethod() {
        return rpMethod;
    }

    public void setRpMethod(int rpMethod) {
        this.rpMethod = rpMethod;
    }

    /**
     * sendIconURL and sendNickName can be read but have no setters, so nothing in this class
     * assigns them.
     */
    public String getSendIconURL() {
        return sendIconURL;
    }

    public String getSendNickName() {
        return sendNickName;
    }
}
