/*
 * Presenter for a guild's voice room list. getRoom posts userId, the guild id held in the public
 * id field and an optional search term, then passes the parsed list to refreshGuildRoom on the UI
 * thread. onCreate sends no request, so the caller must set id and then call getRoom. On failure
 * it hides progress and toasts the message.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildRoom;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

/**
 * desc :公会房间列表
 */

public class GuildRoomPresenter extends ProgressPresenter<IViewGuildRoom> {
    public GuildRoomPresenter(AppCompatActivity activity, IViewGuildRoom iView) {
        super(activity, iView);
    }

    /**
     * Sent as guildId on every getRoom call, so it must be assigned before the first request.
     */
    public String id;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void onStart() {

    }

    /**
     * A null or empty search leaves out voiceRoomSearch. Unlike GuildPresenter, the result always
     * goes to refreshGuildRoom, whether or not a term was given.
     */
    public void getRoom(String search) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        if (!TextUtils.isEmpty(search))
            jsonObject.addProperty("voiceRoomSearch", search);

        HttpUtil.doPost("https://api.host.example/userApi/guild/voiceRoom/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild reponse = HttpUtil.parseData(result, HttpReponseGuild.class);
                        getView().refreshGuildRoom(reponse.getDataBean());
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
    public void doGetArgsFromIntent(Intent intent) {

    }
}
