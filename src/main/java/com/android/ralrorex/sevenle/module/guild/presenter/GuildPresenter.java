/*
 * Presenter for the guild main screen. onCreate loads a guild list once, onResume asks for tip
 * state each time the screen resumes, and accountBind decides whether the user may open
 * CreateGuildActivity. Each request sends UserCache.userId as JSON to a different endpoint. Each
 * callback moves its result onto the main thread before it calls the view. getRecommendGuild feeds
 * two view methods from one endpoint, and the search term decides which one gets the list.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseHotTip;
import com.android.ralrorex.sevenle.model.bean.user.request.TipRequest;
import com.android.ralrorex.sevenle.module.guild.CreateGuildActivity;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuild;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * desc :公会主界面
 */

public class GuildPresenter extends ProgressPresenter<IViewGuild> {
    public GuildPresenter(AppCompatActivity activity, IViewGuild iView) {
        super(activity, iView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // Passing null leaves out the search field, so the response goes to refreshRecommend
        // rather than refreshSearch.
        getRecommendGuild(null);
    }

    @Override
    public void onStart() {

    }

    /**
     * One endpoint serves both recommendations and search. For example, null or "" sends only
     * userId and the list goes to refreshRecommend, while "abc" adds search and the list goes to
     * refreshSearch.
     */
    public void getRecommendGuild(String search) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // TextUtils.isEmpty treats null and "" the same, so either one leaves the property out of
        // the request.
        if (!TextUtils.isEmpty(search))
            jsonObject.addProperty("search", search);

        HttpUtil.doPost("https://api.host.example/userApi/guild/search", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // View methods touch Android widgets, so parsing and the view updates run on the
                // activity's UI thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild reponse = HttpUtil.parseData(result, HttpReponseGuild.class);
                        // The branch reads the same search argument that built the request, so
                        // each response is routed by the term it was sent with.
                        if (TextUtils.isEmpty(search)) {
                            getView().refreshRecommend(reponse.getDataBean());
                        } else {
                            getView().refreshSearch(reponse.getDataBean());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the tip is refetched whenever the user returns to this screen.
        getTips(new int[]{10});
    }

    /**
     * Serializes a TipRequest with the given category list and userId. On success, the data bean
     * of the parsed HttpResponseHotTip goes to setHotTip; on failure, the message is toasted.
     */
    private void getTips(int[] array) {
        TipRequest request = new TipRequest();
        request.categoryList = array;
        request.userId = UserCache.userId;
        String reqJson = JsonUtil.getJson(request);

        HttpUtil.doPost("https://api.host.example/userApi/tip/isTip", reqJson, new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                try {
                    // Posts through a main-looper Handler, not through the activity. The try
                    // blocks wrap only the post call, so parsing and setHotTip run later, outside
                    // them.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseHotTip bindResponse = JsonUtil.getBean(result, HttpResponseHotTip.class);
                            getView().setHotTip(bindResponse.getDataBean());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final String message) {
                try {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //查询用户是否已实名认证，已认证则进入创建公会
    public void accountBind() {
        // Posts userId to the bind list endpoint. On success, the authentication flag in the
        // parsed response picks either the authentication dialog or navigation to
        // CreateGuildActivity through jump_to.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.host.example/userApi/account/bindList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // When getContext() returns null, the response is dropped without hiding progress
                // or updating the view.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            BindListResponse response = HttpUtil.parseData(result, BindListResponse.class);
                            // For example, an isAuthentication of 0 shows the dialog, and any
                            // other value, such as 1, opens CreateGuildActivity.
                            if (response.getData().getIsAuthentication() == 0) {
                                getView().showAuthenticationDialog();
                            } else {
                                jump_to(CreateGuildActivity.class);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
