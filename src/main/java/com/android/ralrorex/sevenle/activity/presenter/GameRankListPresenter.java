/*
 * Loads one game's ranking list for a rank-list view and opens activity pages with encrypted user
 * data attached. The game code comes from the launching intent, and onCreate then posts userId,
 * gameCode and the current rankingType to the ranking endpoint. getData can be called again to
 * switch ranking type; a response is shown on the UI thread only if it matches the type requested
 * last. jumpToBrowseActivty builds a signed URL for an activity page and opens it in
 * BrowserActivity.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.activity.view.IViewGameRankList;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.android.ralrorex.sevenle.model.bean.game.GameRankResult;
import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameRank;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLEncoder;
import java.util.Date;

/**
 * 排行榜页面的Presenter
 */
public class GameRankListPresenter extends ProgressPresenter<IViewGameRankList> {

    public int gameCode;

    /**
     * Ranking type loaded at creation; getData overwrites it with each new request.
     */
    public int rankingType = 1;

    /**
     * Holds the last response that was applied, so the view and this field stay in step.
     */
    public GameRankResult mGameRankResult;

    public GameRankListPresenter(AppCompatActivity activity, IViewGameRankList view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // Becomes -1 when the intent has no "gameCode" extra, and that value is still passed to
        // setBgView.
        gameCode = intent.getIntExtra("gameCode", -1);
        getView().setBgView(gameCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        getData(rankingType);
    }

    @Override
    public void onStart() {

    }

    public void getData(int rankingType)
    {
        // The type is recorded before the request is sent, so responses for earlier types can be
        // recognised and dropped.
        this.rankingType = rankingType;
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("gameCode", gameCode);
        json.addProperty("rankingType", rankingType);
        HttpUtil.doPost("https://api.app.example/gameApi/home/gameRanking", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, if type 1 is requested and then type 2, a late type-1
                        // response finds the field at 2 and is discarded.
                        if (GameRankListPresenter.this.rankingType != rankingType) {
                            return;
                        }
                        HttpResponseGameRank data = HttpUtil.parseData(result, HttpResponseGameRank.class);
                        mGameRankResult = data.getDataBean();
                        getView().setData(mGameRankResult);
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                // On failure only a toast is shown, so the previously applied ranking data stays
                // on screen.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    public void jumpToBrowseActivty(Active active)
    {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId+"");
        json.addProperty("token", SharedPreferenceUtil.getString("login_token"));
        // 以秒级时间戳作为signature，加密后的用户信息作为data附在链接上
        long time = new Date().getTime()/1000;
        // The same seconds value is used as the encryption input and as the signature parameter.
        String encryptData = AESEncoder.encrypt(time, json.toString());
        // The ciphertext is URL-encoded so it stays intact as a query value.
        String url = active.toFinishPath + "?signature=" + time + "&data=" + URLEncoder.encode(encryptData);
        BrowserActivity.start(getContext(), url);
    }
}
