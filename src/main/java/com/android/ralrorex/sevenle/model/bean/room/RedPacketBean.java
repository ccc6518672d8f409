/*
 * Plain bean for a red packet: a reward code, a picture URL, a product name and two int values,
 * life and number.
 */
package com.android.ralrorex.sevenle.model.bean.room;

public class RedPacketBean {
    public String rewardCode;
    public String picUrl;
    public String productName;
    public int life;
    public int number;
}
