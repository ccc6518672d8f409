/*
 * Serializable record of one play order: buyer and partner ids, skill details, partner profile,
 * status codes, time Strings and amounts. serviceStatus and payStatus are independent fields, each
 * with its own code set. Times stay unparsed Strings. Only payAmount states its unit, fen.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class PlayOrderInfo implements Serializable {
    /**
     * Int id of this record, kept apart from the String orderNo below.
     */
    public int recordId;
    /**
     * 游戏地址
     */
    public String skillUrl;
    /**
     * 游戏类型
     */
    public String skillType;
    /**
     * 服务状态（1待接单, 2待服务，3服务中，4服务结束，5申请退单）
     */
    public int serviceStatus;
    /**
     * 用户id
     */
    public int userId;
    /**
     * 下单数量
     */
    public int orderNum;
    /**
     * 游戏名称
     */
    public String skillName;
    /**
     * 陪玩用户id
     */
    public String playUserId;
    /**
     * 陪玩用户昵称
     */
    public String nickName;
    /**
     * 最后订单编号刷新状态
     */
    public String orderNo;
    /**
     * 陪玩用户头像
     */
    public String thumbUrl;
    /**
     * 陪玩用户性别
     */
    public int sex;
    /**
     * /2待支付, 3已支付待接单, 5已结单待回复
     */
    public int payStatus;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 接单时间
     */
    public String receiveTime;
    /**
     * 下单创建时间
     */

    public String ctime;
    /**
     * 下单总金额
     */
    public int orderAmount;
    /**
     * 实付金额(单位分)
     */

    public int payAmount;
    /**
     * 陪玩总时间
     */
    public int orderTime;

}
