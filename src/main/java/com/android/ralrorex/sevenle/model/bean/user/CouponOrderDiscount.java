/*
 * Serializable coupon attached to an order, nested in CouponDiscount, with int fullReduction and
 * discount amounts.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class CouponOrderDiscount implements Serializable {
    public int couponId;
    public String couponName;
    public int fullReduction;
    public int discount;
}
