/*
 * View contract for RoomStartPresenter: the type list arrives in roomThemeSuccess, while server
 * and network failures both arrive in roomThemeFail.
 */
package com.android.ralrorex.sevenle.module.room.view;

import com.android.ralrorex.sevenle.module.room.presenter.RoomStartPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewRoomStart extends IViewProgress<RoomStartPresenter> {
    public void roomThemeSuccess(RoomThemeBean themeBean);

    public void roomThemeFail(String msg);
}
