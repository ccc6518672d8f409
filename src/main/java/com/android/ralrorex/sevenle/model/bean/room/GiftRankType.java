package com.android.ralrorex.sevenle.model.bean.room;

/**
 * Gift entry used as a rank category, read from JSON.
 */
public class GiftRankType {


    /**
     * giftId : 0
     * giftName : string
     * giftUrl : string
     */

    public int giftId;
    public String giftName;
    public String giftUrl;
}
