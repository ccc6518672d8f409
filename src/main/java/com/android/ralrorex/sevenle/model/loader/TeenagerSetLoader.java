/*
 * Asks the server to open teenager mode with the bundle's request string and passes the reply data
 * to a TeenagersSetPresenter. TeenagerCloseLoader only signals success, but this loader forwards
 * the returned data through setTeenagerResult.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseTeenagerSet;
import com.android.ralrorex.sevenle.module.teenager.presenter.TeenagersSetPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 开启青少年模式
 */
public class TeenagerSetLoader extends ProgressLoader<HttpResponseTeenagerSet, IPresenterProgress> {

    public TeenagerSetLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public HttpResponseTeenagerSet loadInBackground(Bundle o) {
        String url = "/manageApi/teens/open";
        String data = o.getString("data");
        return (HttpResponseTeenagerSet) HttpUtil.getResponse(url, data, HttpResponseTeenagerSet.class);
    }

    @Override
    public void onLoadFinished(HttpResponseTeenagerSet o) {
        // A null reply, null data, or a presenter of another type ends the load with no call.
        if (o != null && o.data != null) {
            if (getPresenter() instanceof TeenagersSetPresenter) {
                ((TeenagersSetPresenter) getPresenter()).setTeenagerResult(o.getData());
            }
        }
    }
}
