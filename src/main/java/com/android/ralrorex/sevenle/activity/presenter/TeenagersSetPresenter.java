/*
 * Presenter for setting or clearing the teen-mode password. openTeenagerSet and closeTeenagerSet
 * each post the user id and password through their own loader. setTeenagerResult and
 * closeTeenagerSuccess then tell the view to switch the main page to state 1 or state 0. The type
 * read from the launching intent only picks the title, which is applied each time onStart runs.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.activity.view.IViewTeenagersSetPwd;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.TeenagerSet;
import com.android.ralrorex.sevenle.model.loader.TeenagerCloseLoader;
import com.android.ralrorex.sevenle.model.loader.TeenagerSetLoader;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class TeenagersSetPresenter extends ProgressPresenter<IViewTeenagersSetPwd> {

    /**
     * Stays 0 when the intent is null, has no extras, or has no "type" entry.
     */
    public int type;
    public TeenagersSetPresenter(AppCompatActivity appCompatActivity, IViewTeenagersSetPwd viewTeenagerSetPwd) {
        super(appCompatActivity, viewTeenagerSetPwd);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            type = intent.getIntExtra("type",0);
        }
    }

    @Override
    public void onStart() {
        getView().setTitleContent(type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * 提交密码开启青少年模式
     * 开启成功后 退出房间 主页面变更
     */
    public void openTeenagerSet(String pwd) {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("teensPwd", pwd);
        bundle.putString("data", jsonObject.toString());
        // The loader id is drawn fresh on each call, so every submit sends a new request.
        int loaderNo = new Random().nextInt();
        initLoader(loaderNo, bundle, new TeenagerSetLoader(getContext(), this));
    }
    public void setTeenagerResult(TeenagerSet data) {
        // A null result changes nothing. Otherwise any live room is left first, and only then does
        // the main page switch to state 1.
        if (data != null) {
            if (NewRoomManager.getInstance().isLive()) NewRoomManager.getInstance().quitRoom();
            getView().updateMainMoudel(1);
        }
    }

    /**
     * 关闭未成年人状态
     */
    public void closeTeenagerSet(String pwd) {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("teensPwd", pwd);
        bundle.putString("data", jsonObject.toString());
        // Like openTeenagerSet, the loader id is drawn fresh on each call, so every retry sends
        // a new request.
        int loaderNo = new Random().nextInt();
        initLoader(loaderNo, bundle, new TeenagerCloseLoader(getContext(), this));

    }
    /**
     * Unlike setTeenagerResult, this takes no data and leaves any room as it is.
     */
    public void closeTeenagerSuccess() {
        getView().updateMainMoudel(0);
    }
}
