/*
 * Loads one guild's details for a management screen. getGuildInfo posts the cached user id and the
 * guild id. On the UI thread it then either hands the parsed data to the view or shows the
 * server's error text as a toast. Nothing is requested during creation, so the load happens only
 * when getGuildInfo is called from outside.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuildInfo;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildManage;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildManagePresenter extends ProgressPresenter<IViewGuildManage> {
    /**
     * Public and not assigned anywhere in this class, including doGetArgsFromIntent, so it has to
     * be set before getGuildInfo. It is sent unchanged as guildId.
     */
    public String id;
    public GuildManagePresenter(AppCompatActivity context, IViewGuildManage view) {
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
     * Parses the reply with the same response type the info screen uses. Progress is hidden on
     * both success and failure before anything else runs.
     */
    public void getGuildInfo(){
        JsonObject root = new JsonObject();
        root.addProperty("userId", Integer.valueOf(UserCache.userId));
        root.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/details/info", root.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        HttpReponseGuildInfo bean = (HttpReponseGuildInfo) HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                        getView().setGuildInfo(bean.getDataBean());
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
