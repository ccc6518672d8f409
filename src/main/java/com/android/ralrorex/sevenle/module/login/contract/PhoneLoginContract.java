/*
 * Adds phone verification to the set of login requests: sending an SMS code and logging in with
 * it, alongside WeChat login, QQ login, registration and base user info lookup. Every Presenter
 * request has success and failure callbacks on View. View also declares showSetPwdDialog, which
 * takes a verification-code login result.
 */
package com.android.ralrorex.sevenle.module.login.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.QQLoginBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;

import org.json.JSONObject;

public interface PhoneLoginContract {

    interface Presenter extends IBasePresenter {

        /**
         * The phone number is the only input, and the outcome arrives through
         * sendVerifyCodeSuccess or sendVerifyCodeFail.
         */
        void sendVerifyCode(String phone);

        void verifyCodeLogin(VerifyCodeLoginWriteBean bean);

        void weChatLogin(WeChatLoginWriteBean bean);

        void qqLogin(QQInfoWriteBean writeBean, JSONObject json);

        void registerInfo(final RegisterInfoWriteBean bean);

        void getBaseUserInfo(String token, String userId);
    }

    interface View extends IBaseView {

        void sendVerifyCodeSuccess(VerifyCodeBean bean);

        void sendVerifyCodeFail(String rspMsg);

        void verifyCodeLoginSuccess(VerifyCodeLoginBean bean);

        /**
         * Carries the response code as well as the message, unlike the registration and user info
         * failures, which get only a message.
         */
        void verifyCodeLoginFail(int rspCode, String rspMsg);

        void weChatLoginSuccess(WeChatLoginBean bean);

        void weChatLoginFail(int rspCode, String rspMsg);

        void qqLoginSuccess(QQLoginBean qqLoginBean);

        void qqLoginFail(int code, String msg, JSONObject json, QQInfoWriteBean writeBean);

        /**
         * Unlike the same callback in LoginContract, this one gets only the server result and not
         * the write bean that was sent.
         */
        void registerInfoSuccess(RegisterInfoBean bean);

        void registerInfoFail(String rspMsg);

        void getBaseUserInfoSuccess(UserBaseInfoBean infoBean);

        void getBaseUserInfoFail(String rspMsg);

        void showSetPwdDialog(VerifyCodeLoginBean bean);
    }
}
