/*
 * Loads one page of charm ranking entries for a list screen. getData posts the public targetUserId
 * and type fields with the page number, a fixed page size of 30 and the cached user id, then
 * passes the parsed list to charmSuccess on the Activity's UI thread. The lifecycle overrides add
 * nothing, so the screen sets targetUserId and type before calling getData; fields left unset are
 * sent as 0.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.mine.view.IViewCharmList;
import com.android.ralrorex.sevenle.network.bean.CharmBeanResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CharmListPresenter extends ProgressPresenter<IViewCharmList> {

    /**
     * The user whose ranking is loaded. It is sent as targetUserId, separately from the viewer's
     * own UserCache.userId.
     */
    public int targetUserId;
    /**
     * Passed through unchanged as the request's type field.
     */
    public int type;

    public CharmListPresenter(AppCompatActivity activity, IViewCharmList view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    public void getData(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetUserId", targetUserId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("pageSize", 30);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.server.example/userApi/user/charmRanking", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the list payload from getData() reaches the view.
                        CharmBeanResponse charmBeanResponse = HttpUtil.parseData(result, CharmBeanResponse.class);
                        getView().charmSuccess(charmBeanResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure only shows a toast. charmSuccess is not called, so this
                        // presenter leaves the list as it was.
                        ToastUtil.show(msg);
                    }
                });
            }
        });

    }

}
