/*
 * Drives the screen that sends the teen password to either an open loader or a close loader.
 * doGetArgsFromIntent reads an int "type" from the launching intent, and onStart passes it to the
 * view for the title. openTeenagerSet and closeTeenagerSet build the same JSON request and start
 * TeenagerSetLoader or TeenagerCloseLoader. setTeenagerResult and closeTeenagerSuccess then tell
 * the view to update the main module with 1 or 0.
 */
package com.android.ralrorex.sevenle.module.teenager.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.TeenagerSet;
import com.android.ralrorex.sevenle.model.loader.TeenagerCloseLoader;
import com.android.ralrorex.sevenle.model.loader.TeenagerSetLoader;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.teenager.view.IViewTeenagersSetPwd;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class TeenagersSetPresenter extends ProgressPresenter<IViewTeenagersSetPwd> {
    public TeenagersSetPresenter(AppCompatActivity context, IViewTeenagersSetPwd view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // type stays 0 when there is no intent or it has no extras, and getIntExtra also falls
        // back to 0 when the key is absent.
        if (intent != null && intent.getExtras() != null) {
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        // Passes the value read from the intent, which is 0 if none was read.
        getView().setTitleContent(type);
    }

    public void openTeenagerSet(String password) {
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("teensPwd", password);
        bundle.putString("data", object.toString());
        // Open and close each use initLoader with a fresh random id, so every call starts its own
        // loader.
        initLoader(new Random().nextInt(), bundle, new TeenagerSetLoader(getContext(), this));
    }

    /**
     * A null bean changes nothing. Otherwise any live room is quit before the view is told to
     * update with 1.
     */
    public void setTeenagerResult(TeenagerSet bean) {
        if (null != bean) {
            if (NewRoomManager.getInstance().isLive()){
                NewRoomManager.getInstance().quitRoom();
            }
            getView().updateMainMoudel(1);
        }
    }

    public void closeTeenagerSet(String password) {
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("teensPwd", password);
        bundle.putString("data", object.toString());
        // Same request body as openTeenagerSet; only the loader class differs.
        initLoader(new Random().nextInt(), bundle, new TeenagerCloseLoader(getContext(), this));
    }

    /**
     * Sends 0 to the view, the counterpart of the 1 sent by setTeenagerResult.
     */
    public void closeTeenagerSuccess() {
        getView().updateMainMoudel(0);
    }

    /**
     * Screen type from the intent extra "type"; 0 by default.
     */
    public int type;
}
