/*
 * Fetches the room's contribution ranking and shows it through the room presenter. The bundle's
 * "data" JSON is posted to the dedicate ranking endpoint, and a usable reply goes to
 * showContribute.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RoomContributeLoader extends ProgressLoader<RoomContributeBean, IPresenterProgress> {


    public RoomContributeLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public RoomContributeBean loadInBackground(Bundle bundle) {
        String data = bundle.getString("data");
        // Uses the same reply type as the charm ranking; only the endpoint differs.
        return HttpUtil.getResponse("/voiceApi/room/ranking/dedicate", data, RoomContributeBean.class);
    }

    @Override
    public void onLoadFinished(RoomContributeBean response) {
        // A null reply or null data returns early, so showContribute only gets non-null data.
        if (response == null || response.data == null)
            return;

        // Only a RoomPresenter is updated; other presenter types receive nothing.
        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).showContribute(response.getData());
        }
    }

}
