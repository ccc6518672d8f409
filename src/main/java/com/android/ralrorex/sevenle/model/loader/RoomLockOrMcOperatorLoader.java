/*
 * Sends a seat operation request and, on any non-null reply, has the room presenter send a mic
 * message. The message is built from the request JSON.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomLockOrMcOperatorLoader extends ProgressLoader<BaseHttpResponse, IPresenterProgress> {


    public RoomLockOrMcOperatorLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    /**
     * Stored during loading so the finished callback can reuse the request body. It is overwritten
     * by each later load.
     */
    String data;

    @Override
    public BaseHttpResponse loadInBackground(Bundle bundle) {
        data = bundle.getString("data");
        return HttpUtil.getResponse("/voiceApi/room/seat", data, BaseHttpResponse.class);
    }

    @Override
    public void onLoadFinished(BaseHttpResponse response) {
        // A null reply is the only failure case checked; any other reply leads to the message
        // call.
        if (response == null) {
            return;
        }

        // Only a RoomPresenter is told; the request string is passed as is.
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).sendMicMessge(data);
        }
    }

}
