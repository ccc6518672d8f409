/*
 * View contract for RoomSetPresenter. It receives the room type list, fresh room info and file
 * upload results.
 */
package com.android.ralrorex.sevenle.module.room.view;

import com.android.ralrorex.sevenle.module.room.presenter.RoomSetPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRoomSet extends IViewProgress<RoomSetPresenter> {

    public void updateRoomTheme(List<RoomThemeBean.DataBean> list);

    public void refreshUI(RoomInfoBean roomInfoBean);

    /**
     * The type argument travels with the upload result so one callback can serve more than one
     * kind of upload.
     */
    public void uploadFileSuccess(UploadFileBean fileBean, int type);
}
