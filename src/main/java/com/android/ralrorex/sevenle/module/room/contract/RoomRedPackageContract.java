/*
 * Declares one Presenter call, roomSendRedPackage, taking an id and a RoomSendRedPackageWriteBean.
 * The View receives a RoomSendRedPackageBean on success or a message on failure.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageWriteBean;

public interface RoomRedPackageContract {
    interface View extends IBaseView {
        void roomSendRedPackageFail(String message);

        void roomSendRedPackageSuccess(RoomSendRedPackageBean bean);
    }

    interface Presenter extends IBasePresenter {
        void roomSendRedPackage(String id, RoomSendRedPackageWriteBean writeBean);
    }
}
