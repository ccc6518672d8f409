/*
 * Serializable ranking entry mixing room fields and user fields, with a long showValue, a String
 * giftValue and an int sort.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class RankInfo implements Serializable {
    public int roomId;
    public long showValue;
    public String coverUrl;
    public String roomName;
    public int userId;
    public String nickName;
    public String giftValue;
    public int sort;
    public String createTime;
    public String thumbIconUrl;
}
