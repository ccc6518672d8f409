/*
 * Sends the SMS verification code request and submits the code-based login for the phone password
 * screen, posting JSON to the user API through HttpUtil and handing the parsed result to the
 * IViewLoginPwdPhone view. Each network callback first checks that the view and its activity still
 * exist, then moves to the UI thread through runOnUiThread, where it hides the progress indicator
 * and either passes parsed data to the view or shows a toast. Which identifier the SMS request
 * carries depends on the shared UserCache.userId value.
 */
package com.android.ralrorex.sevenle.module.login.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.login.view.IViewLoginPwdPhone;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class LoginPwdPhonePresenter extends ProgressPresenter<IViewLoginPwdPhone> {

    public LoginPwdPhonePresenter(AppCompatActivity context, IViewLoginPwdPhone view) {
        super(context, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * 发送验证码
     * @param phone
     */
    public void sendVerifyCode(String phone) {
        JsonObject jsonObject = new JsonObject();
        // A nonzero cached userId wins over the phone argument, so the body holds exactly one of
        // the two keys; for example userId 12 sends {"userId":12} and ignores phone, while userId
        // 0 sends {"phone":"..."}.
        if(UserCache.userId != 0) {
            jsonObject.addProperty("userId", UserCache.userId);
        } else {
            jsonObject.addProperty("phone", phone);
        }
        HttpUtil.doPost("https://api.app.example/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // All handling is skipped when the view or its activity is gone by the time the
                // response arrives; otherwise view updates are posted to the UI thread because
                // they touch widgets.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            VerifyCodeBean bean = HttpUtil.parseData(result, VerifyCodeBean.class);
                            getView().sendVerifyCodeSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 验证码登录
     * @param jsonString
     */
    public void verifyCode(String jsonString) {
        // The body is sent exactly as given, so the caller builds the JSON for the code login.
        HttpUtil.doPost("https://api.app.example/userApi/account/pwd/code", jsonString, new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            VerifyCodeResponse response = HttpUtil.parseData(result,VerifyCodeResponse.class);
                            // Only the data part of the parsed response reaches the view.
                            getView().verifyCodeLoginSuccess(response.getData());

                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // Failure code 101 is handled apart from the rest: it opens the
                            // code-login dialog instead of showing the server message as a toast.
                            if (code == 101) {
                                getView().showCodeLoginDialog();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Nothing runs on start; both requests run only when the view calls them.
     */
    @Override
    public void onStart() {

    }


    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
