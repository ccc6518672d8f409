package com.android.ralrorex.sevenle.model.bean.room;

/**
 * vip is read as a plain int level.
 */
public class VipGlobal {


    /**
     * userId : 0
     * nickName : string
     * thumbIconURL : string
     * vip : 0
     */

    public int userId;
    public String nickName;
    public String thumbIconURL;
    public int vip;

}
