/*
 * Fetches a room's contribution data through its own HttpModel and passes the resulting bean or
 * error message straight to the RoomContributeContract.View.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.module.room.contract.RoomContributeContract;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class RoomContributePresenter implements RoomContributeContract.Presenter {


    private RoomContributeContract.View mView;
    private final HttpModel mModel;

    public RoomContributePresenter(RoomContributeContract.View mView){
        this.mView = mView;
        mModel = new HttpModel();
    }
    /**
     * Both outcomes go to the view with nothing added, so the view alone decides how an empty bean
     * or a failure looks.
     */
    @Override
    public void roomContribute(String roomId, String userId) {
        mModel.roomContribute(roomId, userId, new IHttpModel.roomContributeListener() {
            @Override
            public void roomContributeSuccess(RoomContributeBean bean) {
                mView.roomContributeSuccess(bean);
            }

            @Override
            public void roomContributeFail(String msg) {
                mView.roomContributeFail(msg);
            }
        });
    }
}
