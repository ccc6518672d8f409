/*
 * Collects a room id, a target user's id and nickname, an acting userId and two int codes, role
 * and type, for one manager change request. Fields start as null or 0, and nothing here validates
 * them.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room manager add delete, filled by its caller and posted as JSON.
 */
public class RoomManagerAddDeleteWriteBean {
    private String roomId;
    private String targetUserId;
    private String targetNickName;
    private int role;
    private int type;
    private String userId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * type and userId have setters but no getters, so code holding this object can write them but
     * cannot read them back.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
