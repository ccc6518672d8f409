/*
 * Empty view contract for the coupon list screen, adding nothing beyond the progress view it
 * extends.
 */
package com.android.ralrorex.sevenle.module.order.view;

import com.android.ralrorex.sevenle.module.order.presenter.CouponListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewCouponList extends IViewProgress<CouponListPresenter> {

}
