/*
 * Lists the voice rooms that can be added to a guild and adds one of them. getRoom posts the user
 * id, the guild id taken from the intent and an optional search term, then passes the parsed
 * result to refreshInvite. addGuildRoom posts one room id. On success it removes that row from the
 * view and posts RefreshGuideDataEvent. GuildRoomFragment subscribes to that event and reloads its
 * room list with its current search text. Every callback moves to the UI thread and hides progress
 * before updating the view.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.RefreshGuideDataEvent;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildAddRoom;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildAddRoomPresenter extends ProgressPresenter<IViewGuildAddRoom> {

    /**
     * Guild id read from the intent's "id" extra and sent with both requests.
     */
    public String id;

    public GuildAddRoomPresenter(AppCompatActivity activity, IViewGuildAddRoom iView) {
        super(activity, iView);

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // The first load is unfiltered.
        getRoom(null);

    }

    public void getRoom(String search) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        // Null and empty search text are treated alike: the key is left out and the request is
        // unfiltered.
        if (!TextUtils.isEmpty(search)) {
            jsonObject.addProperty("voiceRoomSearch", search);

        }
        HttpUtil.doPost("https://api.example/userApi/guild/voiceRoom/add/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();

                        HttpReponseGuild httpReponseGuild = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);
                        getView().refreshInvite(httpReponseGuild.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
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


    /**
     * roomId identifies the room to the server; position is the list row the view removes once the
     * add succeeds.
     */
    public void addGuildRoom(int roomId, int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildId", id);
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://api.example/userApi/guild/voiceRoom/add", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("操作成功");
                        // The row is removed locally rather than by reloading the list from the
                        // server.
                        getView().removeData(position);
                        // GuildRoomFragment handles this event by re-requesting its room list, so
                        // the newly added room appears there.
                        EventBus.getDefault().post(new RefreshGuideDataEvent());
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // Shows the failure message as given; the failure code is ignored here.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
