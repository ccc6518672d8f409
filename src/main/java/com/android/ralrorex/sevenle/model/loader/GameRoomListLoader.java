/*
 * Loads the list of game rooms and gives it to the game room presenter. loadInBackground posts the
 * "data" JSON to the room list endpoint. onLoadFinished passes the parsed bean to setRoomList.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseBaseGameRoom;
import com.android.ralrorex.sevenle.module.game.presenter.GameRoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class GameRoomListLoader extends ProgressLoader<HttpResponseBaseGameRoom, IPresenterProgress> {
    public GameRoomListLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseBaseGameRoom loadInBackground(Bundle bundle) {
        String data = bundle.getString("data");
        return HttpUtil.getResponse("/gameApi/room/list", data, HttpResponseBaseGameRoom.class);
    }

    @Override
    public void onLoadFinished(HttpResponseBaseGameRoom response) {
        // The guard tests the raw data field, while the presenter is given getDataBean(). A
        // non-null field is all that is checked before that call.
        if (response == null || response.data == null)
            return;

        // If the presenter is not a GameRoomPresenter, the result is dropped.
        if (getPresenter() instanceof GameRoomPresenter) {
            ((GameRoomPresenter) getPresenter()).setRoomList(response.getDataBean());
        }
    }
}
