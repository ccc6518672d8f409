package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

public class SocketRoomEnjoyBean implements Serializable {
    private long userId;
    private int faceType;
    private int resultIndex;
    private int roomId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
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

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
