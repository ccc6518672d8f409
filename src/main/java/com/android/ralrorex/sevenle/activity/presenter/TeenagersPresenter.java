/*
 * Presenter for the teen-mode screen. Each resume posts the current user id through a
 * UserSetLoader, and setTeenager stores any non-null settings in mUserSet and hands them to the
 * view. Password changes skip the loader and go straight through HttpUtil, and their outcome is
 * only reported as a toast.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewTeenagers;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.loader.UserSetLoader;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class TeenagersPresenter extends ProgressPresenter<IViewTeenagers> {

    /**
     * Holds the last settings passed to setTeenager. It stays null until the first non-null
     * result, and updateTeenagerSet never changes it.
     */
    public UserSetBean mUserSet;

    public TeenagersPresenter(AppCompatActivity appCompatActivity, IViewTeenagers viewTeenagers) {
        super(appCompatActivity, viewTeenagers);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the settings each time the screen comes
        // back to the front.
        getUserSet();
    }

    private void getUserSet() {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        bundle.putString("data", jsonObject.toString());
        // A Random with a fixed seed returns the same int on every call, so the id is the same
        // each time. restartLoader then drops the earlier loader under that id and runs a new
        // request.
        int loaderNo = new Random(10000).nextInt();
        restartLoader(loaderNo, bundle, new UserSetLoader(getContext(), this));
    }
    public void setTeenager(UserSetBean data) {
        // A null result is ignored, which leaves the previous settings and the view as they were.
        if (data != null) {
            this.mUserSet = data;
            getView().setData(mUserSet);
        }
    }
    public void updateTeenagerSet(String oldPwd, String newPwd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("oldPwd", oldPwd);
        jsonObject.addProperty("newPwd", newPwd);
        HttpUtil.doPost("https://app-server.example/manageApi/teens/modifyPWD", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                // Both callbacks switch to the UI thread before showing a toast, whichever thread
                // HttpUtil calls them on.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("修改成功");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
