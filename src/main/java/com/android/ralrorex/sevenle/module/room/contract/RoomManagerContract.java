/*
 * Declares the view and presenter for listing managers by id, name and page, and for adding or
 * deleting one. Each Presenter call has a Fail(message) and Success pair on the View, and the
 * add/delete success carries no data.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;

public interface RoomManagerContract {
    interface View extends IBaseView {
        void roomManagerListFail(String message);

        void roomManagerListSuccess(RoomUserListBean bean);

        void roomManagerAddDeleteFail(String message);

        void roomManagerAddDeleteSuccess();
    }

    interface Presenter extends IBasePresenter {
        void roomManagerList(String id, String name, int page);

        void roomManagerAddDelete(String id, RoomManagerAddDeleteWriteBean writeBean);
    }
}
