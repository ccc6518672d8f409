/*
 * Talks to the app's account-binding endpoints and to WeChat's OAuth2 endpoints for an
 * account-security screen, and passes each outcome back through the contract's View. Every request
 * gives HttpUtil a BaseStringCallback. Its success and failure branches first check that the view
 * and its Activity still exist, then move onto that Activity's UI thread with runOnUiThread before
 * parsing or touching the view. WeChat's userinfo call takes the access token and openid returned
 * by the authorization-code exchange, so getWeChatUserInfo can run only after getWeChatInfo has
 * produced them.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.mine.contract.AccountSafeContract;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatUserBean;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

public class AccountSafePresenter implements AccountSafeContract.Presenter {

    /**
     * Held for the presenter's whole lifetime. Callbacks read it when the response arrives, which
     * may be after the screen has gone, so each branch checks it first.
     */
    private AccountSafeContract.View mView;

    public AccountSafePresenter(AccountSafeContract.View v) {
        mView = v;
    }

    @Override
    public void bindList(String token, String id) {
        // The request body is a JSON object holding only the user id cached in UserCache.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.server.example/userApi/account/bindList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                // If the view or its Activity is gone, the response is dropped with no callback
                // and no toast, so nothing reaches a destroyed screen.
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the UI-thread runnable. Only the payload from
                        // getData() goes to bindListSuccess, not the whole response wrapper.
                        BindListResponse bindListResponse = HttpUtil.parseData(body, BindListResponse.class);
                        mView.bindListSuccess(bindListResponse.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed list load only shows the server message as a toast. Unlike
                        // accountBind, which reports through accountBindFail, the view gets no
                        // failure callback here.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void accountBind(String token, AccountBindWriteBean accountBindWriteBean) {
        // The payload is the whole AccountBindWriteBean serialized by JsonUtil.getJson. On success
        // the response body is never read; only the fact of success is reported.
        HttpUtil.doPost("https://api.server.example/userApi/account/bind", JsonUtil.getJson(accountBindWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.accountBindSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.accountBindFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void getWeChatInfo(String APP_ID, String SECRET, String code) {
        // Exchanges a WeChat authorization code for an access token using
        // grant_type=authorization_code. The app id, secret and code are joined into the query
        // string as given.
        String url =  "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID +
                "&secret=" + SECRET + "&code=" + code +
                "&grant_type=authorization_code";
        HttpUtil.doGet(url, new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The WeChat response is read straight into WeChatInfoBean with
                        // JsonUtil.getBean, not with the HttpUtil.parseData used for the app's own
                        // endpoints.
                        WeChatInfoBean request = JsonUtil.getBean(body, WeChatInfoBean.class);
                        mView.getWeChatInfoSuccess(request);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void getWeChatUserInfo(String token, String openId) {
        // Fetches the WeChat user profile for the given access token and openid.
        String url =  "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + token + "&openid=" + openId;
        HttpUtil.doGet(url, new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeChatUserBean request = JsonUtil.getBean(body, WeChatUserBean.class);
                        mView.getWeChatUserInfoSuccess(request);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) {
                    return;
                }
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
