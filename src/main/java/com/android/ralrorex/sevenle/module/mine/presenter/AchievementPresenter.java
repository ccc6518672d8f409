/*
 * Loads two counts for an achievements screen: the badge count and the achievement count, each
 * from its own endpoint keyed by the cached user id. Both results go to the same View.refreshNum
 * with a second argument as a tag, 1 for badges and 0 for achievements, so the view can tell which
 * number arrived. The two requests are independent and may return in either order. Callbacks move
 * onto the View's Activity UI thread before parsing and updating.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseBageNum;
import com.android.ralrorex.sevenle.module.mine.contract.AchievementContract;
import com.android.ralrorex.sevenle.network.bean.AchievementFinishNumBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class AchievementPresenter implements AchievementContract.Presenter {

    private AchievementContract.View mView;

    public AchievementPresenter(AchievementContract.View v) {
        mView = v;
    }

    public void getHuiZhangNum() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // The request body holds only the cached user id.
        HttpUtil.doPost("https://api.server.example/userApi/badge/num", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseBageNum badgeNumResponse = JsonUtil.getBean(result, HttpResponseBageNum.class);
                        // Tag 1 marks this value as the badge count.
                        mView.refreshNum(badgeNumResponse.getDataBean().num, 1);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    public void getAchievementNum() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.server.example/userApi/achievement/num", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AchievementFinishNumBean finishNumBean = HttpUtil.parseData(result, AchievementFinishNumBean.class);
                        // Tag 0 marks this value as the achievement count, which comes from a
                        // different response shape than the badge count.
                        mView.refreshNum(finishNumBean.getData().getNum(), 0);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

}
