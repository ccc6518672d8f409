/*
 * View contract for OrderListPresenter. Its one callback receives the whole paged server order
 * response as it arrives.
 */
package com.android.ralrorex.sevenle.module.auth.view;

import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseServerOrderPageList;
import com.android.ralrorex.sevenle.module.order.presenter.OrderListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewOrderList extends IViewProgress<OrderListPresenter> {

    /**
     * 刷新订单列表
     * @param bean
     */
    void refreshOrder(HttpResponseServerOrderPageList bean);

}
