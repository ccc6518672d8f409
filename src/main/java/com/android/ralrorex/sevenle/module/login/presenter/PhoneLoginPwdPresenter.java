/*
 * Sends login-screen requests to the app server and routes each outcome back to the view. Each
 * method builds a JSON body and posts it through HttpUtil. On success the reply string is parsed
 * into a response bean, and its payload goes to a matching view success method. On failure the
 * server message, and for some calls the code, goes to a matching fail method. Every callback
 * first checks that the view and its activity exist, then posts its work to the activity's UI
 * thread, so both parsing and view calls run there.
 */
package com.android.ralrorex.sevenle.module.login.presenter;

import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserBase;
import com.android.ralrorex.sevenle.module.login.contract.PhoneLoginPwdContract;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeResponse;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.login.QQLoginResponse;
import com.android.ralrorex.sevenle.network.bean.login.RegisterUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.WeChatLoginResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

import org.json.JSONObject;

public class PhoneLoginPwdPresenter implements PhoneLoginPwdContract.Presenter {
    /**
     * Set only by the constructor. Because every callback checks it for null, a presenter built
     * with a null view still sends requests but delivers no results.
     */
    private PhoneLoginPwdContract.View mView;

    public PhoneLoginPwdPresenter(PhoneLoginPwdContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void sendVerifyCode(String phone) {
        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        // The body is a one-field JSON object such as {"phone":"..."}. On success the whole
        // VerifyCodeBean is handed to the view, not just a data field.
        HttpUtil.doPost("https://app-server.example/userApi/login/sendSMS", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // If the view or its activity is missing when the reply arrives, the reply is
                // dropped, and the view sees neither success nor failure.
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VerifyCodeBean bean = (VerifyCodeBean) HttpUtil.parseData(result, VerifyCodeBean.class);
                            mView.sendVerifyCodeSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                // Only the message reaches the view; the numeric code from the callback is
                // discarded here.
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.sendVerifyCodeFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void weChatLogin(WeChatLoginWriteBean bean) {
        // The login bean is serialized with JsonUtil. Success passes only the response's data
        // payload, while failure passes both code and message.
        HttpUtil.doPost("https://app-server.example/userApi/login/loginWithWeChat", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WeChatLoginResponse response = (WeChatLoginResponse) HttpUtil.parseData(result, WeChatLoginResponse.class);
                            mView.weChatLoginSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.weChatLoginFail(code, msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void registerInfo(RegisterInfoWriteBean bean) {
        // Posts the registration bean to the account registration endpoint. Success forwards the
        // parsed data payload, and failure keeps only the message, dropping the code.
        HttpUtil.doPost("https://app-server.example/userApi/account/regist", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RegisterUserInfoResponse response = (RegisterUserInfoResponse) HttpUtil.parseData(result, RegisterUserInfoResponse.class);
                            mView.registerInfoSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.registerInfoFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void qqLogin(final QQInfoWriteBean infoWriteBean, final JSONObject obj) {
        // Both arguments are final so the failure Runnable can capture them. A failed QQ login
        // returns the original bean and JSON object to the view along with code and message, while
        // success returns only the parsed data.
        HttpUtil.doPost("https://app-server.example/userApi/login/loginWithQQ", JsonUtil.getJson(infoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QQLoginResponse response = (QQLoginResponse) HttpUtil.parseData(result, QQLoginResponse.class);
                            mView.qqLoginSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.qqLoginFail(code, msg, obj, infoWriteBean);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getBaseUserInfo(String token, String userId) {
        JsonObject object = new JsonObject();
        // userId must be a decimal integer string because it is sent as a JSON number, so "42"
        // becomes {"userId":42}. Integer.parseInt throws NumberFormatException for null, empty or
        // non-numeric input, before any request is made.
        object.addProperty("userId", Integer.parseInt(userId));
        // BaseCallback's failure hook receives only a message, unlike BaseStringCallback, so
        // getBaseUserInfoFail never gets a code.
        HttpUtil.doPost("https://app-server.example/userApi/user/getBase", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is parsed as HttpResponseUserBase, and its payload is read
                            // through getDataBean rather than getData.
                            HttpResponseUserBase base = (HttpResponseUserBase) HttpUtil.parseData(result,HttpResponseUserBase.class);
                            mView.getBaseUserInfoSuccess(base.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getBaseUserInfoFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Password login posts the bean to the loginForPwd endpoint but reports through the view's
     * verify-code login methods. The reply is parsed as VerifyCodeResponse, and failures carry
     * both code and message.
     */
    public void PwdCodeLogin(VerifyCodeLoginWriteBean bean){
        HttpUtil.doPost("https://app-server.example/userApi/login/loginForPwd", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VerifyCodeResponse response = (VerifyCodeResponse) HttpUtil.parseData(result, VerifyCodeResponse.class);
                            mView.verifyCodeLoginSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.verifyCodeLoginFail(code, msg);
                        }
                    });
                }
            }
        });

    }
}
