/*
 * View contract for RoomMusicPresenter, which hands over a whole RoomMusicLibraryBean through
 * setData.
 */
package com.android.ralrorex.sevenle.module.room.view;

import com.android.ralrorex.sevenle.module.room.presenter.RoomMusicPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewRoomMusic extends IViewProgress<RoomMusicPresenter> {

    public void setData(RoomMusicLibraryBean libraryBean);
}
