/*
 * Declares presenter requests and view callbacks for sending an SMS code, WeChat and QQ login,
 * registration and base user info lookup, each with success and failure callbacks. View also
 * declares callbacks for a verification-code login result and a WeChat info result, and neither
 * has a matching request in Presenter.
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
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;

import org.json.JSONObject;

public interface PhoneLoginPwdContract {

    interface Presenter extends IBasePresenter {

        void sendVerifyCode(String phone);

        void weChatLogin(WeChatLoginWriteBean bean);

        void qqLogin(QQInfoWriteBean writeBean, JSONObject json);

        void registerInfo(final RegisterInfoWriteBean bean);

        void getBaseUserInfo(String token, String userId);
    }

    interface View extends IBaseView {

        void sendVerifyCodeSuccess(VerifyCodeBean bean);

        void sendVerifyCodeFail(String rspMsg);

        void verifyCodeLoginSuccess(VerifyCodeLoginBean bean);

        void verifyCodeLoginFail(int rspCode, String rspMsg);

        /**
         * Receives a WeChatInfoBean on success, or only a message on failure.
         */
        void getWeChatInfoSuccess(WeChatInfoBean bean);

        void getWeChatInfoFail(String rspMsg);

        void weChatLoginSuccess(WeChatLoginBean bean);

        void weChatLoginFail(int rspCode, String rspMsg);

        void qqLoginSuccess(QQLoginBean qqLoginBean);

        /**
         * Gets back the original JSONObject and write bean together with the failure code and
         * message, so the failure handler has the submitted data at hand.
         */
        void qqLoginFail(int code, String msg, JSONObject json, QQInfoWriteBean writeBean);

        void registerInfoSuccess(RegisterInfoBean bean);

        void registerInfoFail(String rspMsg);

        void getBaseUserInfoSuccess(UserBaseInfoBean infoBean);

        void getBaseUserInfoFail(String rspMsg);
    }
}
