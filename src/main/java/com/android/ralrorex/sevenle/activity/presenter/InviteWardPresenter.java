/*
 * Drives an invite reward screen. It loads the user's reward summary, requests a withdrawal of a
 * chosen amount and binds a WeChat account for payouts. Each request posts a JSON body containing
 * UserCache.userId through HttpUtil, and each callback switches to the activity's UI thread before
 * it touches IViewInviteWard or shows a toast. getData runs on every onResume and again after a
 * successful WeChat bind, so the reward figures refresh whenever the screen returns to the
 * foreground or a bind completes.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewInviteWard;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.active.response.HttpReponseMyReward;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class InviteWardPresenter extends ProgressPresenter<IViewInviteWard> {

    public InviteWardPresenter(AppCompatActivity activity, IViewInviteWard view) {
        super(activity, view);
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
     * Loading here instead of onStart means the summary is fetched again each time the activity
     * resumes, not only when it is first shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getBindList() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/account/bindList", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bound-account list is taken from the response's data field and
                        // passed to setBindData on the main thread.
                        BindListResponse bean = HttpUtil.parseData(result, BindListResponse.class);
                        getView().setBindData(bean.getData());
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failures only show the error text; the bind data already shown stays
                        // unchanged.
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Public so the view can trigger a refresh; bindWxPay also calls it after a successful bind.
     */
    public void getData()
    {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/invite/myReward", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseMyReward bean = HttpUtil.parseData(result, HttpReponseMyReward.class);
                        getView().setData(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Posts a withdrawal request for money, which is sent as the getMoney string without any
     * check. On success the view shows its confirmation dialog, and the reward summary is not
     * reloaded here.
     */
    public void crash(String money)
    {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("getMoney", money);
        HttpUtil.doPost("https://api.app.example/userApi/invite/toGet", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not parsed; a successful callback alone opens the
                        // dialog.
                        getView().showCrashSuccessDialog();
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error text is shown unchanged, and no dialog opens.
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Links the WeChat identity in userInfo to the current user by sending its openid, unionid and
     * nickname. userInfo must be non-null, because its fields are read before the request is
     * built.
     */
    public void bindWxPay(WXUserInfo userInfo)
    {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("openId", userInfo.openid);
        json.addProperty("unionId", userInfo.unionid);
        json.addProperty("weChatNickName", userInfo.nickname);
        HttpUtil.doPost("https://api.app.example/userApi/weChat/bindPay", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The literal text is the success message shown to the user.
                        ToastUtil.show("绑定成功");
                        // Reloads the reward summary after the bind, so the view is refreshed
                        // without waiting for the next onResume.
                        getData();
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
