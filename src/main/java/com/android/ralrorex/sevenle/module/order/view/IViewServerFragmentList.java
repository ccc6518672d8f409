/*
 * Fragment contract that receives a parsed page of service providers from
 * ServerFragmentListPresenter each time a requested page arrives on the UI thread.
 */
package com.android.ralrorex.sevenle.module.order.view;

import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseServerPageList;
import com.android.ralrorex.sevenle.module.order.presenter.ServerFragmentListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewServerFragmentList extends IViewProgress<ServerFragmentListPresenter> {
    void refreshServer(HttpResponseServerPageList responseServerList);
}
