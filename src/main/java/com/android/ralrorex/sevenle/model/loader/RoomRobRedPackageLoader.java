/*
 * Posts a request to the red packet rob endpoint and parses the reply into
 * HttpResponseRoomRedPackage.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomRobRedPackageLoader extends ProgressLoader<HttpResponseRoomRedPackage, IPresenterProgress> {


    public RoomRobRedPackageLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseRoomRedPackage loadInBackground(Bundle bundle) {
        String data = bundle.getString("data");
        // The bundle's "data" string is the request body.
        return HttpUtil.getResponse("/voiceApi/redPackets/rob", data, HttpResponseRoomRedPackage.class);
    }

    @Override
    public void onLoadFinished(HttpResponseRoomRedPackage response) {
        // A null reply returns early; a non-null one reaches the presenter check below.
        if (response == null)
            return;

        // For a RoomPresenter this branch makes no call, so the reply does not reach the presenter
        // from here.
        if (getPresenter() instanceof RoomPresenter) {
        }
    }

}
