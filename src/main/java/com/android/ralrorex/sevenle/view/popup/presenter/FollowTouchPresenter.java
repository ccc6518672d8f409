/*
 * Relays three room actions (leaving, ending, and joining or leaving a seat) from a view to
 * HttpModel, and routes each success or failure listener straight back to the same view. The
 * presenter holds no state beyond the view and its own HttpModel. Results arrive later through the
 * listeners, never as return values.
 */
package com.android.ralrorex.sevenle.view.popup.presenter;

import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;
import com.android.ralrorex.sevenle.view.popup.contract.FollowTouchContract;

public class FollowTouchPresenter implements FollowTouchContract.Presenter {

    private FollowTouchContract.View mView;
    private final HttpModel mModel;

    public FollowTouchPresenter(FollowTouchContract.View mView) {
        this.mView = mView;
        mModel = new HttpModel();
    }

    @Override
    public void roomOut(String rigId, String accountId, String userId) {
        mModel.roomOut(rigId, accountId, userId, new IHttpModel.roomOutListener() {
            @Override
            public void roomOutSuccess() {
                mView.roomOutSuccess();
            }

            @Override
            public void roomOutFail(String msg) {
                mView.roomOutFail(msg);
            }
        });
    }

    @Override
    public void roomEnd(String rigId, String userId) {
        mModel.roomEnd(rigId, userId, new IHttpModel.roomEndListener() {
            @Override
            public void roomEndSuccess() {
                mView.roomEndSuccess();
            }

            @Override
            public void roomEndFail(String msg) {
                mView.roomEndFail(msg);
            }
        });
    }

    @Override
    public void roomJoinSeat(String rigId, final int join, String accountId, final String seatId, final String userId, final boolean isLock) {
        mModel.roomJoinSeat(rigId, join, accountId, seatId, userId, new IHttpModel.roomJoinSeatListener() {
            @Override
            public void roomJoinSeatSuccess() {
                mView.roomJoinSeatSuccess(join, seatId, userId, isLock);
            }

            @Override
            public void roomJoinSeatFail(String msg) {
                mView.roomJoinSeatFail(msg);
            }
        });
    }
}
