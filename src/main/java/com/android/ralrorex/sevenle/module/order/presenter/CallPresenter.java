/*
 * Runs the voice call screen for one other user; that user's id and an action code come from the
 * launching intent. On creation it always loads that user's profile. When action is 1 and nothing
 * is already playing, it also asks the server for a phone room id, stores it and starts playback.
 * createToken fetches a channel token so the view can join the call, and a failure there ends the
 * activity. Every reply is handed to the view on the UI thread.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseAgoraToken;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponsePhone;
import com.android.ralrorex.sevenle.module.order.view.IViewCall;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CallPresenter extends ProgressPresenter<IViewCall> {
    public CallPresenter(AppCompatActivity context, IViewCall view) {
        super(context, view);
    }

    /**
     * Id of the other party. It is -1 when the intent has no "userId" extra, and in that case -1
     * is sent as toUserId.
     */
    int userId;
    /**
     * A value of 1 triggers the call notice in onCreate. Any other value, including the default
     * -1, skips it.
     */
    public int action;

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        action = intent.getIntExtra("action", -1);
        userId = intent.getIntExtra("userId", -1);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        super.onCreate(bundle, intent);
        // Both action and userId are read here, so doGetArgsFromIntent must already have filled
        // them. While the view reports that it is playing, no new notice is sent.
        if (action == 1) {
            if (!getView().getIsPlaying()) {
                sendPhoneRoomId();
            }
        }
        getStranger();
    }

    /**
     * Posts {userId, toUserId} to fetch the other user's details. Unlike the other calls, it
     * parses with JsonUtil.getBean into StrangerResponse and passes getData() to refreshUserData.
     * A failure only shows a toast.
     */
    public void getStranger(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);

        HttpUtil.doPost("https://api.backend.example/userApi/user/getStrangerDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String response) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StrangerResponse responsePlayList = (StrangerResponse) JsonUtil.getBean(response, StrangerResponse.class);
                        getView().refreshUserData(responsePlayList.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });

            }
        });
    }

    /**
     * Notifies the server of a call to userId. The returned phoneId is given to the view before
     * playMedia, so the view already holds the id when playback starts. A failure shows the
     * message and calls CallFail.
     */
    public void sendPhoneRoomId(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", userId);

        HttpUtil.doPost("https://api.backend.example/orderApi/player/notice/sendPhoneRoomId", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String response) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponsePhone responsePhone = (HttpResponsePhone) HttpUtil.parseData(response, HttpResponsePhone.class);
                        getView().setPhoneId(responsePhone.getDataBean().phoneId);
                        getView().playMedia();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                        getView().CallFail();
                    }
                });
            }
        });
    }

    /**
     * Requests a voice room token for channelId, sending both the channel and the current user id
     * as strings; e.g. channel 42 goes out as "42". The token from the reply is passed to
     * joinChannel.
     */
    public void createToken(long channelId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channelId", channelId + "");
        jsonObject.addProperty("userId", String.valueOf(UserCache.userId));

        HttpUtil.doPost("https://api.backend.example/voiceApi/room/token/createToken", jsonObject.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        // These callbacks post through getContext() rather than through the view's
                        // activity.
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                HttpResponseAgoraToken tokenResponse = (HttpResponseAgoraToken) HttpUtil.parseData(response,
                                        HttpResponseAgoraToken.class);
                                getView().joinChannel(tokenResponse.getDataBean().token);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String message) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(message);
                                // A token failure closes the activity after hiding progress and
                                // showing the message.
                                getView().getActivity_().finish();
                            }
                        });
                    }
                });
    }
}
