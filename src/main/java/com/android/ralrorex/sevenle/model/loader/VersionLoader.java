/*
 * Calls the version check endpoint with the bundle's request string and passes the returned
 * version details to a MainPresenter through checkVersion. loadInBackground produces the parsed
 * HttpResponseVersion, and onLoadFinished delivers its getDataBean() value.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.model.bean.main.reponse.HttpResponseVersion;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 获取版本信息
 */
public class VersionLoader extends ProgressLoader<HttpResponseVersion, IPresenterProgress> {

    public VersionLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public HttpResponseVersion loadInBackground(Bundle o) {
        String url = "/manageApi/centerService/versionCheck";
        String data = o.getString("data");
        return (HttpResponseVersion) HttpUtil.getResponse(url, data, HttpResponseVersion.class);
    }

    @Override
    public void onLoadFinished(HttpResponseVersion o) {
        // No call is made when the reply or its data is null, or when the loader was built with
        // any presenter other than a MainPresenter.
        if (o != null && o.data != null) {
            if (getPresenter() instanceof MainPresenter) {
                ((MainPresenter) getPresenter()).checkVersion(o.getDataBean());
            }
        }
    }
}
