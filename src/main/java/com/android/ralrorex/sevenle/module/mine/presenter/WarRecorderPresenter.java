/*
 * Loads one user's combat record for display: the target user's id comes from the intent, and
 * onCreate sends two independent POST requests, one for overall totals and one for the first page
 * of recent matches. Each request body pairs the cached current user's id with that target id.
 * Responses arrive on a network callback and are re-posted through mHandler, so parsing and view
 * updates run on the thread that built the presenter. Successes are parsed and handed to the
 * matching IViewWarRecorder method, while failures only show the returned message as a toast.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.VipInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseWarRecorderInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseWarRecorderTotal;
import com.android.ralrorex.sevenle.module.mine.view.IViewWarRecorder;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class WarRecorderPresenter extends ProgressPresenter<IViewWarRecorder> {

    VipInfo mVipInfo;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the presenter; every callback below posts through it before touching the view.
     */
    Handler mHandler = new Handler();

    /**
     * Id of the user whose record is shown, read from the "userId" extra and sent as "toUserId";
     * it must be set before either request is built.
     */
    private String userId;

    public WarRecorderPresenter(AppCompatActivity activity, IViewWarRecorder view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        userId = intent.getStringExtra("userId");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // The two requests are not chained, so refreshTotal and refreshRecently may be called in
        // either order.
        getTotalWar();
        getRecently(1);
    }

    /**
     * Sends the current and target user ids to the combat-info endpoint, and passes the parsed
     * data bean to refreshTotal on success.
     */
    public void getTotalWar() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);
        String url = "https://api.game-server.example/gameApi/personal/combatInfo";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseWarRecorderTotal responseWarRecorderTotal = (HttpResponseWarRecorderTotal) HttpUtil.parseData(result, HttpResponseWarRecorderTotal.class);
                        getView().refreshTotal(responseWarRecorderTotal.getDataBean());
                    }
                });

            }

            @Override
            public void onFailure(int code, String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }

    /**
     * Requests one page of recent matches with a fixed page size of 30, so pageNum 1 covers
     * matches 1 to 30 and pageNum 2 covers 31 to 60; onCreate starts at 1.
     */
    public void getRecently(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 30);
        String url = "https://api.game-server.example/gameApi/personal/recentCombat";
        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed as HttpResponseWarRecorderInfo, whose data bean is what
                        // refreshRecently takes.
                        HttpResponseWarRecorderInfo responseWarRecorderTotal = (HttpResponseWarRecorderInfo) HttpUtil.parseData(result, HttpResponseWarRecorderInfo.class);
                        getView().refreshRecently(responseWarRecorderTotal.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int code, String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }
}
