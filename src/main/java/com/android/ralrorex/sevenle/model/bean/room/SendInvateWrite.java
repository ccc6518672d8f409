package com.android.ralrorex.sevenle.model.bean.room;

/**
 * gameCode is an Integer, so it may stay null when not set.
 */
public class SendInvateWrite {
    /**
     * 游戏CODE
     * 0:聊天室，1:同城，2:那拉提, 3:新疆, 4:穆斯林, 5:黎巴嫩, 6:叙利亚, 7:约旦, 8: 伊拉克, 9:Free Fire
     */
    public Integer gameCode;//"gameCode": "0",

    /**
     * string
     * 房间封面
     */
    public String cover;

    /**
     * string
     * 房间标题
     */
    public String title;

    /**
     * sort and inviteList go along with the room id in the invite request.
     */
    public int roomId;

    public int userId;

    public int sort;

    public int[] inviteList;
}
