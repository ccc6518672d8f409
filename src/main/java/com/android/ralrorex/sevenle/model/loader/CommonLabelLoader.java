/*
 * Fetches the common label list and passes it to a game list presenter. loadInBackground posts the
 * "data" JSON from the bundle to the label endpoint. onLoadFinished forwards response.getData() to
 * the presenter.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.activity.presenter.GameListPresenter;
import com.android.ralrorex.sevenle.network.bean.home.CommLabelResponse;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class CommonLabelLoader extends ProgressLoader<CommLabelResponse, IPresenterProgress> {

    public CommonLabelLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public CommLabelResponse loadInBackground(Bundle bundle) {
        // The request body comes from the bundle's "data" string as the caller built it.
        String data = bundle.getString("data");
        return HttpUtil.getResponse("/userApi/common/label", data, CommLabelResponse.class);
    }

    @Override
    public void onLoadFinished(CommLabelResponse response) {
        // A null reply or null data stops here, so setCommonLabel only ever receives a non-null
        // payload check result. Presenters other than GameListPresenter are ignored.
        if (response != null && response.data != null) {
            if (getPresenter() instanceof GameListPresenter) {
                ((GameListPresenter) getPresenter()).setCommonLabel(response.getData());
            }
        }
    }
}
