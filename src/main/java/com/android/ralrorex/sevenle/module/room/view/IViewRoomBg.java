/*
 * View contract for RoomBgPresenter. It receives a list of RoomBg entries and then either the
 * uploaded file's bean or the failure message.
 */
package com.android.ralrorex.sevenle.module.room.view;

import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.android.ralrorex.sevenle.module.room.presenter.RoomBgPresenter;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRoomBg extends IViewProgress<RoomBgPresenter> {

    public void setData(List<RoomBg> list);

    public void uploadFileSuccess(UploadFileBean fileBean);

    public void uploadFileFail(String msg);
}
