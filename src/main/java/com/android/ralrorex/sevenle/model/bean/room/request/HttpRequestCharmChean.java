/*
 * Holds a room id and a user id array for one request; the array is stored, not copied.
 */
package com.android.ralrorex.sevenle.model.bean.room.request;

/**
 * 功能描述：领取魅力值
 *
 */
public class HttpRequestCharmChean {

    public HttpRequestCharmChean(String roomId, String[] userIds) {
        this.roomId = roomId;
        this.userIds = userIds;
    }

    public String roomId;
    public String[] userIds;
}
