package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewTeenagersForgetPwd;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.loader.TeenagerSetLoader;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

/**
 * Presenter for the forgot-password screen; it submits a new teen-mode password through the same
 * loader the set-password screen uses.
 */
public class TeenagersForgetPresenter extends ProgressPresenter<IViewTeenagersForgetPwd> {

    public TeenagersForgetPresenter(AppCompatActivity appCompatActivity, IViewTeenagersForgetPwd viewTeenagerSetPwd) {
        super(appCompatActivity, viewTeenagerSetPwd);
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

    /**
     * 提交密码开启青少年模式
     */
    public void openTeenagerSet(String pwd) {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("teensPwd", pwd);
        bundle.putString("data", jsonObject.toString());
        // An unseeded Random gives a different value on each call, so every submit here gets
        // its own loader id.
        int loaderNo = new Random().nextInt();
        // initLoader reuses an existing loader with the same id, so a fresh id lets a repeat
        // submit on the same screen send a new request.
        initLoader(loaderNo, bundle, new TeenagerSetLoader(getContext(), this));
    }
}
