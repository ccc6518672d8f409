/*
 * Declares one Presenter call that submits a LuckDrawWriteBean for an id. The View receives a
 * LuckDrawBean on success or a message string on failure.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawWriteBean;

public interface RoomLuckDrawContract {
    interface View extends IBaseView {
        void roomLuckDrawFail(String message);

        void roomLuckDrawSuccess(LuckDrawBean bean);
    }

    interface Presenter extends IBasePresenter {
        void roomLuckDraw(String id, LuckDrawWriteBean writeBean);
    }
}
