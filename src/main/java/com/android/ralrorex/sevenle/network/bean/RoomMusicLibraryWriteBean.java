package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for room music library, filled by its caller and posted as JSON.
 */
public class RoomMusicLibraryWriteBean {
    /**
     * There are no getters: the fields are read only when the object is turned into JSON, so an
     * int that is never set goes out as 0.
     */
    private int pageNum;
    private int pageSize;
    private String musicName;
    private String userId;
    private int roomId;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
