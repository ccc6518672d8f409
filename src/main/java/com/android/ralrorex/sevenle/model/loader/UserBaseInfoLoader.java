/*
 * Fetches the user's basic profile from the user detail endpoint with the bundle's request string
 * and routes it to whichever of five presenter types created the loader. loadInBackground parses
 * into HttpResponseUserBase. onLoadFinished checks the reply and then dispatches by presenter
 * type, and each type receives the same getDataBean() value through its own setUserInfo.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserBase;
import com.android.ralrorex.sevenle.module.mine.presenter.CrashPresenter;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.android.ralrorex.sevenle.module.storedeco.presenter.DecorateNewPresenter;
import com.android.ralrorex.sevenle.module.storedeco.presenter.StoreNewPresenter;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 用户基本信息
 */
public class UserBaseInfoLoader extends ProgressLoader<HttpResponseUserBase, IPresenterProgress> {

    public UserBaseInfoLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public HttpResponseUserBase loadInBackground(Bundle o) {
        String url = "/userApi/user/getDetail";
        String data = o.getString("data");
        return (HttpResponseUserBase) HttpUtil.getResponse(url, data, HttpResponseUserBase.class);
    }

    @Override
    public void onLoadFinished(HttpResponseUserBase o) {
        if (o != null && o.data != null) {
            // The instanceof chain is tried in order and stops at the first match, so a presenter
            // matching two listed types gets only the first branch. A presenter of none of the
            // five types gets nothing, so a new consumer needs its own branch here.
            if (getPresenter() instanceof MainPresenter) {
                ((MainPresenter) getPresenter()).setUserInfo(o.getDataBean());
            } else if (getPresenter() instanceof CrashPresenter) {
                ((CrashPresenter) getPresenter()).setUserInfo(o.getDataBean());
            } else if (getPresenter() instanceof StoreNewPresenter) {
                ((StoreNewPresenter) getPresenter()).setUserInfo(o.getDataBean());
            } else if (getPresenter() instanceof DecorateNewPresenter) {
                ((DecorateNewPresenter) getPresenter()).setUserInfo(o.getDataBean());
            } else if (getPresenter() instanceof RoomPresenter) {
                ((RoomPresenter) getPresenter()).setUserInfo(o.getDataBean());
            }
        }
    }
}
