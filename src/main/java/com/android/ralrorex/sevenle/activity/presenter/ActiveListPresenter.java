/*
 * Loads the current user's activity list and opens a chosen activity's page in the in-app browser.
 * onStart calls getData, which posts the cached user id to the activity list endpoint. Both
 * network callbacks move to the UI thread before they parse the response or touch the view.
 * jumpToBrowseActivty builds a JSON payload from the user id and the stored login token, encrypts
 * it with the current second, and appends both values to the activity's toFinishPath as query
 * parameters.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewActiveList;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.android.ralrorex.sevenle.model.bean.active.response.HttpReponseActiveList;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLEncoder;
import java.util.Date;

public class ActiveListPresenter extends ProgressPresenter<IViewActiveList> {
    public ActiveListPresenter(AppCompatActivity context, IViewActiveList view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        // Runs on every onStart, so the list reloads each time the screen returns to the
        // foreground.
        getData();
    }

    public void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/activityApi/activity/list", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The callback may arrive off the main thread, so parsing and the view update are
                // posted to the UI thread through the hosting activity.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseActiveList reponseActiveList = HttpUtil.parseData(result, HttpReponseActiveList.class);
                        getView().setData(reponseActiveList.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    public void jumpToBrowseActivty(Active active) {
        JsonObject jsonObject = new JsonObject();
        // Appending an empty string sends the id as a JSON string here, while getData sends it as
        // a number.
        jsonObject.addProperty("userId", UserCache.userId + "");
        jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));

        // Current time in seconds doubles as the signature and the encryption input
        long utcnow = new Date().getTime() / 1000;
        // Integer division truncates the milliseconds, so a clock reading of 5,999 ms gives 5. The
        // same value must go to encrypt and into the signature parameter.
        String result = AESEncoder.encrypt(utcnow, jsonObject.toString());
        // The encrypted payload is URL-encoded so its characters cannot break the query string,
        // which then ends in ?signature=5&data=<encoded payload>.
        String url = active.toFinishPath + "?signature=" + utcnow + "&data=" + URLEncoder.encode(result);
        BrowserActivity.start(getContext(), url);
    }
}
