/*
 * Loads a game's leaderboard for one ranking type and shows it in the view. The game code comes
 * from the launching intent, and the first request is made in onCreate with ranking type 1.
 * getData can be called again to switch types. The rankingType field records the latest request,
 * so an older reply that arrives late is dropped instead of overwriting the newer list.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.game.GameRankResult;
import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameRank;
import com.android.ralrorex.sevenle.module.game.view.IViewGameRankList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GameRankListPresenter extends ProgressPresenter<IViewGameRankList> {
    /**
     * The game taken from the intent, or -1 when the extra is missing. It is sent with every
     * ranking request.
     */
    public int gameCode;
    /**
     * The last ranking shown. It is replaced each time a reply passes the type check.
     */
    public GameRankResult mGameRankResult;
    /**
     * The ranking type of the most recent getData call, 1 until getData is called with another
     * value.
     */
    public int rankingType = 1;

    public GameRankListPresenter(AppCompatActivity context, IViewGameRankList view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        gameCode = intent.getIntExtra("gameCode", -1);
        // The background is set from the code at once, even when the code is the -1 default.
        getView().setBgView(gameCode);
    }

    @Override
    public void onCreate(Bundle saveInstance, Intent intent) {
        super.onCreate(saveInstance, intent);
        // The request sends whatever gameCode holds at this point, so the intent must already have
        // been read.
        getData(rankingType);
    }

    @Override
    public void onStart() {

    }

    public void getData(int rankingType) {
        // Recording the requested type before sending lets the success callback recognise replies
        // to older requests.
        this.rankingType = rankingType;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("gameCode", gameCode);
        jsonObject.addProperty("rankingType", rankingType);
        HttpUtil.doPost("https://api.gameapp.example/gameApi/home/gameRanking", jsonObject.toString(),
                new BaseCallback() {

                    @Override
                    public void onSuccess(String data) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Here the parameter shadows the field. If getData(1) is followed
                                // by getData(2) before the first reply arrives, that reply finds
                                // the field at 2 and is ignored.
                                if (GameRankListPresenter.this.rankingType != rankingType) {
                                    return;
                                }
                                HttpResponseGameRank response = (HttpResponseGameRank) HttpUtil.parseData(data, HttpResponseGameRank.class);
                                mGameRankResult = response.getDataBean();
                                getView().setData(mGameRankResult);
                            }
                        });

                    }

                    @Override
                    public void onFailure(String message) {
                        // Failures are not checked against the current type, so a failed older
                        // request still shows its toast.
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });

                    }
                });
    }
}
