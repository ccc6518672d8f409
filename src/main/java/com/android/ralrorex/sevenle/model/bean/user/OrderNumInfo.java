/*
 * Serializable order counters from HttpResponseOrderNum; orderStatus arrives as a String, the
 * other two counts as ints.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class OrderNumInfo implements Serializable {
    /**
     * 待接单数量
     */
    public String orderStatus;
    /**
     * 接单记录
     */
    public int serviceRecord;
    /**
     * 服务中数量
     */
    public int inService;
}
