/*
 * Fetches the list of room theme types from the server using the request string in the bundle, and
 * hands the parsed list to a RoomSetPresenter. It uses the same RoomThemeBean reply type as
 * RoomSetLoader, and both report to RoomSetPresenter.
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
 * @remarks 获取房间主题类型列表
 */
public class RoomThemeLoader extends ProgressLoader<RoomThemeBean, IPresenterProgress> {

    public RoomThemeLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public RoomThemeBean loadInBackground(Bundle o) {
        String url = "/voiceApi/room/getTypes";
        // Bundle.getString yields null when the caller put no "data" entry, and that null is
        // passed to HttpUtil unchanged.
        String data = o.getString("data");
        return (RoomThemeBean) HttpUtil.getResponse(url, data, RoomThemeBean.class);
    }

    @Override
    public void onLoadFinished(RoomThemeBean o) {
        if (o != null && o.data != null) {
            if (getPresenter() instanceof RoomSetPresenter) {
                ((RoomSetPresenter) getPresenter()).roomThemeSuccess(o.getData());
            }
        }
    }
}
