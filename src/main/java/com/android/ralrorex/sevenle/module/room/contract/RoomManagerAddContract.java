/*
 * Declares the view and presenter for fetching a user list for an id with name, page, type and
 * labelType, and for adding or deleting managers. Each Presenter call has a Fail and Success pair
 * on the View, and the add/delete success hands back a RoomManagerAddDeleteWriteBean.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;

public interface RoomManagerAddContract {
    interface View extends IBaseView {
        void roomUserListFail(String message);

        void roomUserListSuccess(RoomUserListBean bean);

        void roomManagerAddDeleteFail(String message);

        void roomManagerAddDeleteSuccess(RoomManagerAddDeleteWriteBean bean);
    }

    interface Presenter extends IBasePresenter {
        void roomUserList(String id, String name, int page, int type, int labelType);

        void roomManagerAddDelete(String id, RoomManagerAddDeleteWriteBean bean);
    }
}
