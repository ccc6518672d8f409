package com.android.ralrorex.sevenle.model.bean.room;

/**
 * userId is private with no accessor, so only reflection can read it.
 */
public class RoomAgoraToken {

    /**
     * timestamp null
     * channelId string 频道号
     */

    public long timestamp;
    public String channelId;

    /**
     * String
     */
    public String token;

    /**
     * 渠道Id
     */
    public String appID;

    /**
     * Integer
     */
    private String userId;
}
