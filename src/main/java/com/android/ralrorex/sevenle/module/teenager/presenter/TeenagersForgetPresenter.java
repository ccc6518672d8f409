/*
 * Submits the teen password from the forgot-password screen by starting a TeenagerSetLoader. The
 * lifecycle overrides add nothing beyond ProgressPresenter. openTeenagerSet builds the request and
 * hands it to the loader machinery together with this presenter.
 */
package com.android.ralrorex.sevenle.module.teenager.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.loader.TeenagerSetLoader;
import com.android.ralrorex.sevenle.module.teenager.view.IViewTeenagersForgetPwd;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class TeenagersForgetPresenter extends ProgressPresenter<IViewTeenagersForgetPwd> {
    public TeenagersForgetPresenter(AppCompatActivity context, IViewTeenagersForgetPwd view) {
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
     * Puts the numeric user id and the given password into a JSON object. Its text is stored under
     * the "data" key of the loader arguments, and the loader is created with this presenter.
     */
    public void openTeenagerSet(String password) {
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("teensPwd", password);
        bundle.putString("data", object.toString());
        // An unseeded Random gives a different loader id on each call, so initLoader starts a new
        // request with the current password.
        initLoader(new Random().nextInt(), bundle, new TeenagerSetLoader(getContext(), this));
    }
}
