/*
 * Loads and changes the current user's convert figures for the guild crash screen. Each method
 * builds a JSON body from UserCache.userId plus its own fields and posts it with HttpUtil.doPost,
 * and each callback switches to the UI thread before it touches the view or shows a toast.
 * convertInfo runs on every onStart, and again after a successful withdraw or convertCurrency, so
 * the view's figures are reloaded after each change. On failure, each call toasts the server
 * message. bindWxPay, withdraw and convertCurrency also hide the progress indicator on both
 * outcomes.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseConvertInfo;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildCrash;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GuildCrashPresenter extends ProgressPresenter<IViewGuildCrash> {

    public String id;

    public GuildCrashPresenter(AppCompatActivity context, IViewGuildCrash view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Runs on every start of the host, not only the first, so coming back to the screen requests
     * the convert info again.
     */
    @Override
    public void onStart() {
        convertInfo();
    }

    /**
     * Fetches the convert info with a fixed happyDiamondType of 2, the same value withdraw and
     * convertCurrency send, and passes the parsed data bean to refreshConverInfo. Unlike the other
     * calls, it never touches the progress indicator.
     */
    public void convertInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("happyDiamondType",2);
        HttpUtil.doPost("https://api.guild-app.example/orderApi/convert/info", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Callbacks post their work with runOnUiThread because Android views and toasts
                // must be used from the main thread.
                getContext().runOnUiThread(() -> {
                    HttpResponseConvertInfo responseGuildInfo = HttpUtil.parseData(result, HttpResponseConvertInfo.class);
                    getView().refreshConverInfo(responseGuildInfo.getDataBean());
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Sends the openid, unionid and nickname from wxUserInfo, together with the current userId, to
     * the bind-pay endpoint. On success it shows a toast and lets the view redraw its bound state
     * through refreshWxPayUI.
     */
    public void bindWxPay(WXUserInfo wxUserInfo) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("openId",wxUserInfo.openid);
        object.addProperty("unionId",wxUserInfo.unionid);
        object.addProperty("weChatNickName",wxUserInfo.nickname);
        HttpUtil.doPost("https://api.guild-app.example/userApi/weChat/bindPay", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("绑定成功");
                    getView().refreshWxPayUI();
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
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
     * Maps the arguments onto request fields: money becomes withdrawNum, type becomes
     * withdrawalObject and pay becomes withdrawType. For example, withdraw(100, 1, 2) sends
     * withdrawNum 100, withdrawalObject 1 and withdrawType 2, along with happyDiamondType 2.
     */
    public void withdraw(int money,int type,int pay) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("withdrawNum",money);
        object.addProperty("withdrawalObject",type);
        object.addProperty("withdrawType",pay);
        object.addProperty("happyDiamondType",2);
        HttpUtil.doPost("https://api.guild-app.example/orderApi/convert/withdraw", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("提现成功,请等待后台审核");
                    // Reloads the convert info after the toast, so the view shows the figures as
                    // they stand once the withdrawal request is accepted.
                    convertInfo();
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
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
     * Sends money as convertNum with fixed values for convertType (1), withdrawalObject (2) and
     * happyDiamondType (2), so only the amount changes between calls.
     */
    public void convertCurrency(int money,int type) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("convertNum",money);
        object.addProperty("convertType",1);
        object.addProperty("withdrawalObject",2);
        object.addProperty("happyDiamondType",2);

        HttpUtil.doPost("https://api.guild-app.example/orderApi/convert/currency", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(() -> {
                    getView().hideProgress();
                    ToastUtil.show("兑换成功");
                    // Same refresh as after a withdrawal: a second request reads the convert info
                    // again once the conversion is accepted.
                    convertInfo();

                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
