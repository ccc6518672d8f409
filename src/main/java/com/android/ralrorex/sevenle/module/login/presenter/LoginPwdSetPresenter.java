/*
 * Sets, recovers and changes the account password and loads a user's basic profile for the
 * password-setting screen. Every method builds a JSON body and posts it with HttpUtil. In the
 * callback it checks that the view and its activity still exist, then moves to the UI thread to
 * hide progress and report the result. pwdSet picks its request body, its endpoint and its success
 * action from the fromType code, and both pwdSet and updatePwd read the shared UserCache.userId.
 * On the pwdSet success paths for fromType 2, 3 or 4, a FinishLoginViewEvent is posted on the
 * default EventBus before this activity finishes.
 */
package com.android.ralrorex.sevenle.module.login.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.FinishLoginViewEvent;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserBase;
import com.android.ralrorex.sevenle.module.login.view.IViewLoginPwdSet;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class LoginPwdSetPresenter extends ProgressPresenter<IViewLoginPwdSet> {

    public LoginPwdSetPresenter(AppCompatActivity context, IViewLoginPwdSet view) {
        super(context, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     *  密码设置
     * @param fromType
     * @param userId
     * @param phone
     * @param password
     */
    public void pwdSet(int fromType, String userId, String phone, String password) {
        JsonObject jsonObject = new JsonObject();

        // fromType 4 identifies the account by the cached user id; every other value sends the
        // phone instead.
        if (fromType == 4) {
            jsonObject.addProperty("userId", UserCache.userId);
        } else {
            jsonObject.addProperty("phone", phone);
        }

        // A non-empty userId argument is added afterwards, and JsonObject.addProperty replaces a
        // member of the same name, so it overrides the cached id: fromType 4 with userId "57"
        // sends "userId":"57" as a string, while fromType 2 with userId "57" sends both phone and
        // userId.
        if (!TextUtils.isEmpty(userId)) {
            jsonObject.addProperty("userId", userId);
        }
        jsonObject.addProperty("enterPassword", password);
        String url;
        // Only fromType 1 and 3 post to the set endpoint; 2, 4 and any other value post to the
        // find endpoint.
        if (fromType == 1 || fromType == 3) {
            url = "https://api.app.example/userApi/account/pwd/set";
        } else {
            url = "https://api.app.example/userApi/account/pwd/find";
        }

        HttpUtil.doPost(url, jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // What happens on success depends on fromType: 1 goes to the main
                            // screen without finishing here, 2 to 4 post the finish event and
                            // close this activity with differing toast text, and any other value
                            // only hides progress.
                            if (fromType == 1) {
                                ToastUtil.show("设置成功");
                                getView().jumpToMain();
                            } else if (fromType == 2) {
                                ToastUtil.show("设置成功");
                                EventBus.getDefault().post(new FinishLoginViewEvent());
                                getView().getActivity_().finish();
                            } else if (fromType == 3 || fromType == 4){
                                ToastUtil.show("操作成功");
                                EventBus.getDefault().post(new FinishLoginViewEvent());
                                getView().getActivity_().finish();
                            }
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
     * 获取用户基本信息
     * @param uid 跳转到想要查看用户的UID
     */
    public void getBaseUserInfo(String seven, String uid) {
        JsonObject jsonObject = new JsonObject();
        // uid must be a decimal integer string: Integer.parseInt throws NumberFormatException on
        // null or other text before any request is sent, and the id goes into the body as a
        // number.
        jsonObject.addProperty("userId", Integer.parseInt(uid));
        // BaseCallback's failure callback carries only a message, so unlike pwdSet no error code
        // is available here.
        HttpUtil.doPost("https://api.app.example/userApi/user/getBase", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            HttpResponseUserBase base = HttpUtil.parseData(result, HttpResponseUserBase.class);
                            // Only the data part of the parsed response reaches the view.
                            getView().getBaseUserInfoSuccess(base.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 修改密码
     * @param nowPassword
     * @param enterPassword
     */
    public void updatePwd(String nowPassword, String enterPassword) {
        JsonObject jsonObject = new JsonObject();
        // Always acts on the account in UserCache, sending the current and new passwords together
        // in one body.
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("enterPassword", enterPassword);
        jsonObject.addProperty("nowPassword", nowPassword);
        HttpUtil.doPost("https://api.app.example/userApi/account/pwd/upd", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show("修改成功");
                            // On success this activity closes itself; unlike pwdSet, no event is
                            // posted.
                            getView().getActivity_().finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Nothing runs on start; every request here is driven by a call from the view.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
