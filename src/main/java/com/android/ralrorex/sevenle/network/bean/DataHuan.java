/*
 * Exchange summary made of a tips text plus integer diamond and gold amounts.
 */
package com.android.ralrorex.sevenle.network.bean;

public class DataHuan {

    /*
      "tips":"本周可换4000钻石",
      "gold":6,
      "diamond":1000
     */

    public String tips;
    /**
     * 钻
     */
    public int diamond;
    /**
     * 柚子币
     */
    public int gold;

}
