/*
 * Fetches a room's seat list and passes it to the room presenter. The bundle's "data" JSON is
 * posted to the seat list endpoint. A non-empty list goes to roomSeatSuccess.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomSeat;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomSeatListLoader extends ProgressLoader<HttpResponseRoomSeat, IPresenterProgress> {


    public RoomSeatListLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseRoomSeat loadInBackground(Bundle bundle) {
        String data = bundle.getString("data");
        // The body sent is the bundle's "data" string as the caller built it.
        return HttpUtil.getResponse("/voiceApi/room/getRoomSeatList", data, HttpResponseRoomSeat.class);
    }

    @Override
    public void onLoadFinished(HttpResponseRoomSeat response) {
        // Three cases stop here: a null reply, null data, or an empty list. An empty list of size
        // 0 fails the size() <= 0 test, so roomSeatSuccess always gets at least one seat.
        if (response == null || response.data == null || response.getDataBean().size() <= 0)
            return;

        // The list goes only to a RoomPresenter; other presenters are skipped.
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).roomSeatSuccess(response.getDataBean());
        }
    }

}
