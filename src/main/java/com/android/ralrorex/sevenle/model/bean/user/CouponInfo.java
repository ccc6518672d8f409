/*
 * Serializable coupon record that HttpResponseCoupon parses as a list. categoryType and
 * couponStatus are int codes whose values are listed beside them, fullReduction and discount are
 * int amounts, and expiresDate stays an unparsed String.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class CouponInfo implements Serializable {
    public int couponId;
    public int userId;
    /**
     * 优惠券类型(（1:限定商品类型满减券， 2：通用满减券）)
     */
    public int categoryType;
    /**
     * 优惠券分类(商品品类名称 跟优惠券分类一致)
     */
    public String categoryName;
    /**
     * 埋单金额
     */
    public int fullReduction;
    /**
     * 优惠金额
     */
    public int discount;
    /**
     * 有效期限
     */
    public String expiresDate;
    /**
     * 使用状态（1:未使用 2：已使用 3：已过期）
     */
    public int couponStatus;
}
