/*
 * Fetches a ranking list from the app server and hands it to an IViewRankList view. Callers set
 * type, subType and isLast, then call getRankList. That method builds a Gson JSON body, picks one
 * of three endpoint paths and posts it with HttpUtil. Both callbacks move to the view activity's
 * UI thread: success refreshes the list, and failure ends the refresh and shows the message.
 */
package com.android.ralrorex.sevenle.module.rank.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseRank;
import com.android.ralrorex.sevenle.module.rank.view.IViewRankList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RankListPresenter extends ProgressPresenter<IViewRankList> {
    public RankListPresenter(AppCompatActivity activity_, IViewRankList view_) {
        super(activity_, view_);
    }

    /**
     * With type 3, subType is sent as "giftId" to the week-star endpoint instead of as the "child"
     * category.
     */
    public int type; //排行类型，3 为周星排行
    public int subType;
    /**
     * Chooses the past ranking over the current one; for week-star it is not a path switch but
     * request type 2 versus 1.
     */
    public boolean isLast;

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent args) {

    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        super.onCreate(bundle, intent);
    }

    public void getRankList() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        String path = null;
        if (type != 3) {
            object.addProperty("type", type);
            object.addProperty("child", subType);
            if (isLast) {
                path = "/userApi/user/ranking/past";
            } else {
                path = "/userApi/user/ranking";
            }
        } else {
            // Week-star puts the period into "type" itself, so the caller's type value 3 is never
            // sent: isLast true sends 2, false sends 1.
            object.addProperty("type", isLast ? 2 : 1);
            object.addProperty("giftId", subType);
            path = "/userApi/user/ranking/weekStarRanking";
        }

        HttpUtil.doPost("https://app-server.example" + path, object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and view updates are posted to the activity's UI thread, so refreshRank
                // and finishRefresh run on the main thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRank responseRank = HttpUtil.parseData(result, HttpResponseRank.class);
                        getView().refreshRank(responseRank.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().finishRefresh();
                        ToastUtil.show(msg);
                    }
                });

            }
        });
    }


}
