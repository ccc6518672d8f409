package com.android.ralrorex.sevenle.model.bean.user;

/**
 * orderAmount is in cents; for example, 500 means 5.00.
 */
public class ServerOrder {
    public String skillType;//绑定英雄名
    public String orderNo;//编号
    public int userId;//用户id
    public int playUserId;//拉的人id
    public int orderNum;//单数
    public int orderAmount;//订单金额(单位分)
    public String orderTime;//下单时间
}
