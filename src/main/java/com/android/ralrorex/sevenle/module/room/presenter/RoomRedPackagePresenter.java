/*
 * Sends a red packet in a room through HttpModel and forwards the result bean or error message to
 * the RoomRedPackageContract.View, using a model instance created in the constructor.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.module.room.contract.RoomRedPackageContract;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class RoomRedPackagePresenter implements RoomRedPackageContract.Presenter {


    private RoomRedPackageContract.View mView;
    private final HttpModel mModel;

    public RoomRedPackagePresenter(RoomRedPackageContract.View mView){
        this.mView = mView;
        mModel = new HttpModel();
    }
    /**
     * The send request and its reply go through one anonymous listener; the view receives exactly
     * what the model reports, with no retry on failure.
     */
    @Override
    public void roomSendRedPackage(String roomId, RoomSendRedPackageWriteBean bean) {
        mModel.roomSendRedPackage(roomId, bean, new IHttpModel.roomSendRedPackageListener() {
            @Override
            public void roomSendRedPackageSuccess(RoomSendRedPackageBean packageBean) {
                mView.roomSendRedPackageSuccess(packageBean);
            }

            @Override
            public void roomSendRedPackageFail(String msg) {
                mView.roomSendRedPackageFail(msg);
            }
        });
    }
}
