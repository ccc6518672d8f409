/*
 * Backs a screen for inviting users into a guild. getIn searches for candidates matching a text
 * query and hands the result list to the view. invateMember sends an invitation to one of them and
 * removes that row from the view on success. Both requests carry the cached user id and the guild
 * id from the intent, and both switch to the UI thread to hide progress and then show results or
 * the error text as a toast.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildInvateMember;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildInvateMemberPresenter extends ProgressPresenter<IViewGuildInvateMember> {
    /**
     * Guild id from the intent extra "id", sent as the guildId of both requests.
     */
    public String id;

    public GuildInvateMemberPresenter(AppCompatActivity context, IViewGuildInvateMember view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    public void getIn(String search){
        // An empty or null query returns before any request, so progress is not touched and the
        // view keeps its current list.
        if(TextUtils.isEmpty(search)) return;
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        root.addProperty("guildId", id);
        // The query goes to the server unchanged, so all matching happens in the server's reply.
        root.addProperty("guildInvitationSearch", search);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/invitation/search", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild bean = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);
                        getView().refreshInvite(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }

    /**
     * position is the index of the invited row in the view. It is used only after success, to drop
     * that row from the list.
     */
    public void invateMember(int invitationUserId, int position){
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        root.addProperty("guildId", id);
        root.addProperty("invitationUserId", invitationUserId);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/invitation", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("邀请成功,等待对方确认");
                        // Runs only on success, so on failure the row stays in the list and the
                        // toast shows the server's message.
                        getView().removeMember(position);
                    }
                });
            }

            @Override
            public void onFailure(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }
}
