/*
 * Fetches an emoticon list from the gift endpoint and parses it into HttpResponseRoomAction2.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomAction2;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomActionLoader extends ProgressLoader<HttpResponseRoomAction2, IPresenterProgress> {


    public RoomActionLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseRoomAction2 loadInBackground(Bundle bundle) {
        // The bundle's "data" string is posted as the request body to the emoticon list endpoint.
        String data = bundle.getString("data");
        return HttpUtil.getResponse("/voiceApi/gift/getEmoticonList", data, HttpResponseRoomAction2.class);
    }

    /**
     * This callback passes nothing to a presenter, so the parsed list stays inside the loader
     * framework.
     */
    @Override
    public void onLoadFinished(HttpResponseRoomAction2 response) {
    }

}
