/*
 * Searches for a game room using the request string from the bundle and passes the room bean from
 * the reply to a GameRoomPresenter for display. The two overrides split the work: loadInBackground
 * fetches and parses into HttpResponseGameRoomSingle, and onLoadFinished filters and delivers.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameRoomSingle;
import com.android.ralrorex.sevenle.module.game.presenter.GameRoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 搜索游戏房间
 */

public class SearchGameRoomLoader extends ProgressLoader<HttpResponseGameRoomSingle, IPresenterProgress> {

    public SearchGameRoomLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public HttpResponseGameRoomSingle loadInBackground(Bundle o) {
        String url = "/gameApi/room/search";
        String data = o.getString("data");
        return (HttpResponseGameRoomSingle) HttpUtil.getResponse(url, data, HttpResponseGameRoomSingle.class);
    }

    @Override
    public void onLoadFinished(HttpResponseGameRoomSingle o) {
        // When the reply or its data is null, no callback runs, so the presenter hears nothing for
        // that search.
        if (o != null && o.data != null) {
            if (getPresenter() instanceof GameRoomPresenter) {
                ((GameRoomPresenter) getPresenter()).showSearchResult(o.getDataBean());
            }
        }
    }
}
