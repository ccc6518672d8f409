/*
 * Loads the user's base profile in loadInBackground by sending the request JSON to the getBase
 * endpoint through HttpUtil and reading the reply as HttpResponseUserCenter.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserCenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class UserCenterLoader extends ProgressLoader<HttpResponseUserCenter, IPresenterProgress> {

    public UserCenterLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public HttpResponseUserCenter loadInBackground(Bundle bundle) {
        // The caller's bundle must carry the request JSON under "data", the same key
        // RoomMainPresenter uses for its label request.
        return (HttpResponseUserCenter) HttpUtil.getResponse("/userApi/user/getBase", bundle.getString("data"), HttpResponseUserCenter.class);
    }

    @Override
    public void onLoadFinished(HttpResponseUserCenter data) {
        if (data != null && data.data != null) {
            if (getPresenter() instanceof MainPresenter) {
            }
        }
    }

}
