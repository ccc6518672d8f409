/*
 * Requests a room user's details with the bundle's request string and, when the reply carries
 * data, asks a RoomPresenter to show them in a user dialog. loadInBackground yields the parsed
 * HttpResponseRoomUserInfo, and onLoadFinished forwards it.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomUserInfo;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 获取房间用户信息
 */
public class RoomUserInfoLoader extends ProgressLoader<HttpResponseRoomUserInfo, IPresenterProgress> {

    public RoomUserInfoLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public HttpResponseRoomUserInfo loadInBackground(Bundle o) {
        String url = "/voiceApi/room/userInfo";
        String data = o.getString("data");
        return (HttpResponseRoomUserInfo) HttpUtil.getResponse(url, data, HttpResponseRoomUserInfo.class);
    }

    @Override
    public void onLoadFinished(HttpResponseRoomUserInfo o) {
        // The null check is on the data field, while the presenter receives getDataBean(). Any
        // presenter other than a RoomPresenter gets nothing.
        if (o != null && o.data != null) {
            if (getPresenter() instanceof RoomPresenter) {
                ((RoomPresenter) getPresenter()).showUserDialog(o.getDataBean());
            }
        }
    }
}
