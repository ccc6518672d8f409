/*
 * Loads the current user's invite record list from the server and hands it to the
 * IViewCrashHistory view. onStart calls getData, which posts the user id as a JSON body through
 * HttpUtil. The BaseCallback answers with either a result or an error string, and both branches
 * switch to the activity's UI thread before they touch the view or show a toast.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewCrashHistory;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.active.response.HttpReponseCraRecord;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CrashHistoryPresenter extends ProgressPresenter<IViewCrashHistory> {

    public CrashHistoryPresenter(AppCompatActivity activity, IViewCrashHistory view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Runs on every start, so the list is fetched again each time the activity comes back to the
     * foreground.
     */
    @Override
    public void onStart() {
        getData();
    }

    public void getData()
    {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/invite/record", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // runOnUiThread moves the parsing and the view update onto the main thread,
                // whichever thread the callback arrived on.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseCraRecord bean = HttpUtil.parseData(result, HttpReponseCraRecord.class);
                        getView().setData(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error text from HttpUtil is shown unchanged, and the view keeps
                        // whatever data it already had.
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
