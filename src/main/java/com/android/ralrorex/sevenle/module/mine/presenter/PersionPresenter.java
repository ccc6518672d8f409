/*
 * Loads the sections of a profile page for the user in userId: gift wall, worn badge list and
 * recent games. onResume fires all three requests each time the screen resumes. Each request sends
 * UserCache.userId together with the target id as toUserId. Gift-wall and badge replies reach
 * IViewPersion on the activity's UI thread, while recent games go through mHandler, and every
 * failure is shown as a toast.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseWarRecorderInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseWearBg;
import com.android.ralrorex.sevenle.module.mine.view.IViewPersion;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class PersionPresenter extends ProgressPresenter<IViewPersion> {

    public int mAllSquarePages;

    /**
     * Profile owner sent as toUserId. It must be set before onResume; otherwise the requests use
     * the default value 0.
     */
    public int userId;

    public int type;

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the presenter; commonPlay posts its view updates through it.
     */
    Handler mHandler = new Handler();

    public PersionPresenter(AppCompatActivity activity, IViewPersion view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        super.onCreate(bundle, intent);

    }

    /**
     * Refreshes all three sections on every resume, so returning to the page reloads them. The int
     * id is sent as a string, e.g. 88 becomes "88".
     */
    @Override
    public void onResume() {
        super.onResume();
        getGiftWall(userId + "");
        commonPlay(userId + "");
        getHuizhang(userId + "");
    }

    /**
     * Posts the viewer and target ids and passes the parsed RoomGiftListBean to refreshGiftWall.
     */
    public void getGiftWall(String toUserId) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        jo.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.app.example/userApi/gift/wall", jo.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomGiftListBean roomGiftListBean = HttpUtil.parseData(result, RoomGiftListBean.class);
                        getView().refreshGiftWall(roomGiftListBean);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Fetches the badges the target user wears and passes their data to refreshHuiZhang.
     */
    public void getHuizhang(String toUserId) {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserCache.userId);
        jo.addProperty("toUserId", toUserId);
        HttpUtil.doPost("https://api.app.example/userApi/badge/wearBadgeList", jo.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from parsing or from refreshHuiZhang is caught and only
                        // printed, so a malformed reply does not propagate out of the Runnable.
                        try {
                            HttpResponseWearBg bean = JsonUtil.getBean(result, HttpResponseWearBg.class);
                            getView().refreshHuiZhang(bean.getDataBean());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    private final int pageSize = 15;

    /**
     * Requests only the first page with three entries (pageNum 1, pageSize 3) and passes the
     * returned list to commonPlaySuccess.
     */
    public void commonPlay(String toUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 3);
        HttpUtil.doPost("https://api.app.example/gameApi/personal/recentCombat", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Posted through mHandler rather than runOnUiThread, so it runs on that handler's
                // looper.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseWarRecorderInfo httpResponseWarRecorderInfo   = HttpUtil.parseData(result, HttpResponseWarRecorderInfo.class);
                        getView().commonPlaySuccess(httpResponseWarRecorderInfo.getDataBean().list);
                    }
                });
            }

            @Override
            public void onFailure(int httpCode, String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
