/*
 * Plain Serializable holder for one enjoy message in a room: a user id, a face type, a result
 * index and a room id, with no logic.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

/**
 * Socket room enjoy message as the socket client hands it to the screens.
 */
public class SocketRoomEnjoyBean implements Serializable {
    private String userId;
    private int faceType;
    /**
     * Stored as received with no bound checked, so a reader that indexes a list with it must check
     * the range.
     */
    private int resultIndex;
    private String roomId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFaceType() {
        return faceType;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
