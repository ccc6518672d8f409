/*
 * Sends the phone-login screen's requests (SMS code, SMS login, WeChat login, QQ login,
 * registration and base user lookup) as JSON POSTs through HttpUtil and reports each outcome to a
 * PhoneLoginContract.View. Each method builds its body either by hand with a JsonObject or by
 * serializing a write bean with JsonUtil.getJson, then posts it. Both callbacks check that the
 * view and its activity exist and post the view call to the UI thread, where a success body is
 * parsed into a response type and its data handed over. The only shared state is the view from the
 * constructor; progress indicators are not touched here, so any progress display is left to the
 * view.
 */
package com.android.ralrorex.sevenle.module.login.presenter;

import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserBase;
import com.android.ralrorex.sevenle.module.login.contract.PhoneLoginContract;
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

/**
 * Contract-based presenter for the phone login screen covering SMS, WeChat and QQ login,
 * registration and user info. It holds the view and never clears it.
 */
public class PhoneLoginPresenter implements PhoneLoginContract.Presenter {
    /**
     * Assigned only in the constructor and read by every callback, so the mView null checks only
     * catch a null passed to the constructor.
     */
    private PhoneLoginContract.View mView;

    /**
     * There are no lifecycle hooks here; the view is the presenter's only dependency and must be
     * non-null for any result to reach the screen.
     */
    public PhoneLoginPresenter(PhoneLoginContract.View view) {
        this.mView = view;
    }

    /**
     * 发送短信验证码
     * @param phone
     */
    @Override
    public void sendVerifyCode(String phone) {

        JsonObject jsonObject = new JsonObject();
        // Always sends the phone number, unlike LoginPwdPhonePresenter which sends the cached user
        // id when one exists.
        jsonObject.addProperty("phone", phone);

        // BaseStringCallback reports failures with an int code and a message, so every method
        // using it gets both values even where only the message is passed on.
        HttpUtil.doPost("https://api.app.example/userApi/login/sendSMS", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Results are dropped if the view or its activity is gone; otherwise view calls
                // are posted to the UI thread.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The parsed bean is passed on without a null check, so the view must
                            // cope with whatever parseData returns for an unexpected body.
                            VerifyCodeBean bean = HttpUtil.parseData(result, VerifyCodeBean.class);
                            mView.sendVerifyCodeSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only msg reaches the view; the failure code is not passed on, unlike
                            // verifyCodeLogin and weChatLogin, which forward it.
                            mView.sendVerifyCodeFail(msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 短信验证码登录
     * @param bean
     */
    @Override
    public void verifyCodeLogin(VerifyCodeLoginWriteBean bean) {
        // The body is whatever JsonUtil.getJson produces for the bean, so the request fields
        // follow the bean's properties rather than keys named here.
        HttpUtil.doPost("https://api.app.example/userApi/login/loginWithSMS", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getData() is read up to three times and must be non-null, or this
                            // throws on the UI thread. For example, isSetPwd 1 hands the same data
                            // object to showSetPwdDialog, so the view keeps the login data for the
                            // password step.
                            VerifyCodeResponse response = HttpUtil.parseData(result,VerifyCodeResponse.class);
                            // isSetPwd 0 completes the login and 1 asks for a password to be set;
                            // any other value does nothing visible.
                            if (response.getData().getIsSetPwd() == 0) {
                                // Only the isSetPwd 0 branch reports a finished login; the view's
                                // success handler is not called for 1.
                                mView.verifyCodeLoginSuccess(response.getData());
                            } else if (response.getData().getIsSetPwd() == 1) {
                                mView.showSetPwdDialog(response.getData());
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure code is forwarded so the view can decide how to react to
                            // each code.
                            mView.verifyCodeLoginFail(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 微信登录
     * @param bean
     */
    @Override
    public void weChatLogin(WeChatLoginWriteBean bean) {
        HttpUtil.doPost("https://api.app.example/userApi/login/loginWithWeChat", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The parsed type is WeChatLoginResponse, so its data differs from the
                            // SMS login's VerifyCodeResponse data even though both flows end in a
                            // login.
                            WeChatLoginResponse response = HttpUtil.parseData(result,WeChatLoginResponse.class);
                            // Assumes the response and its data parse to non-null.
                            mView.weChatLoginSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code and message are forwarded unchanged, matching
                            // verifyCodeLoginFail, so each failure code is handled by the view.
                            mView.weChatLoginFail(code, msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 注册用户信息填写
     * @param bean
     */
    @Override
    public void registerInfo(RegisterInfoWriteBean bean) {
        // Registration posts the filled-in bean to the regist endpoint; its success data comes
        // from RegisterUserInfoResponse rather than a login response.
        HttpUtil.doPost("https://api.app.example/userApi/account/regist", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // As with the other handlers, response and its data are assumed
                            // non-null after parsing.
                            RegisterUserInfoResponse response = HttpUtil.parseData(result,RegisterUserInfoResponse.class);
                            mView.registerInfoSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the message is passed on; the failure code is dropped.
                            mView.registerInfoFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * QQ授权登录
     * @param infoWriteBean
     * @param obj
     */
    @Override
    public void qqLogin(QQInfoWriteBean infoWriteBean, JSONObject obj) {
        // Only infoWriteBean is sent; obj is kept only so it can be handed back on failure.
        HttpUtil.doPost("https://api.app.example/userApi/login/loginWithQQ", JsonUtil.getJson(infoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success obj is not used; only the parsed QQ login data goes to
                            // the view.
                            QQLoginResponse response = HttpUtil.parseData(result,QQLoginResponse.class);
                            mView.qqLoginSuccess(response.getData());
                        }
                    });
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The original QQ payload and request bean go back with the error so
                            // the view can continue the flow, for example by registering.
                            mView.qqLoginFail(code, msg, obj, infoWriteBean);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取用户基本信息
     * @param uid 跳转到想要查看用户的UID
     */
    @Override
    public void getBaseUserInfo(String seven, String uid) {
        // The body is built by hand because it has a single numeric field: uid "42" sends
        // {"userId":42}.
        JsonObject jsonObject = new JsonObject();
        // uid must parse as an int; otherwise NumberFormatException is thrown before the request.
        // seven is unused.
        jsonObject.addProperty("userId", Integer.parseInt(uid));
        // BaseCallback's failure carries only a message, so no code can be forwarded to the view
        // here.
        HttpUtil.doPost("https://api.app.example/userApi/user/getBase", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This response type exposes its payload through getDataBean rather
                            // than getData, and that value is handed on without a null check.
                            HttpResponseUserBase base = HttpUtil.parseData(result, HttpResponseUserBase.class);
                            mView.getBaseUserInfoSuccess(base.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The message is passed straight to the view, which chooses how to
                            // show it; nothing is shown from here.
                            mView.getBaseUserInfoFail(message);
                        }
                    });
                }
            }
        });
    }

}
