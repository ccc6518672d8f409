/*
 * View contract for a coupon list fragment. Its presenter hands it the coupons to display, and
 * progress handling comes from the base view interface.
 */
package com.android.ralrorex.sevenle.module.order.view;

import com.android.ralrorex.sevenle.model.bean.user.CouponInfo;
import com.android.ralrorex.sevenle.module.order.presenter.CouponFragmentListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewCouponFragmentList extends IViewProgress<CouponFragmentListPresenter> {
    void refreshServer(List<CouponInfo> responseServerList);
}
