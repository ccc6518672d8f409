/*
 * Implements LoginContract.Presenter with direct HTTP posts. Each request serializes its input to
 * JSON and posts it, and on success the body is parsed into a response type whose data goes to the
 * matching view callback. All callbacks reach the view on its activity's UI thread and are dropped
 * when the view or activity is null. Failure handling differs by request: WeChat and QQ failures
 * pass the code and message to the view, registration failures are only toasted, and user info
 * failures pass just a message. No progress indicator is shown or hidden here.
 */
package com.android.ralrorex.sevenle.module.login.presenter;

import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserBase;
import com.android.ralrorex.sevenle.module.login.contract.LoginContract;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.login.QQLoginResponse;
import com.android.ralrorex.sevenle.network.bean.login.RegisterUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.WeChatLoginResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Set once in the constructor and never cleared here, so the presenter holds the view for its
     * whole life.
     */
    private LoginContract.View mView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    @Override
    public void weChatLogin(WeChatLoginWriteBean bean) {
        // JsonUtil.getJson serializes the whole write bean, so its fields define the request body.
        HttpUtil.doPost("https://api.example/userApi/login/loginWithWeChat", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the UI thread, and the view gets the response's data
                            // object rather than the wrapper.
                            WeChatLoginResponse baseResponse = (WeChatLoginResponse) HttpUtil.parseData(json, WeChatLoginResponse.class);
                            mView.weChatLoginSuccess(baseResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView != null && mView.getActivity() != null) {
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
    public void qqLogin(QQInfoWriteBean infoWriteBean, JSONObject json) {
        // Only the write bean is posted, and the JSONObject parameter is not sent.
        HttpUtil.doPost("https://api.example/userApi/login/loginWithQQ", JsonUtil.getJson(infoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QQLoginResponse baseResponse = (QQLoginResponse) HttpUtil.parseData(json, QQLoginResponse.class);
                            mView.qqLoginSuccess(baseResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Here json is the method's JSONObject parameter, because the
                            // onSuccess string of the same name is not in scope, so the view gets
                            // back both inputs of the call.
                            mView.qqLoginFail(code, msg, json, infoWriteBean);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void registerInfo(final RegisterInfoWriteBean bean) {
        // The bean is final so the callback can pass it back to registerInfoSuccess along with the
        // parsed data.
        HttpUtil.doPost("https://api.example/userApi/account/regist", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(final String json) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RegisterUserInfoResponse infoResponse = (RegisterUserInfoResponse) HttpUtil.parseData(json, RegisterUserInfoResponse.class);
                            mView.registerInfoSuccess(infoResponse.getData(), bean);
                        }
                    });
                }
            }

            // Registration failures never reach registerInfoFail: the message is only shown as a
            // toast and the code is ignored.
            @Override
            public void onFailure(int rspCode, final String rspMsg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(rspMsg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getBaseUserInfo(String token, final String userId) {
        JsonObject json = new JsonObject();
        // userId must be a decimal integer string because it is sent as a number. Integer.parseInt
        // throws NumberFormatException for null or non-numeric input before any request is made.
        // Example: "42" becomes {"userId":42}.
        json.addProperty("userId", Integer.parseInt(userId));

        // This request uses BaseCallback, whose onFailure carries only a message, and that message
        // goes to getBaseUserInfoFail.
        HttpUtil.doPost("https://api.example/userApi/user/getBase", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String json) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseUserBase userInfo = (HttpResponseUserBase) HttpUtil.parseData(json, HttpResponseUserBase.class);
                            // The view receives the response's data bean, not the
                            // HttpResponseUserBase wrapper.
                            mView.getBaseUserInfoSuccess(userInfo.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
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
}
