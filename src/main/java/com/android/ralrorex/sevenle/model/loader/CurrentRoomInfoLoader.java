/*
 * Fetches the current room's details and hands them to the room presenter. The request JSON from
 * the bundle is posted to the room info endpoint. A usable reply goes to setRoomInfo.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomInfo;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class CurrentRoomInfoLoader extends ProgressLoader<HttpResponseRoomInfo, IPresenterProgress> {


    public CurrentRoomInfoLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseRoomInfo loadInBackground(Bundle bundle) {
        String data = bundle.getString("data");
        return HttpUtil.getResponse("/voiceApi/room/info", data, HttpResponseRoomInfo.class);
    }

    @Override
    public void onLoadFinished(HttpResponseRoomInfo response) {
        // Both a null response and null getData() end the callback, so setRoomInfo never gets null
        // from here.
        if (response == null||response.getData()==null)
            return;

        // Only a RoomPresenter is updated; any other presenter type gets no call.
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).setRoomInfo(response.getData());
        }
    }
}
