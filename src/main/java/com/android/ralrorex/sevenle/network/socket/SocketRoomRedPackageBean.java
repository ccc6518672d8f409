/*
 * Serializable holder for one red-package notice in a room: the package id, the sender's id, icon
 * and nickname, the room's id and name, and an int method. All of it is filled through setters,
 * with no logic.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

/**
 * Socket room red package message as the socket client hands it to the screens.
 */
public class SocketRoomRedPackageBean implements Serializable {
    /**
     * All ids here are Strings, so compare them with equals; each field is null until it is set.
     */
    private String rpId;
    private String sendUserId;
    private String roomId;
    private String sendIconURL;
    private String sendNickName;
    /**
     * An int kept as received and 0 until set; nothing here checks its value.
     */
    private int rpMethod;
    private String roomName;

    public String getRpId() {
        return rpId;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSendIconURL() {
        return sendIconURL;
    }

    public void setSendIconURL(String sendIconURL) {
        this.sendIconURL = sendIconURL;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public int getRpMethod() {
        return rpMethod;
    }

    public void setRpMethod(int rpMethod) {
        this.rpMethod = rpMethod;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
