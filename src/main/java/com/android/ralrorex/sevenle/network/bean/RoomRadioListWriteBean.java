/*
 * Immutable request body for a paged radio list query, holding page number, page size, user id,
 * room id and sort value. All of these are set once by the constructor, and there are no
 * accessors.
 */
package com.android.ralrorex.sevenle.network.bean;

public class RoomRadioListWriteBean {
    //当前页码
    private int pageNum;
    //每页显示条数
    private int pageSize;

    private String userId;

    private int roomId;

    private int sort;

    public RoomRadioListWriteBean(int pageNum, int pageSize, String userId, int roomId, int sort) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.userId = userId;
        this.roomId = roomId;
        this.sort = sort;
    }
}
