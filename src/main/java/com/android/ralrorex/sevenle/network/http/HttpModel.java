/*
 * Implements IHttpModel by turning each call into one HTTP request and reporting the outcome to a
 * listener passed with that call. Every method follows the same path: it builds a body from a Gson
 * JsonObject, a request bean or a multipart part, and wraps it with BaseHttp.getBody. It then
 * calls a service chosen by BaseHttp.getBaseHttp(index), chains setFlowable, subscribe with an
 * AppResponse and build on an AppSubscribe.Builder, and decides in onNext or onError which
 * listener callback runs. Most onNext handlers treat a code of 0 as success and send msg to the
 * fail callback otherwise, while the rest report success for any response that arrives; every
 * onError goes through errorMsg. The only shared state is the static Context stored by init, which
 * setAuthRequest and authCheck need in order to read the stored login token.
 */
package com.android.ralrorex.sevenle.network.http;

import android.content.Context;
import android.net.ParseException;
import android.util.MalformedJsonException;
import com.android.ralrorex.sevenle.base.Constant;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomAction;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;
import com.android.ralrorex.sevenle.network.bean.AchievementFinishNumBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListWriteBean;
import com.android.ralrorex.sevenle.network.bean.AchievementWearWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddVisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.AdviceWriteBean;
import com.android.ralrorex.sevenle.network.bean.AuthRequest;
import com.android.ralrorex.sevenle.network.bean.BackSignWriteBean;
import com.android.ralrorex.sevenle.network.bean.BaseBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggAttendWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggNumberBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultWriteBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailWriteBean;
import com.android.ralrorex.sevenle.network.bean.CategoryGoodListBean;
import com.android.ralrorex.sevenle.network.bean.CharmBean;
import com.android.ralrorex.sevenle.network.bean.ChatClearWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.CommentQuestionBean;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.ContinuousAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.network.bean.DecorateWriteBean;
import com.android.ralrorex.sevenle.network.bean.DeleteFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicPublishWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicWriteBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryWriteBean;
import com.android.ralrorex.sevenle.network.bean.GameInfoRequest;
import com.android.ralrorex.sevenle.network.bean.GameListWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetAchievementWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.InteractiveMsgBean;
import com.android.ralrorex.sevenle.network.bean.LevelAwardBean;
import com.android.ralrorex.sevenle.network.bean.LevelListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.LogoutAccountWriteBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawWriteBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderWriteBean;
import com.android.ralrorex.sevenle.network.bean.MemberSetMealListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListWriteBean;
import com.android.ralrorex.sevenle.network.bean.MessageNoticeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ModifyNicknameWriteBean;
import com.android.ralrorex.sevenle.network.bean.ModifyQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.NoticeMsgBean;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.RealNameAuthenticationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyListBean;
import com.android.ralrorex.sevenle.network.bean.ReportInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomBannedBlackBean;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.network.bean.RoomCreateBean;
import com.android.ralrorex.sevenle.network.bean.RoomCreateWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftCouponBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomInitBean;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomManagerBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSeatBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.network.bean.SignGetGoldWriteBean;
import com.android.ralrorex.sevenle.network.bean.SignWriteBean;
import com.android.ralrorex.sevenle.network.bean.SocialStatusListBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.TaskActiveAwardBean;
import com.android.ralrorex.sevenle.network.bean.TaskActiveAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.TaskCenterActiveDetailBean;
import com.android.ralrorex.sevenle.network.bean.TaskGetAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;
import com.android.ralrorex.sevenle.network.bean.UpdateChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserInfoModifyWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeResponse;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatUserBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.game.GameInfoResponse;
import com.android.ralrorex.sevenle.network.bean.game.GameListResponse;
import com.android.ralrorex.sevenle.network.bean.game.GameTodayResponse;
import com.android.ralrorex.sevenle.network.bean.home.CommLabelResponse;
import com.android.ralrorex.sevenle.network.bean.home.DynamicDetailResponse;
import com.android.ralrorex.sevenle.network.bean.home.GetActivityResponse;
import com.android.ralrorex.sevenle.network.bean.home.SquareResponse;
import com.android.ralrorex.sevenle.network.bean.home.TopicDetailResponse;
import com.android.ralrorex.sevenle.network.bean.home.TopicListResponse;
import com.android.ralrorex.sevenle.network.bean.login.AgreementResponse;
import com.android.ralrorex.sevenle.network.bean.login.BaseUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.QQLoginResponse;
import com.android.ralrorex.sevenle.network.bean.login.RegisterUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.WeChatLoginResponse;
import com.android.ralrorex.sevenle.network.bean.order.PayOrderResponse;
import com.android.ralrorex.sevenle.network.bean.order.WeChatPayResponse;
import com.android.ralrorex.sevenle.network.bean.room.GetChatSetResponse;
import com.android.ralrorex.sevenle.network.bean.room.RoomInfoResponse;
import com.android.ralrorex.sevenle.network.bean.user.BackSignResponse;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.android.ralrorex.sevenle.network.bean.user.MemberCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.ModifySexResponse;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.SignInfoDetailResponse;
import com.android.ralrorex.sevenle.network.bean.user.SignResponse;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.android.ralrorex.sevenle.network.bean.user.TaskCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserInfoModifyResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserSetResponse;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.module.tools.util.SharedPreferenceUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONException;
import retrofit2.HttpException;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;

/**
 * Instances hold no fields of their own, so any number of HttpModel objects behave the same.
 * Results differ only by the arguments passed and by the single static Context, and each call is
 * independent of earlier calls.
 */
public class HttpModel implements IHttpModel {

    /**
     * Static, so it is shared by every instance and stays null until init runs. Only
     * setAuthRequest and authCheck read it, both to reach SharedPreferenceUtils.getInstance for
     * the login_token lookup.
     */
    private static Context context;

    /**
     * Must run before setAuthRequest or authCheck, because both hand this Context to
     * SharedPreferenceUtils.getInstance. A later call replaces the Context for every instance at
     * once, and no method here checks whether init has run.
     */
    public static void init(Context c) {
        context = c;
    }

    /* 发送验证码 */
    @Override
    public void sendVerifyCode(String phoneNumber, sendVerifyCodeListener listener) {
        // The body carries a single field. For a phoneNumber of "123" the object is
        // {"phone":"123"} before BaseHttp.getBody wraps it. No token is passed to the service
        // call, and the number is not checked for format or emptiness here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phoneNumber);
        // Service index 0 is used with no token argument, and filtrationException() is applied
        // before setFlowable, as in the other methods that read the response code in onNext.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(0).
                        sendVerifyCode(BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<VerifyCodeBean>() {
                    @Override
                    public void onNext(VerifyCodeBean bean) {
                        // Any non-zero code counts as a refusal, so the server's msg goes to
                        // sendVerifyCodeFail. Code 0 hands the whole VerifyCodeBean to the
                        // listener rather than just its data, so the caller reads whatever fields
                        // it needs from the bean. Example: code 0 gives
                        // sendVerifyCodeSuccess(bean), and code 2 with msg "x" gives
                        // sendVerifyCodeFail("x").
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

                    // Failures that never produce a parsed response end up here instead of onNext.
                    // errorMsg converts them to one display string, so the listener gets the same
                    // fail callback for server refusals and transport errors alike.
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
        // The token comes from stored preferences under the key login_token instead of a
        // parameter, so init must already have supplied a Context. The lookup happens when the
        // method is called, not when the response arrives.
        String token = SharedPreferenceUtils.getInstance(context).getString("login_token");
        // No filtrationException() and a raw AppResponse are used, so onNext never looks at the
        // body. Any response that reaches onNext, whatever it contains, triggers
        // setAuthRequestSuccess, which takes no arguments.
        new AppSubscribe.Builder().setFlowable(BaseHttp.getBaseHttp(0)
                .sendAuth(token, BaseHttp.getBody(authRequest))).subscribe(new AppResponse() {
            @Override
            public void onNext(Object o) {
                if (listener == null) return;
                listener.setAuthRequestSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                // HttpModel.this.errorMsg is the same private helper every other method calls
                // unqualified; the explicit outer reference changes nothing here.
                if (listener != null)
                    listener.setAuthRequestFail(HttpModel.this.errorMsg(throwable));
            }
        }).build();
    }

    /* 手机验证码登录 */
    @Override
    public void verifyCodeLogin(VerifyCodeLoginWriteBean loginWriteBean, verifyCodeLoginListener listener) {
        // The login bean is sent whole through BaseHttp.getBody on service index 0 with no token,
        // because this call is the one whose response carries the login result.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(0).verifyCodeLogin(BaseHttp.getBody(loginWriteBean))
                ).subscribe(new AppResponse<VerifyCodeResponse>() {
            @Override
            public void onNext(VerifyCodeResponse bean) {
                // Code 1 is singled out. The fail callback receives the string "1" built from the
                // code instead of the server message. errorMsg returns that same string for an
                // HttpCodeException carrying Constant.HTTP_CODE_REGISTER_INFO, so a caller can
                // test for "1" whichever route delivered it. Example: code 1 gives
                // verifyCodeLoginFail("1"), code 7 with msg "x" gives verifyCodeLoginFail("x"),
                // and code 0 gives verifyCodeLoginSuccess(getData()).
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

            // A thrown error also lands on verifyCodeLoginFail, so the listener tells the three
            // outcomes apart only by the string it receives.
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
        // Same three-way split as verifyCodeLogin, but for the WeChat login bean. Code 1 becomes
        // the string "1", any other non-zero code passes msg, and 0 passes getData().
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(0).weChatLogin(BaseHttp.getBody(loginWriteBean))
                ).subscribe(new AppResponse<WeChatLoginResponse>() {
            @Override
            public void onNext(WeChatLoginResponse bean) {
                // Keeping the code-1 branch first matters, because the general non-zero branch
                // below would otherwise catch code 1 and pass msg instead of "1".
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
        // Uses service index 3 and passes appId, secret and code as separate arguments instead of
        // a JSON body. The fixed "authorization_code" is the OAuth 2.0 grant type used when
        // exchanging an authorization code for an access token.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(3).getWeChatInfo(appId, secret, code, "authorization_code")
                ).subscribe(new AppResponse<WeChatInfoBean>() {
            // No code check is made: any parsed WeChatInfoBean goes straight to
            // getWeChatInfoSuccess. Detecting an error carried inside the body is left to the
            // caller and the bean's own fields.
            @Override
            public void onNext(WeChatInfoBean bean) {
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
        // Same index-3 service as getWeChatInfo, taking only accessToken and openId as arguments.
        // Like getWeChatInfo, it forwards the WeChatUserBean unchecked and uses errorMsg only when
        // a Throwable arrives.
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
        // QQ counterpart of weChatLogin. The QQInfoWriteBean goes to index 0 with no token, and
        // the reply is split three ways on its code.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(0).qqLogin(BaseHttp.getBody(loginWriteBean))
                ).subscribe(new AppResponse<QQLoginResponse>() {
            @Override
            public void onNext(QQLoginResponse bean) {
                // Code 1 gives qqLoginFail("1"), any other non-zero code gives qqLoginFail(msg),
                // and 0 gives qqLoginSuccess(getData()), matching the other two login methods so
                // callers can share handling.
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
        // userId arrives as a String but is sent as a JSON number. Integer.parseInt throws
        // NumberFormatException for null, empty or non-numeric text such as "12a". It throws
        // synchronously, before any request is built, so neither listener callback runs and the
        // exception reaches the caller.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        // Service index 1 with an explicit token argument is the shape used by most calls in this
        // class after login.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).getBaseUserInfo(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<BaseUserInfoResponse>() {
            @Override
            public void onNext(BaseUserInfoResponse bean) {
                // Unlike the login calls there is no special case for code 1. Every non-zero code
                // sends msg to getBaseUserInfoFail, and code 0 delivers only getData(), not the
                // whole response.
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
        // The registration bean is sent as is on index 1 without a token argument. Rejections come
        // back through the non-zero branch carrying the server's msg.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).registerInfo(BaseHttp.getBody(infoWriteBean))
                ).subscribe(new AppResponse<RegisterUserInfoResponse>() {
            @Override
            public void onNext(RegisterUserInfoResponse bean) {
                // Code 0 passes getData() of RegisterUserInfoResponse to the listener, and
                // anything else passes msg.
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
        // The body is the empty object {}, because nothing is added to it. No token is sent
        // either, so the call depends on no login state.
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
        // The numeric userId is the only field sent. The parse happens before the request, so a
        // non-numeric userId throws here instead of reaching commonPlayGameFail.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).commonPlayGame(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<CommonPlayGameBean>() {
            @Override
            public void onNext(CommonPlayGameBean bean) {
                // The success callback receives the whole CommonPlayGameBean, not just a data
                // part. commonPlay below reuses this response type with a different request.
                if (bean.getCode() != 0) {
                    if (listener != null)
                        listener.commonPlayGameFail(bean.getMsg());
                } else {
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
        // pageNum and pageSize are forwarded untouched, with no range check, so 0 or negative
        // values reach the server exactly as given. Example: (1, 20) gives
        // {"pageNum":1,"pageSize":20}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).getActivity(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<GetActivityResponse>() {
            @Override
            public void onNext(GetActivityResponse bean) {
                // Only code 0 yields getActivitySuccess(getData()); any other code yields
                // getActivityFail(msg).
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
        // The caller's GameListWriteBean is sent as the body together with the token on index 1.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).gameList(token, BaseHttp.getBody(infoWriteBean))
                ).subscribe(new AppResponse<GameListResponse>() {
            // There is no code check. Every response that reaches onNext calls gameListSuccess
            // with getData(), so a reply with a non-zero code is still reported as success.
            @Override
            public void onNext(GameListResponse bean) {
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
        // Uses the same request bean and response type as gameList, but a separate chatGameList
        // service call and listener, so the two lists can be loaded independently.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).chatGameList(token, BaseHttp.getBody(infoWriteBean))
                ).subscribe(new AppResponse<GameListResponse>() {
            // Like gameList, it forwards getData() without checking the code; only a Throwable
            // leads to chatGameListFail.
            @Override
            public void onNext(GameListResponse bean) {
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
        // gameCode arrives as a String and is converted with Integer.parseInt before it is stored
        // on the GameInfoRequest. Example: "105" becomes 105, while "" or "abc" throws
        // NumberFormatException before any request exists.
        GameInfoRequest request = new GameInfoRequest();
        request.gameCode = Integer.parseInt(gameCode);
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).gameInfo(token, BaseHttp.getBody(request))
                ).subscribe(new AppResponse<GameInfoResponse>() {
            @Override
            public void onNext(GameInfoResponse bean) {
                // Code 0 passes getData() to gameInfoSuccess; any other code passes msg to
                // gameInfoFail.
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
        // Sends only the numeric userId. The reply is not checked for a code, so
        // gameTodayExpSuccess fires for every response that arrives.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).gameTodayExp(token, BaseHttp.getBody(jsonObject))
                ).subscribe(new AppResponse<GameTodayResponse>() {
            @Override
            public void onNext(GameTodayResponse bean) {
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
        // The DynamicWriteBean supplied by the caller defines the query, and no field is added
        // here.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(
                        BaseHttp.getBaseHttp(1).square(token, BaseHttp.getBody(dynamicWriteBean))
                ).subscribe(new AppResponse<SquareResponse>() {
            @Override
            public void onNext(SquareResponse bean) {
                // getData() is forwarded without a code check, so squareFail is reached only
                // through onError and errorMsg.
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
        // Sends the numeric userId only. The whole PeopleNearbyBean goes to the listener on code
        // 0, and its msg goes to the fail callback otherwise.
        JsonObject jsonObject = new JsonObject();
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

    /**
     * The endpoint path comes from the caller through url, so this one method serves whatever
     * route is passed. The reply is read as a plain BaseBean, and only its code and msg are used.
     * Success carries no data.
     */
    @Override
    public void likeOperator(String url, LikeWriteBean bean, likeOperatorListener listener) {
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).likeOperator(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // With a non-zero code the server's msg goes to likeOperatorFail; with
                        // code 0 likeOperatorSuccess runs with no arguments.
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.likeOperatorFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.likeOperatorSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.likeOperatorFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * Uploads a compressed copy of the image rather than the original: the path returned by
     * IOUtil.compressImage is the one that gets sent. The part is named file and typed image/jpg,
     * and it is sent with url, type, width and token on service index 1.
     */
    @Override
    public void uploadFile(String url, int type, int width, String file, String token, uploadFileListener listener) {
        File filePath = null;
        // Compression runs synchronously on the calling thread before any request is built, so its
        // cost is paid by the caller.
        String path = IOUtil.compressImage(file);
        try {
            // The compressed path is URL-decoded as UTF-8 before a File is made from it. Example:
            // "a%20b.jpg" becomes "a b.jpg", and a literal plus sign also turns into a space.
            filePath = new File(URLDecoder.decode(path, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The media type is fixed at image/jpg whatever the real format of the compressed file.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), filePath);
        // The file name is URL-encoded with the one-argument URLEncoder.encode, which uses the
        // platform default charset. Example: "my photo.jpg" is sent as "my+photo.jpg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(filePath.getName()), requestBody);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).uploadFile(url, type, width, token, part))
                .subscribe(new AppResponse<UploadFileResponse>() {
                    @Override
                    public void onNext(UploadFileResponse bean) {

                        // UploadFileResponse is read through its public code, msg and data fields.
                        // Code 0 passes data to uploadFileSuccess, and anything else passes msg to
                        // uploadFileFail.
                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.uploadFileFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.uploadFileSuccess(bean.data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.uploadFileFail(errorMsg(t));
                        }
                    }
                }).build();

    }

    /**
     * Differs from uploadFile in three ways. The compressed path is used without URL-decoding, the
     * request body has no media type, and the file name is encoded explicitly as UTF-8. Only width
     * and token go along with the part.
     */
    @Override
    public void uploadFileWidth(String url, int width, String file, String token, uploadFileWidthListener listener) {
        String path = IOUtil.compressImage(file);
        File upload = new File(path);

        MultipartBody.Part part = null;
        // Passing null as the media type means the part carries no Content-Type of its own.
        RequestBody requestBody = RequestBody.create(null, upload);
        try {
            // UTF-8 is a charset every Java platform must support, so the catch exists only
            // because the two-argument encode declares UnsupportedEncodingException. "my
            // photo.jpg" still becomes "my+photo.jpg".
            part = MultipartBody.Part.createFormData("file", URLEncoder.encode(upload.getName(), "UTF-8"), requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).uploadFileWidth(url, width, token, part))
                .subscribe(new AppResponse<UploadFileResponse>() {
                    @Override
                    public void onNext(UploadFileResponse bean) {

                        // The width listener uses the same uploadFileFail and uploadFileSuccess
                        // callback names as the plain upload listener, so one handler can serve
                        // both.
                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.uploadFileFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.uploadFileSuccess(bean.data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.uploadFileFail(errorMsg(t));
                        }
                    }
                }).build();

    }

    /**
     * Height counterpart of uploadFileWidth. It uses the same null media type and no path
     * decoding, but the file name goes through the one-argument, platform-charset encode, as in
     * uploadFile.
     */
    @Override
    public void uploadFileHeight(String url, int height, String file, String token, uploadFileHeightListener listener) {
        String path = IOUtil.compressImage(file);
        File upload = new File(path);
        RequestBody requestBody = RequestBody.create(null, upload);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(upload.getName()), requestBody);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).uploadFileHeight(url, height, token, part))
                .subscribe(new AppResponse<UploadFileResponse>() {
                    @Override
                    public void onNext(UploadFileResponse bean) {

                        // Success and failure follow the same code-0 rule as the other two upload
                        // methods and pass the response's data or msg field.
                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.uploadFileFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.uploadFileSuccess(bean.data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.uploadFileFail(errorMsg(t));
                        }
                    }
                }).build();

    }

    /**
     * The caller supplies both the url and the bean. No filtrationException() is applied and the
     * reply is typed only as Object.
     */
    @Override
    public void dynamicPublish(String url, DynamicPublishWriteBean bean, dynamicPublishListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).dynamicPublish(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    // Any response that arrives counts as success, and dynamicPublishSuccess takes
                    // no data, so the listener learns nothing about what the server returned.
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.dynamicPublishSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.dynamicPublishFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * Posts to a url given by the caller with the numeric userId and the phones string.
     */
    @Override
    public void addressBook(String url, String userId, String phones, addressBookListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.parseInt(userId));
        // The phones argument is sent under the key nickName, not a key of its own, and it is not
        // split or checked here.
        body.addProperty("nickName", phones);
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).addressBook(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<AddressBookBean>() {
                    @Override
                    public void onNext(AddressBookBean bean) {
                        // The whole AddressBookBean is handed to the listener on code 0.
                        // shieldList below parses its reply into the same type.
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.addressBookFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.addressBookSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.addressBookFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * Mixed types in the body: userId is parsed to a number while id stays a JSON string. Example:
     * userId "42" and id "7" give {"userId":42,"id":"7"}.
     */
    @Override
    public void deleteDynamic(String url, String userId, String id, deleteDynamicListener listener) {

        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.parseInt(userId));
        body.addProperty("id", id);

        // No code check is made. Any arriving response calls deleteDynamicSuccess, so only a
        // Throwable produces deleteDynamicFail.
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).deleteDynamic(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.deleteDynamicSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.deleteDynamicFail(errorMsg(t));
                        }
                    }
                }).build();

    }

    /**
     * The id parameter is sent under the key postId here, whereas deleteDynamic sends it as id.
     * The numeric userId goes with it.
     */
    @Override
    public void hideOrBlock(String url, String userId, String id, hideOrBlockListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.parseInt(userId));
        body.addProperty("postId", id);

        // Unlike deleteDynamic, this call does read the code: a BaseBean with a non-zero code
        // sends msg to hideOrBlockFail.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).hideOrBlock(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.hideOrBlockFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.hideOrBlockSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.hideOrBlockFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * The BlockShieldWriteBean is sent as is to the caller's url. Any response counts as success,
     * so only a Throwable leads to blockOrShieldFail.
     */
    @Override
    public void blockOrShield(String url, BlockShieldWriteBean bean, blockOrShieldListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).blockOrShield(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.blockOrShieldSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.blockOrShieldFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * Routed through the service method unBlack with the caller's url and bean. As with
     * blockOrShield, any response that reaches onNext calls unBlockSuccess.
     */
    @Override
    public void unBlock(String url, UnBlockWriteBean bean, unBlockListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).unBlack(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.unBlockSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.unBlockFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * Sends the AddFriendWriteBean to the given url. The callback reports only whether a response
     * came back, not what it said.
     */
    @Override
    public void addFriend(String url, AddFriendWriteBean bean, addFriendListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).addFriend(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.addFriendSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.addFriendFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * The parameter named token is parsed as the numeric userId, and no separate token is handed
     * to the service, so callers must pass a numeric user id here. Example: token "42" with id "9"
     * gives {"userId":42,"id":"9"}.
     */
    @Override
    public void dynamicDetail(String url, String token, String id, dynamicDetailListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.parseInt(token));
        body.addProperty("id", id);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).dynamicDetail(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<DynamicDetailResponse>() {
                    @Override
                    public void onNext(DynamicDetailResponse bean) {
                        // Code 0 passes getData() of DynamicDetailResponse to
                        // dynamicDetailSuccess, and anything else passes msg.
                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.dynamicDetailFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.dynamicDetailSuccess(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.dynamicDetailFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * As in dynamicDetail, the token parameter is parsed into userId and pageIndex is sent under
     * the key pageNum. Example: token "42", pageIndex 1, pageSize 10 and id "9" give
     * {"userId":42,"pageNum":1,"pageSize":10,"id":"9"}.
     */
    @Override
    public void commentList(String url, String token, int pageIndex, int pageSize, String id, commentListListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.parseInt(token));
        body.addProperty("pageNum", pageIndex);
        body.addProperty("pageSize", pageSize);
        body.addProperty("id", id);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).commentList(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<CommentListBean>() {
                    @Override
                    public void onNext(CommentListBean bean) {
                        // The whole CommentListBean, including its code and msg, goes to
                        // commentListSuccess on code 0.
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.commentListFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.commentListSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.commentListFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * Same body shape as commentList, with token parsed as userId and pageIndex sent as pageNum,
     * but posted through the forwardList service call and answered with a ForwardListBean.
     */
    @Override
    public void forwardList(String url, String token, int pageIndex, int pageSize, String id, forwardListListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.parseInt(token));
        body.addProperty("id", id);
        body.addProperty("pageNum", pageIndex);
        body.addProperty("pageSize", pageSize);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).forwardList(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<ForwardListBean>() {
                    @Override
                    public void onNext(ForwardListBean bean) {
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.forwardListFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.forwardListSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.forwardListFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * Same body shape again, this time for the replyList service call. A non-numeric token throws
     * NumberFormatException before the request, as in the other two list calls.
     */
    @Override
    public void replyList(String url, String token, int pageIndex, int pageSize, String id, replyListListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.parseInt(token));
        body.addProperty("id", id);
        body.addProperty("pageNum", pageIndex);
        body.addProperty("pageSize", pageSize);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).replyList(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<ReplyListBean>() {
                    @Override
                    public void onNext(ReplyListBean bean) {
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.replyListFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.replyListSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.replyListFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * The service method used is replayComment. The reply is not inspected, and
     * replyCommendSuccess runs for any response that arrives.
     */
    @Override
    public void replyCommend(String url, ReplyCommendWriteBean bean, replyCommendListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).replayComment(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.replyCommendSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.replyCommendFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * isHot is included only when geTopic equals 1, and then with the value 1. Any other value, 0
     * or 2 alike, leaves the key out so the body holds just pageNum and pageSize. Example: geTopic
     * 1, pageNum 2 and pageSize 20 give {"pageNum":2,"pageSize":20,"isHot":1}.
     */
    @Override
    public void topicListWithPage(String url, int geTopic, int pageNum, int pageSize, topicListWithPageListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("pageNum", pageNum);
        body.addProperty("pageSize", pageSize);
        if(geTopic == 1){
            body.addProperty("isHot", geTopic);
        }

        // No token is passed, only the caller's url and the body.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).topicListWithPage(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<TopicListResponse>() {
                    @Override
                    public void onNext(TopicListResponse bean) {
                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.topicListWithPageFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.topicListWithPageSuccess(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.topicListWithPageFail(errorMsg(t));
                        }
                    }
                }).build();
    }



    /**
     * 获取话题列表
     */
    @Override
    public void topicList(String token,final topicListListener listener) {
        // The userId comes from UserCache.userId through Integer.valueOf instead of a parameter,
        // so the value at call time is what is sent. If that field holds text, a non-numeric value
        // throws NumberFormatException here before any request is built.
        JsonObject jsonObject= new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        // The builder is given the response type explicitly here, unlike the untyped new
        // AppSubscribe.Builder() used elsewhere; the subscriber below carries the same type.
        new AppSubscribe.Builder<TopicListBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).topicList(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<TopicListBean>() {
                    @Override
                    public void onNext(TopicListBean apiResponse) {

                        // The early return after the fail callback keeps the success callback from
                        // firing as well. The outcome is the same as the if/else form used
                        // elsewhere.
                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.topicListFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.topicListSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.topicListFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 获取话题详情
     */
    @Override
    public void topicDetail(String token,String id,final topicDetailListener listener) {
        // topicId is sent as a JSON string, e.g. id "15" gives {"topicId":"15"}, with the token
        // passed separately.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("topicId",id);
        new AppSubscribe.Builder<TopicDetailResponse>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).topicDetail(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<TopicDetailResponse>() {
                    @Override
                    public void onNext(TopicDetailResponse response) {
                        // The return sits inside the null check. With a null listener the code
                        // falls through to the success branch, which also checks for null, so
                        // nothing is called either way. With a listener present, a non-zero code
                        // reports msg and stops.
                        if (response.code != 0){
                            if (listener != null){
                                listener.topicDetailFail(response.msg);
                                return;
                            }
                        }
                        if (listener != null){
                            listener.topicDetailSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null){
                            listener.topicDetailFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * 获取房间列表
     */
    @Override
    public void roomList(String token,String userId,String parentId,int pageSize,int pageNum,final roomListListener listener) {
        // Four fields go out. userId is parsed to a number, parentId stays a string, and the
        // paging ints follow. Example: userId "3", parentId "0", pageSize 20 and pageNum 1 give
        // {"userId":3,"parentId":"0","pageSize":20,"pageNum":1}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("parentId",parentId);
        jsonObject.addProperty("pageSize",pageSize);
        jsonObject.addProperty("pageNum",pageNum);
        new AppSubscribe.Builder<RoomListBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomList(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean apiResponse) {

                        // A non-zero code ends with roomListFail(msg) and an early return; code 0
                        // hands over the whole RoomListBean.
                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.roomListFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.roomListSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomListFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 获取房间初始化信息
     */
    @Override
    public void roomInit(String token,String userId,final roomInitListener listener) {
        // Sends only the numeric userId and returns the whole RoomInitBean on code 0.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        new AppSubscribe.Builder<RoomInitBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomInit(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomInitBean>() {
                    @Override
                    public void onNext(RoomInitBean apiResponse) {

                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.roomInitFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.roomInitSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomInitFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 创建房间
     */
    @Override
    public void roomCreate(String token,RoomCreateWriteBean writeBean,final roomCreateListener listener) {
        // The RoomCreateWriteBean is posted unchanged. A non-zero code stops at roomCreateFail,
        // and code 0 passes the complete RoomCreateBean.
        new AppSubscribe.Builder<RoomCreateBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomCreate(token,BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<RoomCreateBean>() {
                    @Override
                    public void onNext(RoomCreateBean apiResponse) {

                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.roomCreateFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.roomCreateSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomCreateFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 关闭房间
     */
    @Override
    public void roomEnd(String token,String roomId,final roomEndListener listener) {
        // Only roomId is sent, with no userId. No filtrationException() is applied and the body is
        // not inspected, so any response that arrives means roomEndSuccess.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId",roomId);
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomEnd(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {

                        if (listener != null){
                            listener.roomEndSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomEndFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 进入房间
     */
    @Override
    public void enterRoom(String token,String userId,String roomId,String password,final enterRoomListener listener) {
        // password is added even when it is null; Gson's addProperty stores a null String as JSON
        // null, so the key is still present.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        jsonObject.addProperty("password",password);
        // Like roomEnd, entering reports success for any arriving response. enterRoomFail is
        // reached only from onError.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).enterRoom(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.enterRoomSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.enterRoomFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 获取token
     */
    @Override
    public void createToken(String token,RoomGetTokenWriteBean writeBean,final createTokenListener listener) {
        // filtrationException() is applied, but onNext never checks the code, so every
        // RoomGetTokenBean that arrives is passed to createTokenSuccess.
        new AppSubscribe.Builder<RoomGetTokenBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).createToken(token,BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<RoomGetTokenBean>() {
                    @Override
                    public void onNext(RoomGetTokenBean apiResponse) {
                        if (listener != null){
                            listener.createTokenSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.createTokenFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 获取房间信息
     */
    @Override
    public void roomInfo(String token,String userId,String roomId,final roomInfoListener listener) {
        // Sends the numeric userId and roomId, and expects a RoomInfoResponse whose getData() is
        // handed to the listener on code 0.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        new AppSubscribe.Builder<RoomInfoResponse>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomInfo(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomInfoResponse>() {
                    @Override
                    public void onNext(RoomInfoResponse response) {
                        // The return is inside the listener check, as in topicDetail; a null
                        // listener still results in no calls because the success branch checks
                        // too.
                        if (response.code != 0){
                            if (listener != null){
                                listener.roomInfoFail(response.msg);
                                return;
                            }
                        }
                        if (listener != null){
                            listener.roomInfoSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null){
                            listener.roomInfoFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * 获取房间内用户信息
     */
    @Override
    public void roomUserInfo(String token,String roomId,String userId,String targetId,final roomUserInfoListener listener) {
        // Both roomId and targetId stay strings while userId is parsed. Example: userId "3",
        // roomId "r1" and targetId "8" give {"userId":3,"roomId":"r1","targetId":"8"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        jsonObject.addProperty("targetId",targetId);
        new AppSubscribe.Builder<RoomUserInfoBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomUserInfo(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomUserInfoBean>() {
                    @Override
                    public void onNext(RoomUserInfoBean apiResponse) {
                        // No code check is made. Every RoomUserInfoBean is passed to
                        // roomUserInfoSuccess, and only a Throwable reaches roomUserInfoFail.
                        if (listener != null){
                            listener.roomUserInfoSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomUserInfoFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 上座位
     */
    @Override
    public void roomJoinSeat(String token, int isJoin,String roomId,String seatId,String userId,final roomJoinSeatListener listener) {
        // isJoin is forwarded as a number with no validation. roomleavelSeat builds an identical
        // body for the same service call, so whether a request joins or leaves a seat depends only
        // on the isJoin passed, not on which of the two methods is used.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("seatId",seatId);
        jsonObject.addProperty("isJoin",isJoin);
        jsonObject.addProperty("roomId",roomId);
        // The reply is not inspected; roomJoinSeatSuccess runs for any response that arrives.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomJoinSeat(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.roomJoinSeatSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomJoinSeatFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 离开座位（与上座位共用同一接口，由 isJoin 区分）
     */
    @Override
    public void roomleavelSeat(String token, int isJoin,String roomId,String seatId,String userId,final roomLeavelSeatListener listener) {
        // Callback names differ from the method name: success goes to roomLeaveSeatSuccess and
        // failure to roomLeaveSeatFail on a roomLeavelSeatListener.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("seatId",seatId);
        jsonObject.addProperty("isJoin",isJoin);
        jsonObject.addProperty("roomId",roomId);
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomJoinSeat(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.roomLeaveSeatSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomLeaveSeatFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 退出房间
     */
    @Override
    public void roomOut(String token,String userId,String roomId,final roomOutListener listener) {
        // Sends userId as a number and roomId as a string. Leaving is reported as done for any
        // response that arrives.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);

        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomOut(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.roomOutSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomOutFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 设置房间关系
     */
    @Override
    public void roomRelation(String token,RoomRelationWriteBean writeBean,final roomRelationListener listener) {
        // The RoomRelationWriteBean is sent as is. The reply is ignored, and the success callback
        // carries no data.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomRelation(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.roomRelationSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomRelationFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 锁定或锁麦
     */
    @Override
    public void lockOrMcOperator(String token,String userId,String roomId,String seatId ,int isLock ,int type,int mic,final lockOrMcOperatorListener listener) {
        // Six fields are sent. userId is parsed, roomId and seatId stay strings, and isLock, type
        // and mic are ints forwarded without any range check. Example: "3", "r1", "2", 1, 0, 1
        // gives {"userId":3,"roomId":"r1","seatId":"2","isLock":1,"type":0,"mic":1}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        jsonObject.addProperty("seatId",seatId);
        jsonObject.addProperty("isLock",isLock);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("mic",mic);

        // The reply is not checked, so lockOrMcOperatorSuccess fires for any arriving response.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).lockOrMcOperator(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener!= null){
                            listener.lockOrMcOperatorSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.lockOrMcOperatorFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 上麦或下麦
     */
    @Override
    public void upMcOrDownMc(String token,String userId,String roomId,String seatId ,int type,String targetUserId,
                             final upMcOrDownMcListener listener) {
        // userId is sent as a number but targetUserId as a string. Example: userId "5" and
        // targetUserId "8" give "userId":5 and "targetUserId":"8". seatId and type go along
        // unchanged.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        jsonObject.addProperty("seatId",seatId);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("targetUserId",targetUserId);

        // The server's answer is not read; any response means upMcOrDownMcSuccess.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).upMcOrDownMc(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.upMcOrDownMcSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.upMcOrDownMcFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 开始或取消排麦
     */
    @Override
    public void startOrCancelQueueMc(String token, StartOrCancelQueueMcWriteBean writeBean, final startOrCancelQueueMcListener listener) {
        // The failure callback is named startOrCancelQueueFail, without the Mc that the success
        // callback has. The write bean decides whether the queue is started or cancelled.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).startOrCancelQueueMc(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.startOrCancelQueueMcSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.startOrCancelQueueFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 排麦列表
     */
    @Override
    public void getQueueMcList(String token,String roomId, final getQueueMcListListener listener) {
        // Sends only roomId. On code 0 the whole GetQueueMcListBean is returned, and otherwise its
        // msg.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId",roomId);
        new AppSubscribe.Builder<GetQueueMcListBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getQueueMcList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<GetQueueMcListBean>() {
                    @Override
                    public void onNext(GetQueueMcListBean apiResponse) {

                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.getQueueMcListFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.getQueueMcListSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.getQueueMcListFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 修改排麦
     */
    @Override
    public void modifyQueueMc(String token, ModifyQueueMcWriteBean writeBean, final modifyQueueMcListener listener) {
        // The ModifyQueueMcWriteBean is posted and any arriving response counts as success.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).modifyQueueMc(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.modifyQueueMcSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.modifyQueueMcFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }


    /**
     * The reply is parsed as RoomInfoResponse, the same type roomInfo uses, and its getData() goes
     * to roomResetSuccess. The caller therefore receives room data rather than a bare
     * acknowledgement.
     */
    @Override
    public void roomReset(String token, RoomSetWriteBean requestBody, roomResetListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomReset(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse<RoomInfoResponse>() {
                    @Override
                    public void onNext(RoomInfoResponse response) {
                        // Code checks here read the public code and msg fields of RoomInfoResponse
                        // rather than getters.
                        if (response.code != 0) {
                            if (listener != null) {
                                listener.roomResetFail(response.msg);
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomResetSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomResetFail(errorMsg(e));
                        }
                    }
                }).build();
    }


    /**
     * Sends only roomId. The full RoomUserListBean is returned on code 0.
     */
    @Override
    public void roomUserList(String token, String roomId, roomUserListListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomUserList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomUserListBean>() {
                    @Override
                    public void onNext(RoomUserListBean responseBody) {
                        if (responseBody.getCode() != 0) {
                            if (listener != null) {
                                listener.roomUserListFail(responseBody.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomUserListSuccess(responseBody);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomUserListFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * Success and failure use roomSeatSuccess and roomSeatFail, and the whole RoomSeatBean is
     * passed on code 0.
     */
    @Override
    public void roomSeatList(String token, String roomId, roomSeatListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomSeatList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomSeatBean>() {
                    @Override
                    public void onNext(RoomSeatBean responseBody) {
                        if (responseBody.getCode() != 0) {
                            if (listener != null) {
                                listener.roomSeatFail(responseBody.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomSeatSuccess(responseBody);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomSeatFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * The RoomSendRedPackageWriteBean is sent unchanged. The reply's code decides between the fail
     * callback with msg and the success callback with the whole RoomSendRedPackageBean.
     */
    @Override
    public void roomSendRedPackage(String token, RoomSendRedPackageWriteBean requestBody, roomSendRedPackageListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomSendRedPackage(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse<RoomSendRedPackageBean>() {
                    @Override
                    public void onNext(RoomSendRedPackageBean recordBean) {
                        if (recordBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomSendRedPackageFail(recordBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomSendRedPackageSuccess(recordBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomSendRedPackageFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * Same code-0 rule as sending, applied to a RoomRobRedPackageBean built from the caller's
     * write bean.
     */
    @Override
    public void roomRobRedPackage(String token, RoomRobRedPacakgeWriteBean requestBody, roomRobRedPackageListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomRobRedPackage(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse<RoomRobRedPackageBean>() {
                    @Override
                    public void onNext(RoomRobRedPackageBean robRedPackageBean) {
                        if (robRedPackageBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomRobRedPackageFail(robRedPackageBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomRobRedPackageSuccess(robRedPackageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomRobRedPackageFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * The LuckDrawWriteBean goes to the roomLuckDraw service call. Only code 0 yields
     * roomLuckDrawSuccess with the whole LuckDrawBean.
     */
    @Override
    public void roomLuckDraw(String token, LuckDrawWriteBean requestBody, roomLuckDrawListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomLuckDraw(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse<LuckDrawBean>() {
                    @Override
                    public void onNext(LuckDrawBean luckDrawBean) {
                        if (luckDrawBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomLuckDrawFail(luckDrawBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomLuckDrawSuccess(luckDrawBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomLuckDrawFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * Sends only roomId and returns the whole RoomContributeBean on code 0.
     */
    @Override
    public void roomContribute(String token, String roomId, roomContributeListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomContribute(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomContributeBean>() {
                    @Override
                    public void onNext(RoomContributeBean contributeBean) {
                        if (contributeBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomContributeFail(contributeBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomContributeSuccess(contributeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomContributeFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * The write bean defines the query; a non-zero code returns msg and code 0 returns the whole
     * RoomMusicLibraryBean.
     */
    @Override
    public void roomMusicLibrary(String token, RoomMusicLibraryWriteBean requestBody, roomMusicLibraryListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomMusicLibrary(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse<RoomMusicLibraryBean>() {
                    @Override
                    public void onNext(RoomMusicLibraryBean musicLibraryBean) {
                        if (musicLibraryBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomMusicLibraryFail(musicLibraryBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomMusicLibrarySuccess(musicLibraryBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomMusicLibraryFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * The reply is ignored. Any response that arrives calls roomAddOrDeleteMusicSuccess, which
     * carries no data.
     */
    @Override
    public void roomAddOrDeleteMusic(String token, RoomAddOrDeleteMusicWriteBean requestBody, roomAddOrDeleteMusicListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).roomAddOrDeleteMusic(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (listener != null) {
                            listener.roomAddOrDeleteMusicSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomAddOrDeleteMusicFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * Same write bean and listener as roomAddOrDeleteMusic, but through the roomDeleteMusic
     * service call. Both report through roomAddOrDeleteMusicSuccess and Fail, so a listener shared
     * by the two cannot tell from the callback which request finished.
     */
    @Override
    public void roomDeleteMusic(String token, RoomAddOrDeleteMusicWriteBean requestBody, roomAddOrDeleteMusicListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).roomDeleteMusic(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (listener != null) {
                            listener.roomAddOrDeleteMusicSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomAddOrDeleteMusicFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * The RoomMusicListWriteBean is posted, and the whole RoomMusicListBean is returned on code 0.
     */
    @Override
    public void roomMusicList(String token, RoomMusicListWriteBean requestBody, roomMusicListListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomMusicList(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse<RoomMusicListBean>() {
                    @Override
                    public void onNext(RoomMusicListBean roomMusicListBean) {
                        if (roomMusicListBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomMusicListFail(roomMusicListBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomMusicListSuccess(roomMusicListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomMusicListFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * No body is built: the service call takes only the token. The full RoomGiftListBean is
     * returned on code 0.
     */
    @Override
    public void roomGiftList(String token, roomGiftListListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomGiftList(token))
                .subscribe(new AppResponse<RoomGiftListBean>() {
                    @Override
                    public void onNext(RoomGiftListBean roomGiftListBean) {
                        if (roomGiftListBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomGiftListFail(roomGiftListBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomGiftListSuccess(roomGiftListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomGiftListFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * Token-only request whose reply is the HttpResponseRoomAction type, read through its public
     * code and msg fields.
     */
    @Override
    public void roomInterList(String token, roomInterListListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomInterList(token))
                .subscribe(new AppResponse<HttpResponseRoomAction>() {
                    @Override
                    public void onNext(HttpResponseRoomAction bean) {
                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.roomInterListFail(bean.msg);
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomInterListSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomInterListFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * Sends the numeric userId and returns the whole RoomGiftCouponBean on code 0.
     */
    @Override
    public void roomGiftCoupon(String token, String userId, roomGiftCouponListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomGiftCoupon(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomGiftCouponBean>() {
                    @Override
                    public void onNext(RoomGiftCouponBean roomGiftCouponBean) {
                        if (roomGiftCouponBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomGiftCouponFail(roomGiftCouponBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomGiftCouponSuccess(roomGiftCouponBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomGiftCouponFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * The caller builds the JsonObject itself. The SocketInteractionBean is not sent; the callback
     * holds it and returns it unchanged on success, so the caller gets back the object it started
     * with once any response arrives.
     */
    @Override
    public void roomGiveInterAction(String token, JsonObject jsonObject, SocketInteractionBean bean, roomGiveInterListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).roomGiveInter(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object data) {
                        if (listener != null) {
                            listener.roomGiveInterSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomGiveInterFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * The RoomGiveGiftWriteBean is posted; a non-zero code gives roomGiveGiftFail(msg) and code 0
     * gives the whole RoomGiveGiftBean.
     */
    @Override
    public void roomGiveGift(String token, RoomGiveGiftWriteBean requestBody, roomGiveGiftListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomGiveGift(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse<RoomGiveGiftBean>() {
                    @Override
                    public void onNext(RoomGiveGiftBean giveGiftBean) {
                        if (giveGiftBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomGiveGiftFail(giveGiftBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomGiveGiftSuccess(giveGiftBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomGiveGiftFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * Token-only request. The full RoomThemeBean is passed on code 0.
     */
    @Override
    public void roomTheme(String token, roomThemeListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomTheme(token))
                .subscribe(new AppResponse<RoomThemeBean>() {
                    @Override
                    public void onNext(RoomThemeBean responseBody) {
                        if (responseBody.getCode() != 0) {
                            if (listener != null) {
                                listener.roomThemeFail(responseBody.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomThemeSuccess(responseBody);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomThemeFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    /**
     * Sends only roomId, and the reply comes back as a RoomBannedBlackBean whose code picks the
     * callback.
     */
    @Override
    public void roomBlackList(String token, String roomId, roomBlackListListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomBlackList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomBannedBlackBean>() {
                    @Override
                    public void onNext(RoomBannedBlackBean roomBannedBlackBean) {
                        if (roomBannedBlackBean.getCode() != 0) {
                            if (listener != null) {
                                listener.roomBlackListFail(roomBannedBlackBean.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.roomBlackListSuccess(roomBannedBlackBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.roomBlackListFail(errorMsg(e));
                        }
                    }
                }).build();
    }

    
    /**
     * roomId goes out as a string and role as an int. Example: "r1" with role 2 gives
     * {"roomId":"r1","role":2}, and the role value picks which list the server returns.
     */
    @Override
    public void roomManagerList(String token, String roomId, int role, roomManagerListListener listener) {
        JsonObject json = new JsonObject();
        json.addProperty("roomId", roomId);
        json.addProperty("role", role);

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomManagerList(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<RoomManagerBean>() {
                    @Override
                    public void onNext(RoomManagerBean roomManagerBean) {
                        if (roomManagerBean.getCode() != 0) {
                            if (null != listener) {
                                listener.roomManagerListFail(roomManagerBean.getMsg());
                            }
                            return;
                        }
                        if (null != listener){
                            listener.roomManagerListSuccess(roomManagerBean);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.roomManagerListFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * The add-or-remove decision is carried by the write bean. The reply is ignored and any
     * response means roomManagerAddDeleteSuccess.
     */
    @Override
    public void roomManagerAddDelete(String token, RoomManagerAddDeleteWriteBean writeBean, roomManagerAddDeleteListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).roomManagerAddDelete(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (null != listener){
                            listener.roomManagerAddDeleteSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.roomManagerAddDeleteFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * No token is sent, only the type int. Example: type 1 gives {"type":1}. The whole
     * ReportReasonBean is returned on code 0.
     */
    @Override
    public void reportReason(int type, reportReasonListener listener) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).reportReason(BaseHttp.getBody(json)))
                .subscribe(new AppResponse<ReportReasonBean>() {
                    @Override
                    public void onNext(ReportReasonBean reportReasonBean) {
                        if (reportReasonBean.getCode() != 0){
                            if (null != listener){
                                listener.reportReasonFail(reportReasonBean.getMsg());
                            }
                            return;
                        }

                        if (null != listener){
                            listener.reportReasonSuccess(reportReasonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.reportReasonFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * The ReportInfoWriteBean is sent and any response counts as a successful commit.
     */
    @Override
    public void reportCommit(String token, ReportInfoWriteBean writeBean, reportCommitListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).reportCommit(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (null != listener){
                            listener.reportCommitSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.reportCommitFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }


    /**
     * The visitUserId parameter is what goes out as userId, parsed to a number, so the body names
     * the visited user while the token names the caller.
     */
    @Override
    public void personCenter(String token, String visitUserId, personCenterListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(visitUserId));

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).personCenter(token, BaseHttp.getBody(object)))
                .subscribe(new AppResponse<PersonCenterResponse>(){
                    @Override
                    public void onNext(PersonCenterResponse response) {
                        // No code check is made; getData() goes to personCenterSuccess for any
                        // response that arrives.
                        if (null != listener){
                            listener.personCenterSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != listener){
                            listener.personCenterFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * No token is sent, only the type int, so this can be called before login.
     */
    @Override
    public void agreement(int type, agreementListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("type", type);

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).agreement(BaseHttp.getBody(object)))
                .subscribe(new AppResponse<AgreementResponse>(){
                    @Override
                    public void onNext(AgreementResponse agreementResponse) {
                        // The return is inside the listener check, as in topicDetail; with a
                        // listener present a non-zero code reports msg and stops.
                        if (agreementResponse.code != 0){
                            if (null != listener){
                                listener.agreementFail(agreementResponse.msg);
                                return;
                            }
                        }
                        if (null != listener){
                            listener.agreementSuccess(agreementResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != listener){
                            listener.agreementFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * Sends the numeric userId and hands getData() of BindListResponse to the listener on code 0.
     * authCheck below parses the same response type.
     */
    @Override
    public void bindList(String token, String userId, bindListListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).bindList(token, BaseHttp.getBody(object)))
                .subscribe(new AppResponse<BindListResponse>(){
                    @Override
                    public void onNext(BindListResponse response) {
                        if (response.code != 0){
                            if (null != listener){
                                listener.bindListFail(response.msg);
                                return;
                            }
                        }
                        if (null != listener){
                            listener.bindListSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != listener){
                            listener.bindListFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * The AccountBindWriteBean is posted and the reply is ignored; any response calls
     * accountBindSuccess.
     */
    @Override
    public void accountBind(String token, AccountBindWriteBean writeBean, accountBindListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).accountBind(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (null != listener){
                            listener.accountBindSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.accountBindFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * Posts the RealNameAuthenticationWriteBean. As with the other calls whose reply is not read,
     * only a Throwable produces the fail callback.
     */
    @Override
    public void realNameAuthentication(String token, RealNameAuthenticationWriteBean writeBean, realNameAuthenticationListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).realNameAuthentication(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (null != listener){
                            listener.realNameAuthenticationSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.realNameAuthenticationFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * Posts the LogoutAccountWriteBean with the token. Success is reported for any arriving
     * response.
     */
    @Override
    public void logoutAccount(String token, LogoutAccountWriteBean writeBean, logoutAccountListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).logoutAccount(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (null != listener){
                            listener.logoutAccountSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.logoutAccountFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * Takes no token parameter. The token is read at call time through the static
     * SharedPreferenceUtil.getString("login_token"), which takes no Context, so this call does not
     * use the Context that init stores.
     */
    @Override
    public void commentQuestion(commentQuestionListener listener) {
        JsonObject json = new JsonObject();
        // UserCache.userId is passed to addProperty as is, without the parseInt most methods
        // apply, so the JSON type follows the field's own type.
        json.addProperty("userId", UserCache.userId);

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).commentQuestion(SharedPreferenceUtil.getString("login_token"), BaseHttp.getBody(json)))
                .subscribe(new AppResponse<CommentQuestionBean>() {
                    @Override
                    public void onNext(CommentQuestionBean commentQuestionBean) {
                        if (commentQuestionBean.getCode() != 0){
                            if (null != listener){
                                listener.commentQuestionFail(commentQuestionBean.getMsg());
                            }
                            return;
                        }
                        if (null != listener){
                            listener.commentQuestionSuccess(commentQuestionBean);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.commentQuestionFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * The reply is typed as String and its value is ignored; adviceSuccess carries no data.
     */
    @Override
    public void advice(String token, AdviceWriteBean writeBean, adviceListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).advice(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<String>() {
                    @Override
                    public void onNext(String commentQuestionBean) {
                        if (null != listener){
                            listener.adviceSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.adviceFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }


    /**
     * Sends the numeric userId. The return sits inside the listener check, as in topicDetail, and
     * code 0 yields getData().
     */
    @Override
    public void signInDetail(String token, String userId, signInDetailListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("userId",Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).signInDetail(token, BaseHttp.getBody(object)))
                .subscribe(new AppResponse<SignInfoDetailResponse>(){
                    @Override
                    public void onNext(SignInfoDetailResponse response) {
                        if (response.code != 0){
                            if (null != listener){
                                listener.signInDetailFail(response.msg);
                                return;
                            }
                        }
                        if (null != listener){
                            listener.signInDetailSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != listener){
                            listener.signInDetailFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * The onNext parameter is named writeBean but holds the SignResponse; inside the anonymous
     * class it shadows the method's own writeBean argument. Code 0 passes getData() to
     * daySignSuccess.
     */
    @Override
    public void daySign(String token, SignWriteBean writeBean, daySignListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).daySign(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<SignResponse>() {
                    @Override
                    public void onNext(SignResponse writeBean) {
                        if (writeBean.code != 0){
                            if (null != listener){
                                listener.daySignFail(writeBean.msg);
                                return;
                            }
                        }
                        if (null != listener){
                            listener.daySignSuccess(writeBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.daySignFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * Same pattern as daySign with a BackSignResponse, including the shadowing onNext parameter
     * name and the return placed inside the listener check.
     */
    @Override
    public void backSign(String token, BackSignWriteBean writeBean, backSignListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).backSign(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<BackSignResponse>() {
                    @Override
                    public void onNext(BackSignResponse writeBean) {
                        if (writeBean.code != 0){
                            if (null != listener){
                                listener.backSignFail(writeBean.msg);
                                return;
                            }
                        }
                        if (null != listener){
                            listener.backSignSuccess(writeBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.backSignFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * The ContinuousAwardWriteBean is posted and the reply is not read; any response means
     * continuousAwardSuccess.
     */
    @Override
    public void continuousAward(String token, ContinuousAwardWriteBean writeBean, continuousAwardListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).continuousAward(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (null != listener){
                            listener.continuousAwardSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.continuousAwardFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }

    /**
     * Posts the SignGetGoldWriteBean. Success carries no data and is reported for any arriving
     * response.
     */
    @Override
    public void signGetGold(String token, SignGetGoldWriteBean writeBean, signGetGoldListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).signGetGold(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (null != listener){
                            listener.signGetGoldSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.signGetGoldFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }



    /**
     * Sends the numeric userId and returns getData() of UserSetResponse on code 0.
     */
    @Override
    public void getUserSet(String token, String userId, getUserSetListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("userId",Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getUserSet(token, BaseHttp.getBody(object)))
                .subscribe(new AppResponse<UserSetResponse>() {
                    @Override
                    public void onNext(UserSetResponse response) {
                        if (response.code != 0){
                            if (null != listener){
                                listener.getUserSetFail(response.msg);
                                return;
                            }
                        }
                        if (null != listener){
                            listener.getUserSetSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != listener){
                            listener.getUserSetFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * The reply is parsed as UserSetResponse, the same type getUserSet returns, so
     * modifyUserSetSuccess receives a settings payload rather than a bare acknowledgement.
     */
    @Override
    public void modifyUserSet(String token, UserSetWriteBean writeBean, modifyUserSetListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).modifyUserSet(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<UserSetResponse>() {
                    @Override
                    public void onNext(UserSetResponse response) {
                        if (response.code != 0){
                            if (null != listener){
                                listener.modifyUserSetFail(response.msg);
                                return;
                            }
                        }
                        if (null != listener){
                            listener.modifyUserSetSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != listener){
                            listener.modifyUserSetFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * The ModifyNicknameWriteBean is posted and the reply ignored; any response means
     * modifyNicknameSuccess.
     */
    @Override
    public void modifyNickname(String token, ModifyNicknameWriteBean writeBean, modifyNicknameListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).modifyNickname(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object o) {
                        if (null != listener){
                            listener.modifyNicknameSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (null != listener){
                            listener.modifyNicknameFail(errorMsg(error));
                        }
                    }
                })
                .build();
    }



    /**
     * 屏蔽列表
     *
     * @param token    凭证
     * @param userId   拉屏蔽列表的userId
     * @param rating   rating
     * @param listener 回调
     */
    @Override
    public void shieldList(String token, String userId, int rating, shieldListListener listener) {
        // userId is parsed and rating is sent as an int. Example: "3" with rating 1 gives
        // {"userId":3,"rating":1}.
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.parseInt(userId));
        json.addProperty("rating", rating);

        // The reply is parsed into AddressBookBean, the same type addressBook uses, so both lists
        // can feed the same display code.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).shieldList(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<AddressBookBean>() {
                    @Override
                    public void onNext(AddressBookBean response) {
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.shieldListFail(response.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.shieldListSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.shieldListFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * 取消屏蔽
     *
     * @param token    凭证
     * @param userId   操作人id
     * @param toUserId 执行用户id
     * @param listener 回调
     */
    @Override
    public void cancelShield(String token, String userId, String toUserId, cancelShieldListener listener) {
        // userId is parsed to a number while toUserId stays a string. Example: "3" and "8" give
        // {"userId":3,"toUserId":"8"}.
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.parseInt(userId));
        json.addProperty("toUserId", toUserId);

        // The whole chain sits on one line. The reply is typed as Object and not inspected, so any
        // response calls cancelShieldSuccess.
        new AppSubscribe.Builder().setFlowable(BaseHttp.getBaseHttp(1).cancelShield(token, BaseHttp.getBody(json))).subscribe(new AppResponse<Object>() {
            @Override
            public void onNext(Object response) {
                if (listener != null) {
                    listener.cancelShieldSuccess();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.cancelShieldFail(errorMsg(t));
                }
            }
        }).build();
    }

    /**
     * 分类商品列表
     *
     * @param listener 回调
     */
    @Override
    public void categoryGoodList(categoryGoodListListener listener) {
        // Neither a token nor a body is passed; the service call takes no arguments. The whole
        // CategoryGoodListBean is returned on code 0.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).categoryGoodList())
                .subscribe(new AppResponse<CategoryGoodListBean>() {
                    @Override
                    public void onNext(CategoryGoodListBean response) {
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.categoryGoodListFail(response.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.categoryGoodListSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.categoryGoodListFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * 根据分类获取列表详情
     *
     * @param token    凭证
     * @param writeBean 网络请求参数
     * @param listener 回调
     */
    @Override
    public void categoryDetail(String token, CategoryDetailWriteBean writeBean, categoryDetailListener listener) {
        // The CategoryDetailWriteBean selects the category. A non-zero code returns msg, and code
        // 0 returns the whole CategoryDetailBean.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).categoryDetail(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<CategoryDetailBean>() {
                    @Override
                    public void onNext(CategoryDetailBean response) {
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.categoryDetailFail(response.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.categoryDetailSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.categoryDetailFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * 购买商品
     *
     * @param token     凭证
     * @param writeBean 内容
     * @param listener  回调
     */
    @Override
    public void payStore(String token, PayWriteBean writeBean, payStoreListener listener) {
        // Posts the PayWriteBean with the token. Only code 0 yields payStoreSuccess with the whole
        // PayBean.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).payStore(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<PayBean>() {
                    @Override
                    public void onNext(PayBean payBean) {
                        if (payBean.getCode() != 0) {
                            if (listener != null) {
                                listener.payStoreFail(payBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.payStoreSuccess(payBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.payStoreFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * 装饰已有商品
     *
     * @param token     凭证
     * @param writeBean 内容
     * @param listener  回调
     */
    @Override
    public void decorate(String token, DecorateWriteBean writeBean, decorateListener listener) {
        // Posts the DecorateWriteBean, and on code 0 hands the whole DecorateBean to
        // decorateSuccess.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).decorate(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<DecorateBean>() {
                    @Override
                    public void onNext(DecorateBean decorateBean) {
                        if (decorateBean.getCode() != 0) {
                            if (listener != null) {
                                listener.decorateFail(decorateBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.decorateSuccess(decorateBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.decorateFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * 消费
     *
     * @param token     凭证
     * @param writeBean 内容
     * @param listener  回调
     */
    @Override
    public void consumption(String token, ConsumptionWriteBean writeBean, consumptionListener listener) {
        // The reply is not read; consumptionSuccess fires for any response that arrives and
        // carries no data.
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).consumption(token, BaseHttp.getBody(writeBean))).subscribe(new AppResponse<Object>() {
            @Override
            public void onNext(Object response) {
                if (listener != null) {
                    listener.consumptionSuccess();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.consumptionFail(errorMsg(t));
                }
            }
        }).build();
    }

    @Override
    public void taskCenterList(String token, String userId, int pageSize, int pageNum, taskCenterListListener listener) {
        // userId is parsed and the paging ints follow. Example: "3", pageSize 10 and pageNum 1
        // give {"userId":3,"pageSize":10,"pageNum":1}. Code 0 yields getData() of
        // TaskCenterResponse.
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.parseInt(userId));
        json.addProperty("pageSize", pageSize);
        json.addProperty("pageNum", pageNum);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).taskCenterList(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<TaskCenterResponse>() {
                    @Override
                    public void onNext(TaskCenterResponse response) {
                        if (response.code != 0) {
                            if (listener != null) {
                                listener.taskCenterListFail(response.msg);
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.taskCenterListSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.taskCenterListFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void taskGetAward(String token, TaskGetAwardWriteBean writeBean, taskGetAwardListener listener) {
        // Posts the TaskGetAwardWriteBean and treats any arriving response as success.
        new AppSubscribe.Builder().setFlowable(BaseHttp.getBaseHttp(1).taskGetAward(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object response) {
                        if (listener != null) {
                            listener.taskGetAwardSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.taskGetAwardFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void taskCenterActiveDetail(String token, String userId, taskCenterActiveDetailListener listener) {
        // Sends only the numeric userId. The whole TaskCenterActiveDetailBean is returned on code
        // 0.
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).taskCenterActiveDetail(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<TaskCenterActiveDetailBean>() {
                    @Override
                    public void onNext(TaskCenterActiveDetailBean response) {
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.taskCenterActiveDetailFail(response.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.taskCenterActiveDetailSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.taskCenterActiveDetailFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void taskActiveAward(String token, TaskActiveAwardWriteBean writeBean, taskActiveAwardListener listener) {
        // Posts the TaskActiveAwardWriteBean; the reply's code picks between msg to the fail
        // callback and the whole TaskActiveAwardBean to the success callback.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).taskActiveAward(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<TaskActiveAwardBean>() {
                    @Override
                    public void onNext(TaskActiveAwardBean response) {
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.taskActiveAwardFail(response.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.taskActiveAwardSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.taskActiveAwardFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void achievementFinishNum(String token, String userId, achievementFinishNumListener listener) {
        // Sends the numeric userId and returns the whole AchievementFinishNumBean on code 0.
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).achievementFinishNum(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<AchievementFinishNumBean>() {
                    @Override
                    public void onNext(AchievementFinishNumBean response) {
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.achievementFinishNumFail(response.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.achievementFinishNumSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.achievementFinishNumFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void achievementList(String token, AchievementListWriteBean writeBean, achievementListListener listener) {
        // The AchievementListWriteBean defines the query, and the whole AchievementListBean is
        // returned on code 0.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).achievementList(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<AchievementListBean>() {
                    @Override
                    public void onNext(AchievementListBean response) {
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.achievementListFail(response.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.achievementListSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.achievementListFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void getAchievement(String token, GetAchievementWriteBean writeBean, getAchievementListener listener) {
        // Posts the GetAchievementWriteBean and ignores the reply; any response calls
        // getAchievementSuccess.
        new AppSubscribe.Builder().setFlowable(BaseHttp.getBaseHttp(1).getAchievement(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object response) {
                        if (listener != null) {
                            listener.getAchievementSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.getAchievementFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void achievementWear(String token, AchievementWearWriteBean writeBean, achievementWearListener listener) {
        // Posts the AchievementWearWriteBean; the success callback carries no data and fires for
        // any arriving response.
        new AppSubscribe.Builder().setFlowable(BaseHttp.getBaseHttp(1).achievementWear(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object response) {
                        if (listener != null) {
                            listener.achievementWearSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.achievementWearFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void memberCenter(String token, String userId, memberCenterListener listener) {
        // Sends the numeric userId. Code 0 yields getData() of MemberCenterResponse, and anything
        // else yields msg.
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).memberCenter(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<MemberCenterResponse>() {
                    @Override
                    public void onNext(MemberCenterResponse response) {
                        if (response.code != 0) {
                            if (listener != null) {
                                listener.memberCenterFail(response.msg);
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.memberCenterSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.memberCenterFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * 会员套餐列表
     *
     * @param token    凭证
     * @param listener 回调
     */
    @Override
    public void memberSetMeal(String token, memberSetMealListener listener) {
        JsonObject json = new JsonObject();
        // UserCache.userId is added as is, without parsing, as in commentQuestion, while the token
        // still comes from the parameter.
        json.addProperty("userId", UserCache.userId);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).memberSetMeal(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<MemberSetMealListBean>() {
                    @Override
                    public void onNext(MemberSetMealListBean response) {
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.memberSetMealFail(response.getMsg());
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.memberSetMealSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.memberSetMealFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * 访客列表
     *
     * @param token     凭证
     * @param writeBean 内容
     * @param listener  回调
     */
    @Override
    public void visitorRecord(String token, VisitorRecordWriteBean writeBean, visitorRecordListener listener) {
        // Posts the VisitorRecordWriteBean. The whole VisitorRecordBean is returned on code 0.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).visitorRecord(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<VisitorRecordBean>() {
                    @Override
                    public void onNext(VisitorRecordBean visitorRecordBean) {
                        if (visitorRecordBean.getCode() != 0) {
                            if (listener != null) {
                                listener.visitorRecordFail(visitorRecordBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.visitorRecordSuccess(visitorRecordBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.visitorRecordFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }


    @Override
    public void capsuleEggNumber(String token, String userId, final IHttpModel.capsuleEggNumberListener listener) {
        // Sends the numeric userId, and on code 0 passes the whole CapsuleEggNumberBean to the
        // listener.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggNumber(token, BaseHttp.getBody(object))).subscribe(new AppResponse<CapsuleEggNumberBean>() {

            @Override
            public void onNext(CapsuleEggNumberBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.capsuleEggNumberFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.capsuleEggNumberSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.capsuleEggNumberFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void capsuleEggList(String token, String userId, final IHttpModel.capsuleEggListListener listener) {
        // Same request shape as capsuleEggNumber, answered with a CapsuleEggListBean.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggList(token, BaseHttp.getBody(object))).subscribe(new AppResponse<CapsuleEggListBean>() {

            @Override
            public void onNext(CapsuleEggListBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.capsuleEggListFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.capsuleEggListSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.capsuleEggListFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void exchangeList(String token, String userId, final IHttpModel.exchangeListListener listener) {
        // Same numeric-userId body, through the exchangeList service call. The reply is parsed
        // into CapsuleEggListBean, the same type capsuleEggList uses.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).exchangeList(token, BaseHttp.getBody(object))).subscribe(new AppResponse<CapsuleEggListBean>() {

            @Override
            public void onNext(CapsuleEggListBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.exchangeListFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.exchangeListSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.exchangeListFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void capsuleEggAttend(String token, CapsuleEggAttendWriteBean bean, final IHttpModel.capsuleEggAttendListener listener) {
        // Posts the CapsuleEggAttendWriteBean without filtrationException(); any arriving response
        // calls capsuleEggAttendSuccess.
        new AppSubscribe.Builder().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggAttend(token, BaseHttp.getBody(bean))).subscribe(new AppResponse() {

            @Override
            public void onNext(Object o) {
                if (listener != null) {
                    listener.capsuleEggAttendSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.capsuleEggAttendFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void capsuleEggExchange(String token, CapsuleEggExchangeWriteBean bean, final IHttpModel.capsuleEggExchangeListener listener) {
        // Posts the CapsuleEggExchangeWriteBean, and, as with capsuleEggAttend, the reply is not
        // read before success is reported.
        new AppSubscribe.Builder().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggExchange(token, BaseHttp.getBody(bean))).subscribe(new AppResponse() {

            @Override
            public void onNext(Object o) {
                if (listener != null) {
                    listener.capsuleEggExchangeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.capsuleEggExchangeFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void capsuleEggResult(String token, CapsuleEggResultWriteBean bean, final IHttpModel.capsuleEggResultListener listener) {
        // The CapsuleEggResultWriteBean is posted, and only code 0 yields the whole
        // CapsuleEggResultBean.
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggResult(token, BaseHttp.getBody(bean))).subscribe(new AppResponse<CapsuleEggResultBean>() {

            @Override
            public void onNext(CapsuleEggResultBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.capsuleEggResultFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.capsuleEggResultSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.capsuleEggResultFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void capsuleEggRecord(String token, CapsuleEggRecordWriteBean bean, final IHttpModel.capsuleEggRecordListener listener) {
        // Posts the CapsuleEggRecordWriteBean and returns the whole CapsuleEggRecordBean on code
        // 0.
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggRecord(token, BaseHttp.getBody(bean))).subscribe(new AppResponse<CapsuleEggRecordBean>() {

            @Override
            public void onNext(CapsuleEggRecordBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.capsuleEggRecordFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.capsuleEggRecordSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.capsuleEggRecordFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void capsuleEggExchangeRecord(String token, CapsuleEggExchangeRecordWriteBean bean, final IHttpModel.capsuleEggExchangeRecordListener listener) {
        // Uses its own write bean and service call, but the reply is parsed into
        // CapsuleEggRecordBean, the same type as capsuleEggRecord.
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggExchangeRecord(token, BaseHttp.getBody(bean))).subscribe(new AppResponse<CapsuleEggRecordBean>() {

            @Override
            public void onNext(CapsuleEggRecordBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.capsuleEggExchangeRecordFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.capsuleEggExchangeRecordSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.capsuleEggExchangeRecordFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void levelList(String token, String userId, final IHttpModel.LevelListListener listener) {
        // Sends the numeric userId. The whole LevelListBean is returned on code 0.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).levelList(token, BaseHttp.getBody(object))).subscribe(new AppResponse<LevelListBean>() {

            @Override
            public void onNext(LevelListBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.levelListFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.levelListSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.levelListFail(errorMsg(e));
                }
            }
        }).build();
    }


    @Override
    public void levelAward(String token, String userId, int level, final IHttpModel.levelAwardListener listener) {
        // userId is parsed and level is an int. Example: "3" with level 5 gives
        // {"userId":3,"level":5}. The whole LevelAwardBean is returned on code 0.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("level", level);
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).levelAward(token, BaseHttp.getBody(object))).subscribe(new AppResponse<LevelAwardBean>() {

            @Override
            public void onNext(LevelAwardBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.levelAwardFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.levelAwardSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.levelAwardFail(errorMsg(e));
                }
            }
        }).build();
    }


    @Override
    public void levelGetAward(String token, String userId, int level, final IHttpModel.levelGetAwardListener listener) {
        // Builds the same body as levelAward but calls levelGetAward. The reply is not read, and
        // any response means levelGetAwardSuccess.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("level", level);
        new AppSubscribe.Builder().setFlowable(
                BaseHttp.getBaseHttp(1).levelGetAward(token, BaseHttp.getBody(object))).subscribe(new AppResponse() {
            @Override
            public void onNext(Object o) {
                if (listener != null) {
                    listener.levelGetAwardSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.levelGetAwardFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void memberPayCreateOrder(String token, MemberPayOrderWriteBean bean, final IHttpModel.memberPayCreateOrderListener listener) {
        // memberPayCreateOrder posts through the service call named memberPayCreateOrder2, and
        // memberPayCreateOrder2 below posts through memberPayCreateOrder. Both use index 1 and
        // report to the same listener type.
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).memberPayCreateOrder2(token, BaseHttp.getBody(bean))).subscribe(new AppResponse<PayOrderResponse>() {

            @Override
            public void onNext(PayOrderResponse response) {
                // The return is inside the listener check, as in topicDetail; with a listener
                // present a non-zero code reports msg and stops, and code 0 passes getData() of
                // PayOrderResponse.
                if (response.code != 0) {
                    if (listener != null) {
                        listener.memberPayCreateOrderFail(response.msg);
                        return;
                    }
                }

                if (listener != null) {
                    listener.memberPayCreateOrderSuccess(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.memberPayCreateOrderFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void memberPayCreateOrder2(String token, MemberPayOrderWriteBean bean, final IHttpModel.memberPayCreateOrderListener listener) {
        // Mirror of memberPayCreateOrder with the service call swapped to memberPayCreateOrder. It
        // handles the reply in the same way and calls the same memberPayCreateOrderSuccess and
        // Fail callbacks.
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).memberPayCreateOrder(token, BaseHttp.getBody(bean))).subscribe(new AppResponse<PayOrderResponse>() {

            @Override
            public void onNext(PayOrderResponse response) {
                if (response.code != 0) {
                    if (listener != null) {
                        listener.memberPayCreateOrderFail(response.msg);
                        return;
                    }
                }

                if (listener != null) {
                    listener.memberPayCreateOrderSuccess(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.memberPayCreateOrderFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void weChatPay(String token, WeChatPayWriteBean bean, final IHttpModel.weChatPayListener listener) {
        // Uses service index 4, unlike the neighbouring payment calls on index 1. Code 0 passes
        // getData() of WeChatPayResponse to weChatPaySuccess.
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(4).weChatPay(token, BaseHttp.getBody(bean))).subscribe(new AppResponse<WeChatPayResponse>() {

            @Override
            public void onNext(WeChatPayResponse response) {
                if (response.code != 0) {
                    if (listener != null) {
                        listener.weChatPayFail(response.msg);
                        return;
                    }
                }

                if (listener != null) {
                    listener.weChatPaySuccess(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.weChatPayFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void ZhiFuBaoPay(String token, ZhiFuBaoPayWriteBean bean, final IHttpModel.ZhiFuBaoPayListener listener) {
        // Goes through index 1 and, on code 0, hands the whole ZhiFuBaoPayBean to the listener
        // rather than just its data.
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).ZhiFuBaoPay(token, BaseHttp.getBody(bean))).subscribe(new AppResponse<ZhiFuBaoPayBean>() {

            @Override
            public void onNext(ZhiFuBaoPayBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.ZhiFuBaoPayFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.ZhiFuBaoPaySuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.ZhiFuBaoPayFail(errorMsg(e));
                }
            }
        }).build();
    }

    @Override
    public void commonPlay(String token, String targetUserId, int isChat, final commonPlayListener listener) {
        // targetUserId stays a string and isChat is an int. Example: "8" with isChat 1 gives
        // {"targetUserId":"8","isChat":1}. The reply reuses CommonPlayGameBean, the type
        // commonPlayGame uses.
        JsonObject object = new JsonObject();
        object.addProperty("targetUserId", targetUserId);
        object.addProperty("isChat", isChat);
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).commonPlay(token, BaseHttp.getBody(object))).subscribe(new AppResponse<CommonPlayGameBean>() {

            @Override
            public void onNext(CommonPlayGameBean response) {
                if (response.getCode() != 0) {
                    if (listener != null) {
                        listener.commonPlayFail(response.getMsg());
                    }
                    return;
                }

                if (listener != null) {
                    listener.commonPlaySuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.commonPlayFail(errorMsg(e));
                }
            }
        }).build();
    }
    @Override
    public void getStranger(String token, String userId , String toUserId, getStrangerListener listener) {
        // userId is parsed and toUserId stays a string. The callbacks are named
        // getStrangerListSuccess and getStrangerListFail.
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("toUserId", toUserId);
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).getStranger(token, BaseHttp.getBody(object))).subscribe(new AppResponse<StrangerResponse>() {

            @Override
            public void onNext(StrangerResponse response) {
                // The return is inside the listener check, as in topicDetail; code 0 passes
                // getData() of StrangerResponse.
                if (response.code != 0) {
                    if (listener != null) {
                        listener.getStrangerListFail(response.msg);
                        return;
                    }
                }

                if (listener != null) {
                    listener.getStrangerListSuccess(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.getStrangerListFail(errorMsg(e));
                }
            }
        }).build();
    }


    @Override
    public void modifySex(String token, modifySexListener listener) {
        // No body is built: only the token is passed to the modifySex service call. Code 0 yields
        // getData() of ModifySexResponse.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).modifySex(token))
                .subscribe(new AppResponse<ModifySexResponse>() {
                    @Override
                    public void onNext(ModifySexResponse modifySexResponse) {
                        if (modifySexResponse.code != 0) {
                            if (listener != null) {
                                listener.modifySexFail(modifySexResponse.msg);
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.modifySexSuccess(modifySexResponse.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.modifySexFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }



    @Override
    public void socialStatusList(String token, socialStatusListListener listener) {
        // Token-only request. The whole SocialStatusListBean is returned on code 0.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).socialStatusList(token))
                .subscribe(new AppResponse<SocialStatusListBean>() {
                    @Override
                    public void onNext(SocialStatusListBean socialStatusListBean) {
                        if (socialStatusListBean.getCode() != 0) {
                            if (listener != null) {
                                listener.socialStatusListFail(socialStatusListBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.socialStatusListSuccess(socialStatusListBean);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.socialStatusListFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void userInfoModify(String token, UserInfoModifyWriteBean writeBean, userInfoModifyListener listener) {
        // Posts the UserInfoModifyWriteBean, and on code 0 passes getData() of
        // UserInfoModifyResponse to the listener.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).userInfoModify(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<UserInfoModifyResponse>() {
                    @Override
                    public void onNext(UserInfoModifyResponse userInfoModifyResponse) {
                        if (userInfoModifyResponse.code != 0) {
                            if (listener != null) {
                                listener.userInfoModifyFail(userInfoModifyResponse.msg);
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.userInfoModifySuccess(userInfoModifyResponse.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.userInfoModifyFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void addVisitorRecord(String token, AddVisitorRecordWriteBean writeBean, addVisitorRecordListener listener) {
        // Posts the AddVisitorRecordWriteBean; the reply is not read and any response calls
        // addVisitorRecordSuccess.
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).addVisitorRecord(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {

                    @Override
                    public void onNext(Object object) {
                        if (listener != null) {
                            listener.addVisitorRecordSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.addVisitorRecordFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void friendSocialStatusQuery(String token, FriendSocialStatusQueryWriteBean writeBean, friendSocialStatusQueryListener listener) {
        // The FriendSocialStatusQueryWriteBean is posted, and the whole
        // FriendSocialStatusQueryBean is returned on code 0.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).friendSocialStatusQuery(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<FriendSocialStatusQueryBean>() {
                    @Override
                    public void onNext(FriendSocialStatusQueryBean friendSocialStatusQueryBean) {

                        if (friendSocialStatusQueryBean.getCode() != 0) {
                            if (listener != null) {
                                listener.friendSocialStatusQueryFail(friendSocialStatusQueryBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.friendSocialStatusQuerySuccess(friendSocialStatusQueryBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.friendSocialStatusQueryFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void charm(String token, String targetUserId, int type, int pageSize, charmListener listener) {
        // targetUserId stays a string while type and pageSize are ints, and no page number is
        // sent. Example: "8", 1 and 20 give {"targetUserId":"8","type":1,"pageSize":20}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetUserId", targetUserId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("pageSize", pageSize);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).charm(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<CharmBean>() {
                    @Override
                    public void onNext(CharmBean charmBean) {

                        if (charmBean.getCode() != 0) {
                            if (listener != null) {
                                listener.charmFail(charmBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.charmSuccess(charmBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.charmFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void messageList(String token, MessageListWriteBean writeBean, messageListListener listener) {
        // Posts the MessageListWriteBean. Only code 0 yields messageListSuccess with the whole
        // MessageListBean.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).messageList(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<MessageListBean>() {
                    @Override
                    public void onNext(MessageListBean messageListBean) {

                        if (messageListBean.getCode() != 0) {
                            if (listener != null) {
                                listener.messageListFail(messageListBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.messageListSuccess(messageListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.messageListFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void updateChatSet(String token, UpdateChatSetWriteBean writeBean, updateChatSetListener listener) {
        // Posts the UpdateChatSetWriteBean and treats any arriving response as success.
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).updateChatSet(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {

                    @Override
                    public void onNext(Object object) {
                        if (listener != null) {
                            listener.updateChatSetSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.updateChatSetFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void commendFriend(String token, String userId, int pageSize, int pageNum, commendFriendListener listener) {
        // userId is parsed and the paging ints follow. Example: "3", 10 and 2 give
        // {"userId":3,"pageSize":10,"pageNum":2}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("pageNum", pageNum);

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).commendFriend(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<CommendFriendBean>() {
                    @Override
                    public void onNext(CommendFriendBean commendFriendBean) {

                        if (commendFriendBean.getCode() != 0) {
                            if (listener != null) {
                                listener.commendFriendFail(commendFriendBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.commendFriendSuccess(commendFriendBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.commendFriendFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void getChatRecord(String token, GetChatRecordWriteBean writeBean, getChatRecordListener listener) {
        // Posts the GetChatRecordWriteBean and returns the whole GetChatRecordBean on code 0.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getChatRecord(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<GetChatRecordBean>() {
                    @Override
                    public void onNext(GetChatRecordBean getChatRecordBean) {

                        if (getChatRecordBean.getCode() != 0) {
                            if (listener != null) {
                                listener.getChatRecordFail(getChatRecordBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.getChatRecordSuccess(getChatRecordBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.getChatRecordFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void getChatGroupRecord(String token, GetChatRecordWriteBean writeBean, getChatRecordListener listener) {
        // Same write bean, response type and listener as getChatRecord, but posted through the
        // getGroupMessage service call. A listener shared by both cannot tell from the callback
        // which request answered.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getGroupMessage(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<GetChatRecordBean>() {
                    @Override
                    public void onNext(GetChatRecordBean getChatRecordBean) {

                        if (getChatRecordBean.getCode() != 0) {
                            if (listener != null) {
                                listener.getChatRecordFail(getChatRecordBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.getChatRecordSuccess(getChatRecordBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.getChatRecordFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void interactiveMsg(String token, MessageNoticeWriteBean writeBean, InteractiveMsgListener listener) {
        // Uses MessageNoticeWriteBean, the same request type as noticeMsg, and returns an
        // InteractiveMsgBean on code 0.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).interactiveMsg(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<InteractiveMsgBean>() {
                    @Override
                    public void onNext(InteractiveMsgBean interactiveMsgBean) {

                        if (interactiveMsgBean.getCode() != 0) {
                            if (listener != null) {
                                listener.interactiveMsgFail(interactiveMsgBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.interactiveMsgSuccess(interactiveMsgBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.interactiveMsgFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void noticeMsg(String token, MessageNoticeWriteBean writeBean, NoticeMsgListener listener) {
        // Shares the MessageNoticeWriteBean with interactiveMsg; only the service call and the
        // NoticeMsgBean reply type differ.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).noticeMsg(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<NoticeMsgBean>() {
                    @Override
                    public void onNext(NoticeMsgBean noticeMsgBean) {

                        if (noticeMsgBean.getCode() != 0) {
                            if (listener != null) {
                                listener.noticeMsgFail(noticeMsgBean.getMsg());
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.noticeMsgSuccess(noticeMsgBean);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.noticeMsgFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void chatClear(String token, ChatClearWriteBean writeBean, chatClearListener listener) {
        // Posts the ChatClearWriteBean; the reply is ignored and any response means
        // chatClearSuccess.
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).chatClear(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {

                    @Override
                    public void onNext(Object object) {
                        if (listener != null) {
                            listener.chatClearSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.chatClearFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void deleteFriend(String token, DeleteFriendWriteBean writeBean, deleteFriendListener listener) {
        // Posts the DeleteFriendWriteBean. As with the other calls that do not read the reply,
        // only a Throwable leads to deleteFriendFail.
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).deleteFriend(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {

                    @Override
                    public void onNext(Object object) {
                        if (listener != null) {
                            listener.deleteFriendSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.deleteFriendFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    @Override
    public void getChatSet(String token, GetChatSetWriteBean writeBean, getChatSetListener listener) {
        // Posts the GetChatSetWriteBean and, on code 0, passes getData() of GetChatSetResponse to
        // the listener.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getChatSet(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<GetChatSetResponse>() {
                    @Override
                    public void onNext(GetChatSetResponse getChatSetResponse) {
                        if (getChatSetResponse.code != 0) {
                            if (listener != null) {
                                listener.getChatSetFail(getChatSetResponse.msg);
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.getChatSetSuccess(getChatSetResponse.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.getChatSetFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }


    @Override
    public void authCheck(String uid, getAuthCheckListener listener) {
        // The token comes from stored preferences under login_token through the Context set by
        // init, not from a parameter. uid is parsed into userId, and a non-numeric uid throws
        // before the request.
        String token = SharedPreferenceUtils.getInstance(context).getString("login_token");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.parseInt(uid));
        // Calls the bindList service call on index 0, whereas bindList above uses index 1, and
        // parses the reply as BindListResponse, so getAuthCheckSuccess receives the same data
        // shape bindList delivers.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(0).bindList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<BindListResponse>() {
                    @Override
                    public void onNext(BindListResponse viewbinBaseResponse) {
                        if (viewbinBaseResponse.code != 0) {
                            if (listener != null) {
                                listener.getAuthCheckFail(viewbinBaseResponse.msg);
                            }
                            return;
                        }

                        if (listener != null) {
                            listener.getAuthCheckSuccess(viewbinBaseResponse.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.getAuthCheckFail(errorMsg(t));
                        }
                    }
                })
                .build();
    }

    /**
     * Turns a failure into one display string by testing the Throwable's type in order, so the
     * first matching branch wins. Each onError in the class calls it, which keeps the wording of
     * failure messages in one place.
     */
    private String errorMsg(Throwable t) {
        // Fallback message returned when no branch matches or when a matching exception has no
        // message of its own.
        String errorMsg = "网络错误...";
        // The business-code exception is tested first. When its code equals
        // Constant.HTTP_CODE_REGISTER_INFO the string "1" is returned at once and its message is
        // ignored, which lines up with the "1" the three login methods pass for code 1.
        if (t instanceof HttpCodeException) { // 业务code异常
            if (((HttpCodeException) t).getCode() == Constant.HTTP_CODE_REGISTER_INFO) {
                return "1";
            } else {
                // Any other business code shows the exception's own message, or the fallback if
                // that message is null.
                errorMsg = t.getMessage() != null ? t.getMessage() : errorMsg;
            }
        } else if (t instanceof HttpException) { // 网络异常
            // For a non-2xx HTTP response Retrofit's HttpException message is used; for a 404 with
            // reason Not Found that reads "HTTP 404 Not Found".
            errorMsg = ((HttpException) t).getMessage() == null ? "网络错误..." : ((HttpException) t).getMessage();
        } else if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) { // 解析异常
            // Parse failures from Gson, org.json and android.net.ParseException all map to one
            // message. Gson's JsonSyntaxException is a JsonParseException, so it lands here as
            // well.
            errorMsg = "解析异常...";
        } else if (t instanceof UnknownHostException) { // 域名解析异常
            // UnknownHostException is thrown when the host name cannot be resolved, for example
            // with no network connection.
            errorMsg = "域名解析错误...";
        } else if (t instanceof SocketTimeoutException) { // 连接超时异常
            // A read or connect timeout arrives as SocketTimeoutException and gets its own
            // message.
            errorMsg = "网络链接超时...";
        } else if (t instanceof MalformedJsonException) {
            // Matches android.util.MalformedJsonException, the type imported here, and shows its
            // message when one is present.
            errorMsg = t.getMessage() != null ? t.getMessage() : errorMsg;
        }
        // Anything not matched above, such as a ConnectException or a NullPointerException, keeps
        // the fallback "网络错误...".
        return errorMsg;
    }

}
