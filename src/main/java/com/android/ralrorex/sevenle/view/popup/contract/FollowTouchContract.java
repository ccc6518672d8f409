/*
 * Declares presenter calls for leaving a room, ending a room and taking a seat, each with a
 * success and a failure callback on the view.
 */
package com.android.ralrorex.sevenle.view.popup.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;

public interface FollowTouchContract {
    interface Presenter extends IBasePresenter {
        void roomOut(String userId, String roomId, String name);
        void roomEnd(String userId, String roomId);

        void roomJoinSeat(String userId, int seatDirection, String roomId, String userName, String profilePic, boolean isMaster);
    }

    interface View extends IBaseView {
        void roomOutSuccess();
        void roomOutFail(String msg);

        void roomEndSuccess();
        void roomEndFail(String msg);

        /**
         * Takes the same seat direction, picture, name and master flag as roomJoinSeat's
         * arguments, so the view has what it needs to draw that seat without keeping its own copy
         * of the request.
         */
        void roomJoinSeatSuccess(int seatDirection, String profilePic, String userName, boolean isMaster);
        void roomJoinSeatFail(String msg);
    }
}
