/*
 * Lists the guild invitations the current user has received and lets them answer one. onCreate
 * loads the list with getInvite. joinAction answers one invitation and removes its row. When the
 * action code is 1, it also broadcasts FinishGuideViewEvent, opens the guild's info screen and
 * closes this one. Replies are handled on the UI thread, which hides progress first and shows the
 * server's error text as a toast on failure.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.FinishGuideViewEvent;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuild;
import com.android.ralrorex.sevenle.module.guild.GuildInfoActivity;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildInvite;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class GuildInvitePresenter extends ProgressPresenter<IViewGuildInvite> {

    public GuildInvitePresenter(AppCompatActivity context, IViewGuildInvite view) {
        super(context, view);
    }

    /**
     * No intent arguments are needed, since invitations are looked up by the cached user id alone.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        getInvite();
    }

    @Override
    public void onStart() {

    }

    /**
     * Public so the view can reload the list. The body holds only the user id.
     */
    public void getInvite(){
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/invitation/info", root.toString(), new BaseCallback() {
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
     * guildId, invitationAction and position are final because the callback and its Runnable read
     * them after this method returns.
     */
    public void joinAction(final int guildId, final int invitationAction, final int position){
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        root.addProperty("guildId", guildId);
        root.addProperty("invitationAction", invitationAction);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/invitation/action", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // The row is removed for any action code before the code-specific step, so
                        // it disappears whether or not the code is 1.
                        getView().removeData(position);
                        // Example: joinAction(12, 1, 0) removes row 0, posts the event, starts
                        // GuildInfoActivity with "12" and finishes this activity. Any other action
                        // code stops after removing the row.
                        if(invitationAction == 1){
                            EventBus.getDefault().post(new FinishGuideViewEvent());
                            // guildId + "" turns the int into the String form that start takes.
                            GuildInfoActivity.start(getContext(),guildId+"");
                            // Finishing after starting the info screen takes this activity off the
                            // back stack, so going back skips the invitation list.
                            getView().getActivity_().finish();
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
