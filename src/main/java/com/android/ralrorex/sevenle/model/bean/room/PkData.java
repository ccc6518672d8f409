/*
 * Bean for one PK round: the room id, a time value, the vote entries for each PkUser, and a type
 * that picks between the two gift modes listed in its comment.
 */
package com.android.ralrorex.sevenle.model.bean.room;

import java.util.List;

public class PkData {
    public int roomId;
    /**
     * 时间
     */
    public int time;

    /**
     * 投票信息
     */
    public List<PkUser> list;

    /**
     * type 0 是积分PK赠送礼物 1原始PK礼物
     */
    public int type;
}
