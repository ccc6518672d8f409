/*
 * Loads a guild's details and sends join requests or invitation answers, each as a JSON post
 * carrying the cached userId and, except for the bind-list check, the id field as guildId.
 * accountBind is the gate before joining: it reads the account's bind list and, once
 * authentication is nonzero, chains into joinGuild or joinGuildAction(1). joinGuildAction then
 * either recreates the activity and posts FinishGuideViewEvent, or calls getGuildInfo to reload
 * the page. Every callback switches to the UI thread before it hides progress, shows a toast or
 * updates the view.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.FinishGuideViewEvent;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuildInfo;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildInfoFr;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the guild info page: loading the info, applying to join, and answering an
 * invitation.
 */
public class GuildInfoFrPresenter extends ProgressPresenter<IViewGuildInfoFr> {

    /**
     * No method here assigns id, so the caller must set it before any request; otherwise guildId
     * goes out as null.
     */
    public String id;

    public GuildInfoFrPresenter(AppCompatActivity context, IViewGuildInfoFr view) {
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

    public void getGuildInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/details/info", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    // hideProgress runs before parsing, so the progress closes even if parseData's
                    // result is unusable and the next line throws.
                    getView().hideProgress();
                    HttpReponseGuildInfo responseWelfare = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                    // The parsed response is used without a null check, so a body that does not
                    // parse to a data bean fails inside this runnable.
                    getView().setGuildInfo(responseWelfare.getDataBean());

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
     * A success here only means the application was sent; membership still needs approval.
     */
    public void joinGuild() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", id);
        // The body carries only userId and guildId; the response content is ignored on success.
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/join", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("申请加入成功,等待审核");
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

    public void joinGuildAction(int action) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", id);
        // action is passed through unchanged as invitationAction with no range check; the success
        // branch below only treats 1 specially.
        object.addProperty("invitationAction", action);

        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/invitation/action", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("操作成功");
                    // Action 1 accepts the invitation, so the activity is recreated in its member
                    // state and other guild views are told to close. Any other action only reloads
                    // the info.
                    if (action == 1) {
                        getView().getActivity_().recreate();
                        EventBus.getDefault().post(new FinishGuideViewEvent());
                    } else {
                        // A non-accepting answer keeps the screen, so the info is fetched again to
                        // show the new invitation state; that call hides progress again when it
                        // returns.
                        getGuildInfo();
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
     * Checks the account's authentication before joining. If it is 0, the authentication dialog is
     * shown and no join is sent. Otherwise action 1 applies to join and any other action accepts
     * an invitation with joinGuildAction(1).
     */
    public void accountBind(int action) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        // Only userId is sent, so the result depends on the account and not on id.
        HttpUtil.doPost("https://api.guild-app.example/userApi/account/bindList", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The context is checked for null here, but the view returned by getView is used
                // without a check.
                if (getContext()!=null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is hidden before the chained join, so joinGuild or
                            // joinGuildAction runs without a fresh progress and hides it again on
                            // its own return.
                            getView().hideProgress();
                            BindListResponse accountBindResponse = HttpUtil.parseData(result, BindListResponse.class);
                            // Example: isAuthentication 0 shows the dialog whatever action is;
                            // isAuthentication 1 with action 1 calls joinGuild; with action 2 it
                            // calls joinGuildAction(1), so any action other than 1 ends in
                            // accepting the invitation. getData() is used without a null check.
                            if (accountBindResponse.getData().getIsAuthentication() == 0) {
                                getView().showAuthenticationDialog();
                            } else if (action == 1) {
                                joinGuild();
                            } else {
                                joinGuildAction(1);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (getContext()!=null) {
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
}
