/*
 * Serializable order record for a single service session. It holds the order number, timing,
 * amount, the two user ids, skill details, and integer status codes for payment, service, service
 * type and appeal.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

public class ChatSingleOrderInfo implements Serializable {

    /**
     * "orderNo":"",//订单编号
     * "orderTime":1211,//服务时长
     * "startTime":"",//服务开始时间
     * "endTime":"",//服务结束时间
     * "orderAmount":1.1,//金额总计
     * "userId":"",//下单用户ID
     * "playUserId":"",//陪玩用户ID
     * "orderNum":"",//订单数量
     * "ctime":"",//下单时间
     * "skillName":"",//技能名称
     * "skillType":"",//技能类型
     * "skillUrl":"",//技能封面
     * "payStatus":1,//支付状态（0：待支付，1：支付成功，2：支付失败）
     * "serviceStatus":1//服务状态（修改成：0未开始，1服务中，2已完成，3未使用）
     * "serviceType":1//服务类型（1:实时陪玩）
     * "appealStatus":1//申诉状态（0:无申诉，1:申诉中, 2:申诉成功）
     */
    public String orderNo;
    public int orderTime;
    public String startTime;
    public String endTime;
    /**
     * Held as a String although the sample shows a number, so parse it before doing any
     * arithmetic.
     */
    public String orderAmount;
    public int userId;
    public int playUserId;
    public int orderNum;
    public String ctime;
    public String skillName;
    public String skillType;
    public String skillUrl;
    public int payStatus;
    public int serviceStatus;
    public int serviceType;
    public int appealStatus;

    /**
     * Not listed among the sample keys above.
     */
    public String receiveTime;
}
