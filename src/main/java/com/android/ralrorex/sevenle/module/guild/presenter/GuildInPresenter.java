/*
 * Handles a guild's join or quit requests. getIn fetches the info for the mode held in type, and
 * joinAction sends a decision for one user and then removes that row from the view. The public id
 * and type fields are the shared state. doGetArgsFromIntent reads nothing, so the owner must set
 * both fields before calling either method. After a successful decision with action 1, EventBus
 * events tell the member and guild-data screens to reload.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.RefreshGuideDataEvent;
import com.android.ralrorex.sevenle.event.RefreshGuideMemberEvent;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildIn;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildInPresenter extends ProgressPresenter<IViewGuildIn> {

    /**
     * Guild being handled; both calls send it as guildId.
     */
    public String id;
    public int type;//1进入 2退出

    public GuildInPresenter(AppCompatActivity context, IViewGuildIn view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    public void getIn() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", id);
        // Only type 2 selects the quit-info endpoint. Any other value, including the default 0,
        // loads the join info.
        HttpUtil.doPost("https://api.guild-app.example" + (type == 2 ? "/userApi/guild/quit/info" : "/userApi/guild/join/info"), object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(()->{
                    getView().hideProgress();
                    HttpReponseGuild reponseGuild = HttpUtil.parseData(result, HttpReponseGuild.class);
                    getView().refreshInvite(reponseGuild.getDataBean());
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
     * action is sent as joinAction or quitStatus depending on type. userId identifies the user the
     * request concerns, and pos is the row index the view removes once the server accepts.
     */
    public void joinAction(int action, int userId,int pos) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("guildId", id);
        // Here, unlike getIn, only type 1 counts as join: any other value sends the quit fields to
        // the quit-action endpoint. type must therefore be 1 or 2 for the two calls to agree.
        if (type == 1) {
            params.addProperty("joinUserId", userId);
            params.addProperty("joinAction", action);
        } else {
            params.addProperty("quitUserId",userId);
            params.addProperty("quitStatus", action);
        }
        // BaseStringCallback's failure callback also receives a numeric code, which this handler
        // does not use.
        HttpUtil.doPost("https://api.guild-app.example" + (type == 1 ? "/userApi/guild/join/action" : "/userApi/guild/quit/action"), params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("操作成功");

                        // The row is removed only on success and before any events are posted, so
                        // a failed call leaves the list as it was.
                        getView().removeData(pos);
                        // Action 1 on a join refreshes only the member list. Action 1 on a quit
                        // also posts RefreshGuideDataEvent. Any other action just removes the row.
                        if (action == 1 && type==1){
                            EventBus.getDefault().post(new RefreshGuideMemberEvent());
                        }else if (action==1 && type==2){
                            EventBus.getDefault().post(new RefreshGuideDataEvent());
                            EventBus.getDefault().post(new RefreshGuideMemberEvent());
                        }
                    }
                });

            }

            @Override
            public void onFailure(int what, String message) {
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
}
