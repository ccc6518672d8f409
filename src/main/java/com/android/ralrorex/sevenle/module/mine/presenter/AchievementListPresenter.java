/*
 * Drives a paged list screen that shows either achievements or badges, chosen by the public type
 * field. getData is the entry point: it starts the page request and the matching count request
 * side by side, and their results arrive independently through refreshData and refreshNum.
 * Claiming an achievement or wearing a badge sends the item's positions back through
 * AchievementSuccess, then asks again for the matching count. Every callback moves to the view's
 * Activity UI thread before parsing or touching the view, and it relies on getView() and
 * getActivity_() still returning objects when the response arrives.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseBageNum;
import com.android.ralrorex.sevenle.module.mine.view.IViewAchievementList;
import com.android.ralrorex.sevenle.network.bean.AchievementFinishNumBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AchievementWearWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetAchievementWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AchievementListPresenter extends ProgressPresenter<IViewAchievementList> {

    /**
     * Chooses the data source for getData: 0 means achievements and any other value means badges.
     * Set it before calling getData. As an int field it starts at 0, so a presenter that never
     * sets it loads achievements.
     */
    public int type;

    public AchievementListPresenter(AppCompatActivity activity, IViewAchievementList view) {
        super(activity, view);
    }

    /**
     * Only hands off to ProgressPresenter. Because onStart and doGetArgsFromIntent are empty,
     * nothing is read from the Intent and no load starts by itself; the screen has to call
     * getData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * Requests one page of achievements with a fixed page size of 30. For example, pageNum 2 asks
     * for the second block of 30 items.
     */
    public void getAchievement(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 30);
        HttpUtil.doPost("https://api.server.example/userApi/achievement/list", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list payload from getData() is passed to refreshData; this presenter
                        // does not decide how pages are merged.
                        AchievementListBean achievementListBean = HttpUtil.parseData(result, AchievementListBean.class);
                        getView().refreshData(achievementListBean.getData());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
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
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AchievementFinishNumBean finishNumBean = HttpUtil.parseData(result, AchievementFinishNumBean.class);
                        // Only the num field of the finish-count payload is passed to refreshNum.
                        getView().refreshNum(finishNumBean.getData().getNum());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Claims one achievement. pos and parentPos are not sent to the server; they are only handed
     * back so the view can find the item that was tapped.
     */
    public void getAchievementData(GetAchievementWriteBean bean, int pos, int parentPos) {
        HttpUtil.doPost("https://api.server.example/userApi/achievement/toGet", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().AchievementSuccess(pos, parentPos);
                        // Fetches the achievement count again after a successful claim, so the
                        // shown count includes the newly claimed item.
                        getAchievementNum();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the progress indicator is hidden here, then the server
                        // message is shown as a toast.
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Wears a badge. It reports success through the same AchievementSuccess callback as a claim,
     * then refreshes the badge count instead of the achievement count.
     */
    public void getAchievementWear(AchievementWearWriteBean bean, int pos, int parentPos) {
        HttpUtil.doPost("https://api.server.example/userApi/badge/wear", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().AchievementSuccess(pos, parentPos);
                        getHuizhangNum();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Badge version of getAchievement: the same body shape and page size of 30, posted to the
     * badge list endpoint.
     */
    public void getHuizhang(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", 30);
        HttpUtil.doPost("https://api.server.example/userApi/badge/list", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed with JsonUtil.getBean instead of HttpUtil.parseData, but read
                        // into the same AchievementListBean and passed to the same refreshData, so
                        // badge and achievement pages share one list type.
                        AchievementListBean achievementListBean = JsonUtil.getBean(result, AchievementListBean.class);
                        getView().refreshData(achievementListBean.getData());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    public void getHuizhangNum() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.server.example/userApi/badge/num", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The badge count comes from HttpResponseBageNum through
                        // getDataBean().num. This is a different response shape from the
                        // achievement count, which uses getData().getNum().
                        HttpResponseBageNum badgeNumResponse = JsonUtil.getBean(result, HttpResponseBageNum.class);
                        getView().refreshNum(badgeNumResponse.getDataBean().num);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Starts two requests that can finish in either order: the page for pageNum and the total
     * count, both for the list chosen by type.
     */
    public void getData(int pageNum) {
        if (type == 0) {
            getAchievement(pageNum);
            getAchievementNum();
        } else {
            getHuizhang(pageNum);
            getHuizhangNum();
        }
    }

}
