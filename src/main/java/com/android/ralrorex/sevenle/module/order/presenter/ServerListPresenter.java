/*
 * Loads the list of service projects for the cached user as soon as the presenter is created and
 * gives it to the view. onCreate runs the superclass setup first and then getPlayList, so the
 * request goes out on every creation without any call from the view. getPlayList can also be
 * called again to reload. Responses are parsed and delivered on the activity's UI thread, and
 * failures show the server message as a toast.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.module.order.view.IViewServerList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ServerListPresenter extends ProgressPresenter<IViewServerList> {

    public int type;

    public ServerListPresenter(AppCompatActivity activity, IViewServerList view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Called after super.onCreate, so the request starts only once the base setup has run.
        getPlayList();
    }

    @Override
    public void onStart() {

    }


    /**
     * The body carries only userId and no page parameters, so the whole list comes back in one
     * response.
     */
    public void getPlayList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.service.example/userApi/player/service/project",jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        HttpResponseAuthPlay responseAuthPlay = HttpUtil.parseData(result, HttpResponseAuthPlay.class);

                        // getDataBean unwraps the list that refreshPlayList expects from the
                        // parsed response.
                        getView().refreshPlayList(responseAuthPlay.getDataBean());

                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
