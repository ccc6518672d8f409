package com.android.ralrorex.sevenle.model.bean.user;

/**
 * coverUrl and name are int here; JSON text for them will not parse into these fields.
 */
public class OrderInfo {
    public int id;//封面id
    public int coverUrl;//封面地址
    public int name;//接单名字
    public String prices;//接单价格
}
