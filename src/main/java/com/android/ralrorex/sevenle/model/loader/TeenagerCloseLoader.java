/*
 * Asks the server to close teenager mode using the bundle's request string and, when the reply
 * carries data, tells a TeenagersSetPresenter the close succeeded. It pairs with
 * TeenagerSetLoader: both parse into HttpResponseTeenagerSet and report to the same presenter
 * type.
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
 * @remarks 关闭青少年模式
 */

public class TeenagerCloseLoader extends ProgressLoader<HttpResponseTeenagerSet, IPresenterProgress> {

    public TeenagerCloseLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public HttpResponseTeenagerSet loadInBackground(Bundle o) {
        String url = "/manageApi/teens/close";
        String data = o.getString("data");
        return (HttpResponseTeenagerSet) HttpUtil.getResponse(url, data, HttpResponseTeenagerSet.class);
    }

    @Override
    public void onLoadFinished(HttpResponseTeenagerSet o) {
        // Only success is signalled. The reply data is checked for presence but not handed on, and
        // a reply without data leaves the presenter uninformed.
        if (o != null && o.data != null) {
            if (getPresenter() instanceof TeenagersSetPresenter) {
                ((TeenagersSetPresenter) getPresenter()).closeTeenagerSuccess();
            }
        }
    }
}
