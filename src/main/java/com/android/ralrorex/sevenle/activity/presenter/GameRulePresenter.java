/*
 * Shows a game's rules screen: it takes a game code from the launching intent, sets the background
 * from it and then requests that game's information from the server. The code is sent as a JSON
 * body, and the parsed response data is passed to the view. Both the success and failure callbacks
 * hop to the UI thread before touching the view or showing a toast. doGetArgsFromIntent has to run
 * before onStart, because onStart reads the gameCode it stores.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewGameRule;
import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GameRulePresenter extends ProgressPresenter<IViewGameRule> {

    int gameCode;

    public GameRulePresenter(AppCompatActivity activity, IViewGameRule view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        if (intent != null) {
            // A missing extra yields -1, which makes getRules return without sending a request.
            gameCode = intent.getIntExtra("gameCode", -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        // The background depends only on gameCode, so it is set even when no request follows.
        getView().setBg(gameCode);
        // The request is sent again on every onStart call, and each response replaces the view's
        // data.
        getRules(gameCode);
    }

    private void getRules(final int gameCode) {

        if (gameCode == -1) return;
        JsonObject json = new JsonObject();
        json.addProperty("gameCode", gameCode);
        HttpUtil.doPost("https://api.app.example/gameApi/home/getGameInformation", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The view is touched only inside runOnUiThread, which runs the parsing and
                // setData on the UI thread whichever thread delivers the callback.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseGameInfo data;
                        data = HttpUtil.parseData(result, HttpResponseGameInfo.class);
                        getView().setData(data.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
