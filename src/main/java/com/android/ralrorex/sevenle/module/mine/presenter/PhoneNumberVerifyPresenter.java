/*
 * Handles the phone verification screen's two network requests: asking for an SMS code and binding
 * a phone number to the account. Each result goes back to one stored view. Every call posts a JSON
 * body through HttpUtil and returns at once. The reply arrives later in a BaseStringCallback,
 * which moves to the UI thread through the view's activity before calling the matching success or
 * fail method. Apart from the view, no state is kept, and nothing here links one request to the
 * other.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.PhoneNumberVerifyContract;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * @ClassName PhoneNumberVerifyPresenter
 * @Description 手机号验证模块接口实现类
 */
public class PhoneNumberVerifyPresenter implements PhoneNumberVerifyContract.Presenter {

    /**
     * Set once in the constructor; every callback checks it and its activity for null before
     * delivering a result.
     */
    private PhoneNumberVerifyContract.View mView;

    /**
     * 手机号验证模块接口实现类 构造函数
     * @param View 手机号验证模块接口view
     */
    public PhoneNumberVerifyPresenter(PhoneNumberVerifyContract.View View) {
        mView = View;
    }

    /**
     * sendVerifyCode 获取验证码
     * @param loginName 手机号
     */
    @Override
    public void sendVerifyCode(String loginName) {

        // 请求参数
        JsonObject jsonObject = new JsonObject();
        // The body carries only the phone field, so a loginName of "5550100" is sent as
        // {"phone":"5550100"}.
        jsonObject.addProperty("phone", loginName);

        HttpUtil.doPost("https://api.app.example/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                // If the view or its activity is null when the reply lands, the result is dropped
                // and the view is not told.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response text is never read; any reply routed to onSuccess
                            // counts as a sent code.
                            mView.sendVerifyCodeSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.sendVerifyCodeFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * accountBind 绑定手机号
     * @param loginName 手机号
     * @param accountBindWriteBean 手机号 验证码
     */
    @Override
    public void accountBind(String loginName, AccountBindWriteBean accountBindWriteBean) {
        // The body is the whole AccountBindWriteBean serialized by JsonUtil, so the number and
        // code come from the bean's fields.
        HttpUtil.doPost("https://api.app.example/userApi/account/bind", JsonUtil.getJson(accountBindWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // As with the code request, the reply is not parsed; reaching
                            // onSuccess alone marks the bind as done.
                            mView.accountBindSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the server's message is passed on; the numeric status is not
                            // forwarded to the view.
                            mView.accountBindFail(message);
                        }
                    });
                }
            }
        });
    }
}
