/*
 * Fetches the user's settings with the bundle's request string and routes the parsed data to a
 * TeenagersPresenter, MainPresenter or GameRoomPresenter, whichever created the loader.
 * loadInBackground returns an HttpResponseUserSet. onLoadFinished hands the same getData() result
 * to each target, through setTeenager for TeenagersPresenter and setMoudel for the other two.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserSet;
import com.android.ralrorex.sevenle.module.game.presenter.GameRoomPresenter;
import com.android.ralrorex.sevenle.module.teenager.presenter.TeenagersPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 获取用户设置
 */
public class UserSetLoader extends ProgressLoader<HttpResponseUserSet, IPresenterProgress> {

    public UserSetLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public HttpResponseUserSet loadInBackground(Bundle o) {
        String url = "/manageApi/centerService/getUserSettings";
        String data = o.getString("data");
        return (HttpResponseUserSet) HttpUtil.getResponse(url, data, HttpResponseUserSet.class);
    }

    @Override
    public void onLoadFinished(HttpResponseUserSet o) {
        if (o != null && o.data != null) {
            // Branches are tried in order and the first matching type wins. A null reply, null
            // data or any other presenter type produces no callback.
            if (getPresenter() instanceof TeenagersPresenter) {
                ((TeenagersPresenter) getPresenter()).setTeenager(o.getData());
            } else if (getPresenter() instanceof MainPresenter) {
                ((MainPresenter) getPresenter()).setMoudel(o.getData());
            } else if (getPresenter() instanceof GameRoomPresenter) {
                ((GameRoomPresenter) getPresenter()).setMoudel(o.getData());
            }
        }
    }
}
