/*
 * Serializable coupon summary: a name, a count and the CouponOrderDiscount attached to a play
 * order.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class CouponDiscount implements Serializable {
    public String couponName;
    public int couponNum;
    public CouponOrderDiscount playOrderCoupon;
}
