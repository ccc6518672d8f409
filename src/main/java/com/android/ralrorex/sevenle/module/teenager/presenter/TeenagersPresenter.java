/*
 * Loads the user's settings for the teen screen and sends password changes. Each onResume calls
 * getUserSet, which restarts a UserSetLoader with the user id. setTeenager stores a non-null
 * UserSetBean in mUserSet and pushes it to the view. updateTeenagerSet bypasses the loaders: it
 * posts the old and new passwords through HttpUtil and reports the outcome as a toast on the UI
 * thread.
 */
package com.android.ralrorex.sevenle.module.teenager.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.loader.UserSetLoader;
import com.android.ralrorex.sevenle.module.teenager.view.IViewTeenagers;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class TeenagersPresenter extends ProgressPresenter<IViewTeenagers> {
    public TeenagersPresenter(AppCompatActivity context, IViewTeenagers view) {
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
    public void onResume() {
        super.onResume();
        // Refetches on each resume, so coming back to the screen reloads the settings.
        getUserSet();
    }

    @Override
    public void onStart() {

    }

    private void getUserSet() {
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        bundle.putString("data", object.toString());
        // Random(10000) has a fixed seed, so nextInt() returns the same id on every call.
        // restartLoader therefore replaces the loader under that one id rather than adding a new
        // loader on each resume.
        restartLoader(new Random(10000).nextInt(), bundle, new UserSetLoader(getContext(), this));
    }

    /**
     * A null bean is ignored, which leaves mUserSet and the view as they were.
     */
    public void setTeenager(UserSetBean bean) {
        if (null != bean) {
            this.mUserSet = bean;
            getView().setData(bean);
        }
    }

    public void updateTeenagerSet(String oldPwd, String newPwd) {

        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("oldPwd", oldPwd);
        object.addProperty("newPwd", newPwd);
        // Both callbacks switch to the UI thread through runOnUiThread before showing a toast. The
        // toast is therefore shown on the main thread whichever thread HttpUtil calls back on.
        HttpUtil.doPost("https://app.example/manageApi/teens/modifyPWD", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows a fixed success message.
                        ToastUtil.show("修改成功");
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure message from the callback is shown unchanged.
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Last bean accepted by setTeenager. It stays null until a non-null bean arrives.
     */
    public UserSetBean mUserSet;
}
