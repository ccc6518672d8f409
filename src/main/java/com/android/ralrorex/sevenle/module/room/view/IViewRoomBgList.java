/*
 * Empty view contract that only ties the view to RoomBgListPresenter.
 */
package com.android.ralrorex.sevenle.module.room.view;

import com.android.ralrorex.sevenle.module.room.presenter.RoomBgListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewRoomBgList extends IViewProgress<RoomBgListPresenter> {

}
