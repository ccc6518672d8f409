/*
 * Declares one Presenter call, roomContribute by id and key, whose result reaches the View as a
 * RoomContributeBean on success or as a message on failure.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;

public interface RoomContributeContract {
    interface View extends IBaseView {
        void roomContributeFail(String message);

        void roomContributeSuccess(RoomContributeBean bean);
    }

    interface Presenter extends IBasePresenter {
        void roomContribute(String id, String key);
    }
}
