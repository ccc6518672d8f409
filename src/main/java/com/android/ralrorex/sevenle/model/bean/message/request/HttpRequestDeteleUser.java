package com.android.ralrorex.sevenle.model.bean.message.request;

/**
 * Request body carrying a group id, one user id and an array of user ids.
 */
public class HttpRequestDeteleUser {
    public int groupId;
    public int userId;
    public int[] userIds;
}
