/*
 * Declares one Presenter call that fetches a user list for an id with name, page, type and
 * labelType. The View gets a RoomUserListBean or a failure message.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;

public interface RoomUpMcContract {
    interface View extends IBaseView {
        void roomUserListFail(String message);

        void roomUserListSuccess(RoomUserListBean bean);
    }

    interface Presenter extends IBasePresenter {
        void roomUserList(String id, String name, int page, int type, int labelType);
    }
}
