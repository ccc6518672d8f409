/*
 * Serializable room music push with private fields and plain accessors: a numeric status, the room
 * id, the music name and a user icon URL. Unlike the other socket beans here, roomId is a String,
 * so comparing it with numeric room ids needs a conversion.
 */
package com.android.ralrorex.sevenle.network.socket;

import java.io.Serializable;

/**
 * 房间推送音乐
 */
public class SocketRoomMusicBean implements Serializable {
    private long status;
    private String roomId;
    private String musicName;
    private String userIconURL;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getUserIconURL() {
        return userIconURL;
    }

    public void setUserIconURL(String userIconURL) {
        this.userIconURL = userIconURL;
    }
}
