package com.android.ralrorex.sevenle.network.bean;

public class RoomActivityDisplay {

    /**
     * "activityName":"活  动名称",
     * "activityType":"活  动类型（0:banner，1:顶部，2:顶部，3:顶部）",
     * "jumpUrl":"跳  转链接",
     * "place":1//活  动位置（0,1）
     * "activityUrl":"活  动图"
     */

    public String activityName;
    /**
     * A String even though the values listed above are numbers. place, by contrast, is an int.
     */
    public String activityType;
    public String jumpUrl;
    public int place;
    public String activityUrl;
}
