package com.android.ralrorex.sevenle.network.http;

import android.content.Context;
import com.android.ralrorex.sevenle.network.bean.AuthRequest;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.DynamicWriteBean;
import com.android.ralrorex.sevenle.network.bean.GameInfoRequest;
import com.android.ralrorex.sevenle.network.bean.GameListWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeResponse;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatUserBean;
import com.android.ralrorex.sevenle.network.bean.game.GameInfoResponse;
import com.android.ralrorex.sevenle.network.bean.game.GameListResponse;
import com.android.ralrorex.sevenle.network.bean.game.GameTodayResponse;
import com.android.ralrorex.sevenle.network.bean.home.CommLabelResponse;
import com.android.ralrorex.sevenle.network.bean.home.GetActivityResponse;
import com.android.ralrorex.sevenle.network.bean.home.SquareResponse;
import com.android.ralrorex.sevenle.network.bean.login.BaseUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.QQLoginResponse;
import com.android.ralrorex.sevenle.network.bean.login.RegisterUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.WeChatLoginResponse;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;

/**
 * Network model behind IHttpModel. Every method follows one pattern: build a request body, pick a
 * BaseHttp service by index, subscribe through AppSubscribe, and translate the outcome into
 * exactly one success or fail callback on the listener. A null listener is allowed everywhere; the
 * request is still sent and its result is simply dropped.
 */
public class HttpModel implements IHttpModel {

    /**
     * Static and shared by every instance, so init must run before setAuthRequest, the only method
     * that reads it. Until then SharedPreferenceUtils.getInstance receives null.
     */
    private static Context context;

    /**
     * Call once with a long-lived context; the static field keeps whatever context is passed for
     * as long as the class is loaded.
     */
    public static void init(Context c) {
        context = c;
    }

    /* 发送验证码 */
    @Override
    public void sendVerifyCode(String phoneNumber, sendVerifyCodeListener listener) {
        // The server expects the number under the key "phone"; the string is sent unchanged, so an
        // empty or malformed number reaches the server and comes back as a nonzero code.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phoneNumber);
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(0).
                        sendVerifyCode(BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<VerifyCodeBean>() {
                    @Override
                    public void onNext(VerifyCodeBean bean) {
                        // A transport success is not a business success: code 0 means sent, any
                        // other code goes to the fail callback with the server message.
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.sendVerifyCodeFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.sendVerifyCodeSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(listener != null) {
                            listener.sendVerifyCodeFail(errorMsg(throwable));
                        }
                    }
                }).build();

    }

    /* 发送认证请求 */
    @Override
    public void setAuthRequest(AuthRequest authRequest, setAuthRequestListener listener) {
        // The token is read at call time, not cached, so a login that stores a new "login_token"
        // is picked up by the next call.
        String token = SharedPreferenceUtils.getInstance(context).getString("login_token");
        // Unlike the other calls this chain has no filtrationException and uses a raw AppResponse,
        // so any body the server returns counts as success, whatever code it carries.
        new AppSubscribe.Builder().setFlowable(BaseHttp.getBaseHttp(0)
                .sendAuth(token, BaseHttp.getBody(authRequest))).subscribe(new AppResponse() {
            @Override
            public void onNext(Object o) {
                if (listener == null) return;
                listener.setAuthRequestSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.setAuthRequestFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 手机验证码登录 */
    @Override
    public void verifyCodeLogin(VerifyCodeLoginWriteBean loginWriteBean, verifyCodeLoginListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(0).verifyCodeLogin(BaseHttp.getBody(loginWriteBean))
                ).subscribe(new AppResponse<VerifyCodeResponse>() {
            @Override
            public void onNext(VerifyCodeResponse bean) {
                // Code 1 is singled out and reported as the literal text "1" instead of the server
                // message, so callers can tell it apart from other failures by comparing the
                // string. Keep this order: the generic nonzero branch below would otherwise
                // swallow it.
                if (bean.code == 1) {
                    if (listener != null)
                        listener.verifyCodeLoginFail("" + bean.code);
                } else if (bean.code != 0) {
                    if (listener != null)
                        listener.verifyCodeLoginFail(bean.msg);
                } else {
                    if (listener != null)
                        listener.verifyCodeLoginSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.verifyCodeLoginFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 微信登录 */
    @Override
    public void weChatLogin(WeChatLoginWriteBean loginWriteBean, weChatLoginListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(0).weChatLogin(BaseHttp.getBody(loginWriteBean))
                ).subscribe(new AppResponse<WeChatLoginResponse>() {
            @Override
            public void onNext(WeChatLoginResponse bean) {
                // Same three-way split as verifyCodeLogin: 1 reported as "1", other nonzero codes
                // as the message, 0 as success.
                if (bean.code == 1) {
                    if (listener != null)
                        listener.weChatLoginFail("" + bean.code);
                } else if (bean.code != 0) {
                    if (listener != null)
                        listener.weChatLoginFail(bean.msg);
                } else {
                    if (listener != null)
                        listener.weChatLoginSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.weChatLoginFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 获取微信信息 */
    @Override
    public void getWeChatInfo(String appId, String secret, String code, getWeChatInfoListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(3).getWeChatInfo(appId, secret, code, "authorization_code")
                ).subscribe(new AppResponse<WeChatInfoBean>() {
            @Override
            public void onNext(WeChatInfoBean bean) {
                // No code check here: the response is passed straight to success, so callers must
                // inspect the bean themselves for an error payload.
                if (listener != null)
                    listener.getWeChatInfoSuccess(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.getWeChatInfoFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 获取微信用户信息 */
    @Override
    public void getWeChatUserInfo(String accessToken, String openId, getWeChatUserInfoListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(3).getWeChatUserInfo(accessToken, openId)
                ).subscribe(new AppResponse<WeChatUserBean>() {
            @Override
            public void onNext(WeChatUserBean bean) {
                if (listener != null)
                    listener.getWeChatUserInfoSuccess(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.getWeChatUserInfoFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* qq登录 */
    @Override
    public void qqLogin(QQInfoWriteBean loginWriteBean, qqLoginListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(0).qqLogin(BaseHttp.getBody(loginWriteBean))
                ).subscribe(new AppResponse<QQLoginResponse>() {
            @Override
            public void onNext(QQLoginResponse bean) {
                // Same three-way split as the other login calls, with 1 returned as the string
                // "1".
                if (bean.code == 1) {
                    if (listener != null)
                        listener.qqLoginFail("" + bean.code);
                } else if (bean.code != 0) {
                    if (listener != null)
                        listener.qqLoginFail(bean.msg);
                } else {
                    if (listener != null)
                        listener.qqLoginSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.qqLoginFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 获取用户基本信息 */
    @Override
    public void getBaseUserInfo(String token, String userId, getBaseUserInfoListener listener) {
        // userId arrives as a string but is sent as a JSON number.
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric ids, or
        // values past the int range; that happens before any request and is not routed to the fail
        // callback.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).getBaseUserInfo(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<BaseUserInfoResponse>() {
            @Override
            public void onNext(BaseUserInfoResponse bean) {
                if (bean.code != 0) {
                    if (listener != null)
                        listener.getBaseUserInfoFail(bean.msg);
                } else {
                    if (listener != null)
                        listener.getBaseUserInfoSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.getBaseUserInfoFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 注册信息提交 */
    @Override
    public void registerInfo(RegisterInfoWriteBean infoWriteBean, registerInfoListener listener) {
        // No token is passed here, unlike the other index-1 calls.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).registerInfo(BaseHttp.getBody(infoWriteBean))
                ).subscribe(new AppResponse<RegisterUserInfoResponse>() {
            @Override
            public void onNext(RegisterUserInfoResponse bean) {
                if (bean.code != 0) {
                    if (listener != null)
                        listener.registerInfoFail(bean.msg);
                } else {
                    if (listener != null)
                        listener.registerInfoSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.registerInfoFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 标签库 */
    @Override
    public void commonLabel(commonLabelListener listener) {
        // The endpoint is called with an empty JSON object "{}" as its body rather than with no
        // body.
        JsonObject jsonObject = new JsonObject();
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(0).commonLabel(BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<CommLabelResponse>() {
            @Override
            public void onNext(CommLabelResponse bean) {
                if (bean.code != 0) {
                    if (listener != null)
                        listener.commonLabelFail(bean.msg + bean.code);
                } else {
                    if (listener != null)
                        listener.commonLabelSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.commonLabelFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 常玩游戏 */
    @Override
    public void commonPlayGame(String token, String userId, commonPlayGameListener listener) {
        JsonObject jsonObject = new JsonObject();
        // Same parse rule as getBaseUserInfo: a non-numeric userId throws before the request is
        // built.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).commonPlayGame(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<CommonPlayGameBean>() {
            @Override
            public void onNext(CommonPlayGameBean bean) {
                if (bean.getCode() != 0) {
                    if (listener != null)
                        listener.commonPlayGameFail(bean.getMsg());
                } else {
                    // Success hands over the whole bean, not getData(), so the listener sees code
                    // and msg as well.
                    if (listener != null)
                        listener.commonPlayGameSuccess(bean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.commonPlayGameFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }
    /* 活动列表 */
    @Override
    public void getActivity(String token, int pageNum, int pageSize, getActivityListener listener) {
        JsonObject jsonObject = new JsonObject();
        // Paging values are passed through unchecked; the server decides how zero or negative
        // values are treated.
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).getActivity(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<GetActivityResponse>() {
            @Override
            public void onNext(GetActivityResponse bean) {
                if (bean.code != 0) {
                    if (listener != null)
                        listener.getActivityFail(bean.msg);
                } else {
                    if (listener != null)
                        listener.getActivitySuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.getActivityFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 游戏大厅列表 */
    @Override
    public void gameList(String token, GameListWriteBean infoWriteBean, gameListListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).gameList(token, BaseHttp.getBody(infoWriteBean))
                ).subscribe(new AppResponse<GameListResponse>() {
            @Override
            public void onNext(GameListResponse bean) {
                // No code check: any parsed response, even one carrying a nonzero code, reaches
                // gameListSuccess, and getData() may be empty or null.
                if (listener != null) {
                    listener.gameListSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.gameListFail(HttpModel.this.errorMsg(throwable));
                }
            }
        }).build();
    }

    /* 聊天游戏列表 */
    @Override
    public void chatGameList(String token, GameListWriteBean infoWriteBean, chatGameListListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).chatGameList(token, BaseHttp.getBody(infoWriteBean))
                ).subscribe(new AppResponse<GameListResponse>() {
            @Override
            public void onNext(GameListResponse bean) {
                // Same as gameList: only transport errors reach the fail callback.
                if (listener != null) {
                    listener.chatGameListSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.chatGameListFail(HttpModel.this.errorMsg(throwable));
                }
            }
        }).build();
    }



    /* 游戏数据 */
    @Override
    public void gameInfo(String token, String gameCode, gameInfoListener listener) {
        GameInfoRequest request = new GameInfoRequest();
        // gameCode is parsed to an int, so a non-numeric code throws here on the caller's thread.
        request.gameCode = Integer.parseInt(gameCode);
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).gameInfo(token, BaseHttp.getBody(request))
                ).subscribe(new AppResponse<GameInfoResponse>() {
            @Override
            public void onNext(GameInfoResponse bean) {
                if (bean.code != 0) {
                    if (listener != null)
                        listener.gameInfoFail(bean.msg);
                } else {
                    if (listener != null)
                        listener.gameInfoSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.gameInfoFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }
    /* 今日游戏经验 */
    @Override
    public void gameTodayExp(String token, String userId, gameTodayExpListener listener) {
        JsonObject jsonObject = new JsonObject();
        // Parse rule as above; failure throws before subscribing.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).gameTodayExp(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<GameTodayResponse>() {
            @Override
            public void onNext(GameTodayResponse bean) {
                // Success is reported without checking the response code.
                if (listener != null) {
                    listener.gameTodayExpSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.gameTodayExpFail(HttpModel.this.errorMsg(throwable));
                }
            }
        }).build();
    }

    /* 获取动态列表 */
    @Override
    public void square(String token, DynamicWriteBean dynamicWriteBean, squareListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).square(token, BaseHttp.getBody(dynamicWriteBean))
                ).subscribe(new AppResponse<SquareResponse>() {
            @Override
            public void onNext(SquareResponse bean) {
                // Success is reported without checking the response code; a rejected request shows
                // up as a success with whatever getData() holds.
                if (listener != null) {
                    listener.squareSuccess(bean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.squareFail(HttpModel.this.errorMsg(throwable));
                }
            }
        }).build();
    }
    /* 附近的人 */
    @Override
    public void peopleNearby(String token, String userId, peopleNearbyListener listener) {
        JsonObject jsonObject = new JsonObject();
        // userId must be a decimal int string or this throws.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).peopleNearby(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<PeopleNearbyBean>() {
            @Override
            public void onNext(PeopleNearbyBean bean) {
                if (bean.getCode() != 0) {
                    if (listener != null)
                        listener.peopleNearbyFail(bean.getMsg());
                } else {
                    // Like commonPlayGame, the whole bean is passed on success.
                    if (listener != null)
                        listener.peopleNearbySuccess(bean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null)
                    listener.peopleNearbyFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }
}
