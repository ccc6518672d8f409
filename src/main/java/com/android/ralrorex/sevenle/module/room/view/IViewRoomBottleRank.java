/*
 * View contract for RoomBottleRankPresenter; its one callback takes a RoomWheelRankBeanPages
 * result to refresh the rank.
 */
package com.android.ralrorex.sevenle.module.room.view;

import com.android.ralrorex.sevenle.module.room.presenter.RoomBottleRankPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomWheelRankBeanPages;
import com.module.uiframe.view.IViewProgress;

public interface IViewRoomBottleRank extends IViewProgress<RoomBottleRankPresenter> {

    public void refreshRank(RoomWheelRankBeanPages beanPages);
}
