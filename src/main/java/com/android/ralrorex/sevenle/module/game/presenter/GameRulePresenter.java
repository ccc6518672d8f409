/*
 * Reads a game code and an optional image url from the launching intent. When the view starts, it
 * sets the background for that code. If a url was given it shows that image; otherwise it requests
 * the game's information from the server and hands the parsed GameInfoBean to the view.
 * doGetArgsFromIntent must run before onStart, since onStart only reads the stored fields.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameInfo;
import com.android.ralrorex.sevenle.module.game.view.IViewGameRule;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GameRulePresenter extends ProgressPresenter<IViewGameRule> {

    /**
     * Set to -1 when the intent lacks the extra, which makes getRules skip the request; it keeps
     * its default 0 if no intent was given.
     */
    int gameCode;
    String url;
    /**
     * The last info received; null until a request succeeds.
     */
    public GameInfoBean mGameInfoBean;

    public GameRulePresenter(AppCompatActivity Context, IViewGameRule view){
        super(Context,view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        if (intent != null) {
            gameCode = intent.getIntExtra("gameCode", -1);
            url = intent.getStringExtra("url");
        }
    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        super.onCreate(bundle, intent);
    }

    @Override
    public void onStart() {
        getView().setBg(gameCode);
        getRules(gameCode);

        if (!TextUtils.isEmpty(url)) {
            getView().setGameBg(url);
        }
    }

    /**
     * 获取游戏详情
     */
    private void getRules(int gameCode) {

        // Skips the request both when no code was passed and when a url was given, so a url screen
        // shows only the url image; e.g. gameCode 3 with an empty url sends the request.
        if (gameCode == -1 || TextUtils.isEmpty(url) == false) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gameCode", gameCode);
        HttpUtil.doPost("https://api.app.example/gameApi/home/getGameInformation", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // runOnUiThread moves the parsing and setData onto the UI thread before the view
                // is touched.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseGameInfo httpResponseGameInfo = (HttpResponseGameInfo) HttpUtil.parseData(result, HttpResponseGameInfo.class);
                        mGameInfoBean = httpResponseGameInfo.getDataBean();
                        getView().setData(mGameInfoBean);
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failures only show the message; mGameInfoBean keeps its earlier value.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }
}
