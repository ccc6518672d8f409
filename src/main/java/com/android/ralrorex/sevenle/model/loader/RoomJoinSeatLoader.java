/*
 * Asks the server to join a room seat, then has the room presenter send a mic message. The message
 * is built from the same request JSON.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomJoinSeatLoader extends ProgressLoader<BaseHttpResponse, IPresenterProgress> {


    public RoomJoinSeatLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    /**
     * Kept from loadInBackground so onLoadFinished can hand the same request JSON to
     * sendMicMessge. A reused loader holds the latest request.
     */
    String data;

    @Override
    public BaseHttpResponse loadInBackground(Bundle bundle) {
        data = bundle.getString("data");
        return HttpUtil.getResponse("/voiceApi/room/joinSeat", data, BaseHttpResponse.class);
    }

    @Override
    public void onLoadFinished(BaseHttpResponse response) {
        // Only a null reply stops the message. The reply's data is not inspected.
        if (response == null){
            return;
        }

        // The original request string, not the reply, is what the presenter receives.
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).sendMicMessge(data);
        }
    }

}
