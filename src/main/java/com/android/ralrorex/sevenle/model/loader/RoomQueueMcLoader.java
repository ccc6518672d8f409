/*
 * Joins or leaves the mic queue and updates the room presenter afterwards. The request JSON is
 * both parsed into a bean and sent as is. On reply, a seat update is triggered if the server says
 * the user is seated automatically. The presenter's queue success callback runs next.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseQueueMic;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomQueueMcLoader extends ProgressLoader<HttpResponseQueueMic, IPresenterProgress> {


    public RoomQueueMcLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    /**
     * Parsed from the request so that the user id is still at hand when the reply arrives. A
     * reused loader keeps the latest request.
     */
    StartOrCancelQueueMcWriteBean data;

    @Override
    public HttpResponseQueueMic loadInBackground(Bundle bundle) {
        // The same "data" string is read twice: once here for the bean, and again below as the raw
        // body.
        data = JsonUtil.getBean(bundle.getString("data"),
                StartOrCancelQueueMcWriteBean.class);
        String jsonData = bundle.getString("data");
        return HttpUtil.getResponse("/voiceApi/room/queueMic", jsonData, HttpResponseQueueMic.class);
    }

    @Override
    public void onLoadFinished(HttpResponseQueueMic response) {
        if (response == null)
            return;

        if (getPresenter() instanceof RoomPresenter) {
            //判断是否自动上麦
            if (response.data != null) {
                // The value 1 means auto-seat. The user id string is turned into an int, and
                // Integer.parseInt throws NumberFormatException if it is not a valid integer.
                if (response.getDataBean().autoOnSeat == 1) {
                    ((RoomPresenter) getPresenter()).
                            updateRoomSeatMessage(Integer.parseInt(data.getUserId()));
                }
            }

            ((RoomPresenter) getPresenter()).roomQueueMcSuccess();
        }
    }

}
