package com.android.ralrorex.sevenle.model.bean.room;

/**
 * num is the count itself and describe is its label text.
 */
public class GiftNum {
    /**
     * describe : 1314个
     * id : 1
     * num : 1314
     */

    public String describe;
    public int id;
    public int num;

}
