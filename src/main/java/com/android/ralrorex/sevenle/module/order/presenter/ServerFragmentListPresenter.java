/*
 * Loads a page of service providers for one skill, optionally filtered by sex, and passes the
 * parsed page to the fragment view. The caller sets skillType before requesting. getData(pageNum)
 * is the unfiltered form and delegates with -1. Results are parsed and delivered on the activity's
 * UI thread, and failures only show a toast.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseServerList;
import com.android.ralrorex.sevenle.module.order.view.IViewServerFragmentList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ServerFragmentListPresenter extends ProgressPresenter<IViewServerFragmentList> {

    public int type;

    /**
     * Skill sent with every request. It is read at call time, so it must be set before getData is
     * called.
     */
    public String skillType;

    public ServerFragmentListPresenter(AppCompatActivity activity, IViewServerFragmentList view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    /**
     * Convenience overload for callers without a filter. It passes -1, so the sex key is left out
     * of the body.
     */
    public void getData(int pageNum) {
        getData(pageNum, -1);
    }


    // sex of -1 means no sex filter
    public void getData(int pageNum, int from) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 30);
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("skillType", skillType);
        // Only a value other than -1 adds the key. For example, from 0 sends "sex":0, while -1
        // sends just pageNum, pageSize 30, userId and skillType.
        if (from != -1) {
            jsonObject.addProperty("sex", from);
        }
        HttpUtil.doPost("https://api.service.example/userApi/player/column/skills", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        HttpResponseServerList responseServerList = HttpUtil.parseData(result, HttpResponseServerList.class);

                        // The view receives the data part of the response from getDataBean, not
                        // the whole parsed response.
                        getView().refreshServer(responseServerList.getDataBean());

                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
