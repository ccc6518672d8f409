/*
 * View contract for a room background list, which RoomBgListPresenter fills with RoomBg entries
 * through setData.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.RoomBgListPresenter;
import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRoomBgList extends IViewProgress<RoomBgListPresenter> {
    void setData(List<RoomBg> data);
}
