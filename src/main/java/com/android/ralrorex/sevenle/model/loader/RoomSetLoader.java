/*
 * Sends the room settings carried in the bundle to the room setting endpoint and, when the reply
 * holds data, tells a RoomSetPresenter the setting succeeded. loadInBackground returns the parsed
 * RoomThemeBean that onLoadFinished then checks.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.module.room.presenter.RoomSetPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 房间设置
 */
public class RoomSetLoader extends ProgressLoader<RoomThemeBean, IPresenterProgress> {

    public RoomSetLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public RoomThemeBean loadInBackground(Bundle o) {
        String url = "/voiceApi/room/setting";
        String data = o.getString("data");
        return (RoomThemeBean) HttpUtil.getResponse(url, data, RoomThemeBean.class);
    }

    @Override
    public void onLoadFinished(RoomThemeBean o) {
        // A null reply or a null data field ends the load with no callback. The reply's contents
        // are not passed on, only the fact of success.
        if (o != null && o.data != null) {
            if (getPresenter() instanceof RoomSetPresenter) {
                ((RoomSetPresenter) getPresenter()).roomSetSuccess();
            }
        }
    }
}
