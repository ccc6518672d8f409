/*
 * View contract for RoomVipPresenter: refreshUsers receives one page of users, and finishFresh is
 * called after a failed fetch.
 */
package com.android.ralrorex.sevenle.module.room.view;

import com.android.ralrorex.sevenle.module.room.presenter.RoomVipPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewRoomVip extends IViewProgress<RoomVipPresenter> {

    public void refreshUsers(RoomUserListBean.PageBean pageInfo);

    public void finishFresh();
}
