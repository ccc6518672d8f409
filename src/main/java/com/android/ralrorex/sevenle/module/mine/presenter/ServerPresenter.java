/*
 * Fetches another user's skill list and passes it to a list view. It is built on
 * ProgressPresenter, which receives the activity and view in the constructor. The lifecycle hooks
 * add nothing: doGetArgsFromIntent and onStart are empty, and onCreate only calls the parent.
 * getServer posts the request through HttpUtil. On success it parses the reply on the UI thread
 * and refreshes the list. On failure it shows a toast.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.module.mine.view.IViewServer;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ServerPresenter extends ProgressPresenter<IViewServer> {

    public ServerPresenter(AppCompatActivity appCompatActivity, IViewServer view) {
        super(appCompatActivity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent args) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle bundle, Intent args) {
        // Only the parent's onCreate runs; this presenter has no setup of its own.
        super.onCreate(bundle, args);
    }

    /**
     * getServer 获取技能列表
     * @param userId 用户id
     */
    public void getServer(String userId) {
        JsonObject jsonObject = new JsonObject();
        // The requester comes from UserCache, and the parameter names the user being viewed, so
        // viewing user 12 sends toUserId 12 along with the cached userId.
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);

        HttpUtil.doPost("https://api.app.example/userApi/player/skills/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                // BaseCallback's onSuccess takes just the response text. The view is fetched
                // through getView() and its activity through getActivity_() at the moment the
                // reply arrives.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is parsed into HttpResponseAuthPlay on the UI thread, and its
                        // getDataBean result is what the list receives.
                        HttpResponseAuthPlay httpResponseAuthPlay = HttpUtil.parseData(response, HttpResponseAuthPlay.class);
                        getView().refreshPlayList(httpResponseAuthPlay.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failures are only toasted; refreshPlayList is not called, so the list is
                        // not refreshed.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
