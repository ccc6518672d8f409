/*
 * Screen contract that receives the service project list ServerListPresenter loads on creation,
 * delivered on the UI thread.
 */
package com.android.ralrorex.sevenle.module.order.view;

import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.order.presenter.ServerListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewServerList extends IViewProgress<ServerListPresenter> {

    void refreshPlayList(List<AuthPlayInfo> serverList);
}
