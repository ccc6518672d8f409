/*
 * Declares calls for loading the room's interaction list, sending an interaction with a request
 * body and its socket bean, and fetching user details, plus the view callbacks for the successful
 * results.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.google.gson.JsonObject;

import java.util.List;

public interface RoomInterPopupContract {
    interface Presenter extends IBasePresenter {
        void roomInterList();
        /**
         * A failure hook on the presenter side; RoomInterPopupPresenter implements it by showing
         * the message as a toast.
         */
        void roomInterListFail(String msg);
        void roomGiveInter(String roomId,JsonObject jsonObject,SocketInteractionBean bean);
        void personCenter(String userId);
    }

    interface View extends IBaseView {
        void roomInterListSuccess(List<RoomAction> result);
        /**
         * Receives the same SocketInteractionBean that was passed to roomGiveInter, not anything
         * parsed from the server reply.
         */
        void roomGiveInterSuccess(SocketInteractionBean bean);
        void personCenterSuccess(PersonCenterBean personCenterBean);
        void personCenterFail(String msq);
    }
}
