package com.android.ralrorex.sevenle.model.bean.room.request;

/**
 * 功能描述：开始/结束pk
 *
 */
public class HttpRequestPk {

    /**
     * Values for type: 1 is a charm PK and 2 is a popularity PK.
     */
    public static int PK_MEILI = 1;
    public static int PK_RENQI = 2;

    public int type;///	int	是	类型：1-魅力值PK，2-人气值PK
    public int roomId;///int 	是	房间id
    public int userId;//int 	是	用户id
    /**
     * Duration in minutes.
     */
    public int time;////	int	是	时长：分钟
    public String targetUserId1;///	String	否	助攻，，分割
    public String targetUserId2;///	String	否	助攻，，分割

}
