package com.android.ralrorex.sevenle.model.bean.message.request;

/**
 * Request body naming the sponsoring user and the array of user ids for a new group.
 */
public class HttpRequestCreateGroup {

    public int sponsorId;
    public int[] userIds;

}
