/*
 * Fetches a gift list by type and passes it to the room gift presenter. loadInBackground posts the
 * bundle's "data" JSON to the gift list endpoint. onLoadFinished forwards the reply.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.fragment.present.RoomGiftPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomGiftLoader extends ProgressLoader<RoomGiftListBean, IPresenterProgress> {


    public RoomGiftLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public RoomGiftListBean loadInBackground(Bundle bundle) {
        String data = bundle.getString("data");
        return HttpUtil.getResponse("/voiceApi/gift/getListByType", data, RoomGiftListBean.class);
    }

    @Override
    public void onLoadFinished(RoomGiftListBean response) {
        // A null reply or null data is dropped before the presenter sees it.
        if (response == null || response.data == null)
            return;

        // The whole response object is passed on, not just its data, so setGiftData reads the
        // payload itself.
        if (getPresenter() instanceof RoomGiftPresenter) {
            ((RoomGiftPresenter) getPresenter()).setGiftData(response);
        }
    }

}
