/*
 * Pairs the requests a login presenter can make (WeChat login, QQ login, account registration and
 * fetching base user info) with the view callbacks that report each result. Each request has a
 * success callback carrying parsed data and a failure callback.
 */
package com.android.ralrorex.sevenle.module.login.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.QQLoginBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;

import org.json.JSONObject;

public interface LoginContract {

    interface Presenter extends IBasePresenter {

        void weChatLogin(WeChatLoginWriteBean bean);

        /**
         * In LoginPresenter only the write bean is sent, and the JSONObject is handed back
         * untouched through qqLoginFail.
         */
        void qqLogin(QQInfoWriteBean writeBean, JSONObject json);

        void registerInfo(final RegisterInfoWriteBean bean);

        void getBaseUserInfo(String token, String userId);
    }

    interface View extends IBaseView {

        void weChatLoginSuccess(WeChatLoginBean bean);

        void weChatLoginFail(int rspCode, String rspMsg);

        void qqLoginSuccess(QQLoginBean qqLoginBean);

        void qqLoginFail(int code, String msg, JSONObject json, QQInfoWriteBean writeBean);

        /**
         * Receives the write bean that was sent, alongside the server's result.
         */
        void registerInfoSuccess(RegisterInfoBean bean, RegisterInfoWriteBean writeBean);

        void registerInfoFail(String rspMsg);

        void getBaseUserInfoSuccess(UserBaseInfoBean infoBean);

        void getBaseUserInfoFail(String rspMsg);
    }
}
