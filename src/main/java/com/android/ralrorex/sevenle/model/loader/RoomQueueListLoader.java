/*
 * Fetches the mic queue list for a room and passes it to the room presenter. The request JSON from
 * the bundle is posted to the mic list endpoint, and the parsed bean goes to setMcQueue.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseMcQueue;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomQueueListLoader extends ProgressLoader<HttpResponseMcQueue, IPresenterProgress> {


    public RoomQueueListLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseMcQueue loadInBackground(Bundle bundle) {
        String data = bundle.getString("data");
        // The body sent is the bundle's "data" string unchanged.
        return HttpUtil.getResponse("/voiceApi/room/getMicList", data, HttpResponseMcQueue.class);
    }

    @Override
    public void onLoadFinished(HttpResponseMcQueue response) {
        // A null reply or null data stops here, so setMcQueue only runs once the data field is
        // set.
        if (response == null || response.data == null)
            return;

        // The presenter receives getDataBean(), not the raw data field that was checked.
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).setMcQueue(response.getDataBean());
        }
    }

}
