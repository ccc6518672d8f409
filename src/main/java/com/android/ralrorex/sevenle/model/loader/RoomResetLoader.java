/*
 * Saves room settings and passes the returned room info to the room presenter. The bundle's "data"
 * JSON is posted to the settings endpoint, and the reply parses as room info.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomInfo;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomResetLoader extends ProgressLoader<HttpResponseRoomInfo, IPresenterProgress> {


    public RoomResetLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseRoomInfo loadInBackground(Bundle bundle) {
        String data = bundle.getString("data");
        // The settings endpoint replies with the same room info type as the room info loader.
        return HttpUtil.getResponse("/voiceApi/room/setting", data, HttpResponseRoomInfo.class);
    }

    @Override
    public void onLoadFinished(HttpResponseRoomInfo response) {
        // A null reply or null data returns early, so roomResetSuccess only gets non-null room
        // info.
        if (response == null || response.data == null)
            return;

        // Only a RoomPresenter is given the updated info.
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).roomResetSuccess(response.getData());
        }
    }

}
