/*
 * Lists a guild's members, optionally filtered by search text, and changes a member's role.
 * getMember sends the query and gives the parsed list to the view. updateRole sends a target user
 * and an action code, then updates one row in place on success. For action 3 it also posts
 * RefreshGuideDataEvent so EventBus subscribers can reload. Both requests use the guild id held in
 * the public id field and report errors as toasts on the UI thread.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.RefreshGuideDataEvent;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildMember;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildMemberPresenter extends ProgressPresenter<IViewGuildMember> {
    /**
     * Public and not set in this class, since doGetArgsFromIntent is empty, so it has to be
     * assigned before getMember or updateRole. It is sent as guildId.
     */
    public String id;
    public GuildMemberPresenter(AppCompatActivity context, IViewGuildMember view) {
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

    /**
     * A null or empty search adds no memberSearch property, so the request is unfiltered. Any
     * other text is added; for example, "ab" produces a body with userId, guildId and memberSearch
     * "ab".
     */
    public void getMember(String search){
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        root.addProperty("guildId", id);
        if(!TextUtils.isEmpty(search)) {
            root.addProperty("memberSearch", search);
        }
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/member/info", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuild bean = (HttpReponseGuild) HttpUtil.parseData(result, HttpReponseGuild.class);
                        getView().refreshGuildMember(bean.getDataBean());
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
     * action and position are final because the callback's Runnable reads them after this method
     * returns. toUserId is only used to build the body.
     */
    public void updateRole(int toUserId, final int action, final int position){
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        root.addProperty("guildId", id);
        root.addProperty("toUserId", toUserId);
        root.addProperty("action", action);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/voiceRoom/role/update", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("操作成功");
                        // The row at position is updated locally with the action code instead of
                        // reloading the whole list.
                        getView().updateItem(action,position);
                        // Only action 3 also notifies other screens through EventBus. Other codes
                        // change just this row.
                        if(action == 3){
                            EventBus.getDefault().post(new RefreshGuideDataEvent());
                        }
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
