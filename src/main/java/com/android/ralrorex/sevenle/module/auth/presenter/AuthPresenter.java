/*
 * Implements the authentication presenter with plain HTTP posts. sendAuth submits ID-card details.
 * authInit starts a certification and hands the returned certifyId and certifyUrl to the view's
 * doVertify. getAuthResult checks an outcome by certifyId, and getAuthState loads the user's
 * bound-account list into bindListSuccess. A passing getAuthResult calls getAuthState, so the list
 * refreshes after a successful check. Results are posted to the view's activity UI thread, and the
 * user id is read from shared preferences under user_id.
 */
package com.android.ralrorex.sevenle.module.auth.presenter;

import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseCertifyInfo;
import com.android.ralrorex.sevenle.module.auth.contract.AuthContract;
import com.android.ralrorex.sevenle.network.bean.AuthRequest;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

public class AuthPresenter implements AuthContract.Presenter {

    /**
     * This field is set once in the constructor, and every callback reads it at the moment its
     * response arrives.
     */
    private AuthContract.View mView;

    public AuthPresenter(AuthContract.View view) {
        mView = view;
    }

    /**
     * 发送认证信息
     */
    @Override
    public void sendAuth(AuthRequest authRequest) {
        // JsonUtil serializes the request object whole, so the posted body holds whatever fields
        // AuthRequest has. On success the loading view is hidden and the activity finishes; on
        // failure the activity stays open and the server message is shown.
        HttpUtil.doPost("https://api.voiceapp.example/userApi/card/idCard",JsonUtil.getJson(authRequest), new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    // These two callbacks skip all UI work if the view or its activity is gone by
                    // the time the response arrives.
                    if (mView!=null&&mView.getActivity()!=null){
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoad();
                                ToastUtil.show("认证成功");
                                mView.getActivity().finish();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (mView!=null&&mView.getActivity()!=null){
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoad();
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            });
    }

    public void getAuthState(){
        JsonObject object = new JsonObject();
        object.addProperty("userId",SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.voiceapp.example/userApi/account/bindList",object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView!=null&&mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the UI runnable, and the result of getData is
                            // handed straight to bindListSuccess.
                            BindListResponse authResponse = HttpUtil.parseData(result,BindListResponse.class);
                            mView.bindListSuccess(authResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mView!=null&&mView.getActivity()!=null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed list load only shows the message and leaves loading state
                            // untouched.
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 实名认证
     */
    public void authInit(String certifyId,String certifyUrl,String idNo,String realName){
        // The caller's certifyId is sent as bizCode and certifyUrl as returnUrl. The certifyId and
        // certifyUrl given to doVertify are read back from the response instead.
        JsonObject object = new JsonObject();
        object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        object.addProperty("idNo",idNo);
        object.addProperty("realName",realName);
        object.addProperty("bizCode",certifyId);
        object.addProperty("returnUrl",certifyUrl);
        HttpUtil.doPost("https://api.voiceapp.example/userApi/aliCertify/init", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCertifyInfo response = HttpUtil.parseData(result, HttpResponseCertifyInfo.class);
                        mView.doVertify(response.getDataBean().certifyId,response.getDataBean().certifyUrl);
                    }
                });
            }


            // BaseCallback reports failure with a message only, no code. Loading is hidden only on
            // this path, so on success the view keeps its loading state while doVertify runs.
            @Override
            public void onFailure(String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        ToastUtil.show(message);
                    }
                });

            }
        });
    }

    /**
     * 获取认证结果
     */
    public void getAuthResult(String certifyId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        object.addProperty("certifyId", certifyId);
        HttpUtil.doPost("https://api.voiceapp.example/userApi/aliCertify/result", object.toString(), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is hidden before the result is read, so it ends whether the
                        // check passes or fails.
                        mView.hideLoading();
                        HttpResponseCertifyInfo response = HttpUtil.parseData(result, HttpResponseCertifyInfo.class);
                        boolean certifyResult = response.getDataBean().certifyResult;
                        // For example, a certifyResult of true shows success and reloads the bound
                        // list through getAuthState; false only shows the failure toast.
                        if (certifyResult) {
                            ToastUtil.show("认证成功");
                            getAuthState();
                        } else {
                            ToastUtil.show("认证失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
