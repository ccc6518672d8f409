/*
 * Builds an invite link for the current user and loads that user's invite reward summary. onCreate
 * fills the public shareUrl first and then calls getData. getData posts the user id and passes the
 * parsed reward bean to the IViewInvite view on the UI thread, or shows the error in a toast.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewInvite;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.active.response.HttpReponseMyReward;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.net.URLEncoder;
import java.util.Date;

public class InvitePresenter extends ProgressPresenter<IViewInvite> {

    /**
     * Null until onCreate has run; it holds the full link with the encrypted user data in its
     * query string.
     */
    public String shareUrl;

    public InvitePresenter(AppCompatActivity activity, IViewInvite view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        JsonObject json = new JsonObject();
        // Appending the empty string stores the id as a JSON string, unlike getData, which adds it
        // as its own type.
        json.addProperty("userId", UserCache.userId+"");
        // Seconds since the epoch; the same value is passed to AESEncoder.encrypt and written into
        // the signature parameter, so the link carries the timestamp its data was encrypted with.
        long time = new Date().getTime()/1000;
        String encryptData = AESEncoder.encrypt(time, json.toString());
        // The ciphertext is URL-encoded so that any characters not allowed in a query string keep
        // the data parameter intact.
        shareUrl = "http://www.share.example/apps/share" + "?signature=" + time + "&data=" + URLEncoder.encode(encryptData);
        // Called in onCreate rather than onStart, so the reward summary loads once for each
        // activity creation.
        getData();
    }

    @Override
    public void onStart() {

    }

    public void getData()
    {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/invite/myReward", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseMyReward bean = HttpUtil.parseData(result, HttpReponseMyReward.class);
                        getView().setData(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
