/*
 * Sends a lucky-draw request for a room through HttpModel and returns the drawn result or error
 * message unchanged to the RoomLuckDrawContract.View.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.module.room.contract.RoomLuckDrawContract;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class RoomLuckDrawPresenter implements RoomLuckDrawContract.Presenter {

    private RoomLuckDrawContract.View mView;
    private final HttpModel mModel;

    public RoomLuckDrawPresenter(RoomLuckDrawContract.View mView){
        this.mView = mView;
        mModel = new HttpModel();
    }
    /**
     * The write bean goes to the model as given; any check on its contents must happen before this
     * call, because this method adds none.
     */
    @Override
    public void roomLuckDraw(String roomId, LuckDrawWriteBean bean) {
        mModel.roomLuckDraw(roomId, bean, new IHttpModel.roomLuckDrawListener() {
            @Override
            public void roomLuckDrawSuccess(LuckDrawBean drawBean) {
                mView.roomLuckDrawSuccess(drawBean);
            }

            @Override
            public void roomLuckDrawFail(String msg) {
                mView.roomLuckDrawFail(msg);
            }
        });
    }
}
