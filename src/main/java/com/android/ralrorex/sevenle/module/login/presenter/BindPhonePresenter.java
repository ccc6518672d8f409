/*
 * Drives phone binding. It reads the user id, a jump payload and optional WeChat or QQ login beans
 * from the launching intent, then posts JSON requests to send an SMS code and to bind a phone to
 * that user. Network callbacks are forwarded to the activity's UI thread only while the view and
 * its activity are present, and each forwarded outcome hides the progress indicator first.
 * bindPhone depends on doGetArgsFromIntent having set userId beforehand.
 */
package com.android.ralrorex.sevenle.module.login.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.login.view.IViewBindPhone;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class BindPhonePresenter extends ProgressPresenter<IViewBindPhone> {

    /**
     * Set only from the intent and sent as the bind request's userId. It is null if the extra was
     * absent.
     */
    String userId;
    public String jumpData;
    public WeChatLoginWriteBean bean;
    public QQInfoWriteBean infoWriteBean;

    public BindPhonePresenter(AppCompatActivity activity, IViewBindPhone iView) {
        super(activity, iView);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        userId = intent.getStringExtra("userId");
        jumpData = intent.getStringExtra("jumpData");
        // Both login beans are optional, and each stays null unless its extra is present. The cast
        // assumes the extra holds that exact serializable type.
        if (intent.hasExtra("chatLogin")) {
            bean = (WeChatLoginWriteBean) intent.getSerializableExtra("chatLogin");
        }
        if (intent.hasExtra("qqLogin")) {
            infoWriteBean = (QQInfoWriteBean) intent.getSerializableExtra("qqLogin");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Posts {"phone": phone}. On success the body is parsed into a VerifyCodeBean for the view,
     * and on failure only the server message is toasted.
     */
    public void sendVerifyCode(String phone){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        HttpUtil.doPost("https://api.example/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                // When the view or its activity is null, the response is dropped and hideProgress
                // is not called.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            VerifyCodeBean result = (VerifyCodeBean)HttpUtil.parseData(json, VerifyCodeBean.class);
                            getView().sendVerifyCodeSuccess(result);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int rspCode, final String rspMsg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(rspMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends phone, code, the stored userId, a fixed type of 0 and the caller's confirmBind value
     * as given.
     */
    public void bindPhone(String phone, String code, int confirmBind){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("type", 0);
        jsonObject.addProperty("confirmBind", confirmBind);
        HttpUtil.doPost("https://api.example/userApi/account/bind", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Success ignores the response body and calls jumpToMain directly.
                            getView().jumpToMain();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int rspCode, final String rspMsg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Failure codes 1034 and 30015 lead to a confirmation dialog showing
                            // the server message, and any other code only shows a toast.
                            if(rspCode == 1034 || rspCode == 30015) {
                                getView().showConfirmDialog(rspMsg);
                            }else {
                                ToastUtil.show(rspMsg);
                            }
                        }
                    });
                }
            }
        });
    }
}
