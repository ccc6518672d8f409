/*
 * Declares the view and presenter for reading one page of the black list for an id and for sending
 * a RoomRelationWriteBean change. Each Presenter call has a Fail(message) and Success pair on the
 * View, and the page travels as a String.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;

public interface RoomBlackContract {
    interface View extends IBaseView {
        void roomBlackListFail(String message);

        void roomBlackListSuccess(RoomUserListBean bean);

        void roomRelationFail(String message);

        void roomRelationSuccess();
    }

    interface Presenter extends IBasePresenter {
        void roomBlackList(String id, String page);

        void roomRelation(String id, RoomRelationWriteBean writeBean);
    }
}
