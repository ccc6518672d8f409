/*
 * Pairs a discount with a couponId, both ints set by the constructor in that order.
 */
package com.android.ralrorex.sevenle.event;

public class CouponSelectEvent {/*优惠券选中*/
    public int discount;
    public int couponId;

    public CouponSelectEvent(int discount,int couponId) {
        this.discount = discount;
        this.couponId = couponId;
    }
}
