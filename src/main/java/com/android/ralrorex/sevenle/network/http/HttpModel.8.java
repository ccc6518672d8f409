package com.android.ralrorex.sevenle.network.http;

import android.content.Context;
import android.net.ParseException;
import android.util.MalformedJsonException;

import com.android.ralrorex.sevenle.base.Constant;
import com.android.ralrorex.sevenle.network.bean.AddVisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.CharmBean;
import com.android.ralrorex.sevenle.network.bean.ChatClearWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.DeleteFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.InteractiveMsgBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListWriteBean;
import com.android.ralrorex.sevenle.network.bean.MessageNoticeWriteBean;
import com.android.ralrorex.sevenle.network.bean.NoticeMsgBean;
import com.android.ralrorex.sevenle.network.bean.SocialStatusListBean;
import com.android.ralrorex.sevenle.network.bean.UpdateChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserInfoModifyWriteBean;
import com.android.ralrorex.sevenle.network.bean.room.GetChatSetResponse;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.android.ralrorex.sevenle.network.bean.user.ModifySexResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserInfoModifyResponse;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class HttpModel implements IHttpModel {

    private static Context context;

    @Override
    public void modifySex(String token, modifySexListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).modifySex(token))
                .subscribe(new AppResponse<ModifySexResponse>() {
                    @Override
                    public void onNext(ModifySexResponse modifySexResponse) {
                        // A non-zero code is a business failure. The return stops the success
                        // callback from also firing, so exactly one of fail or success runs per
                        // response.
                        if (modifySexResponse.code != 0) {
                            // The listener is optional; a null listener means the request still
                            // runs but its outcome is dropped.
                            if (listener != null) {
                                listener.modifySexFail(modifySexResponse.msg);
                            }
                            return;
                        }

                        if (listener != null) {
                            // Success passes only the data payload, not the whole response, unlike
                            // the bean-typed methods that hand over the full bean.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).socialStatusList(token))
                .subscribe(new AppResponse<SocialStatusListBean>() {
                    @Override
                    public void onNext(SocialStatusListBean socialStatusListBean) {
                        // Only code 0 counts as success; any other value sends the server's msg to
                        // the fail callback, and that msg may be null.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).userInfoModify(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<UserInfoModifyResponse>() {
                    @Override
                    public void onNext(UserInfoModifyResponse userInfoModifyResponse) {
                        // Same contract as modifySex: a non-zero code goes to fail with msg and
                        // returns early; a zero code goes to success with getData().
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
        // This builder has no filtrationException() step and the response type is Object. Any
        // emitted response therefore counts as success, because no code field is checked. Only an
        // error routed to onError reaches the fail callback.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).friendSocialStatusQuery(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<FriendSocialStatusQueryBean>() {
                    @Override
                    public void onNext(FriendSocialStatusQueryBean friendSocialStatusQueryBean) {

                        // A non-zero code fails with the bean's msg; on success the whole bean
                        // goes to the listener.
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

    /**
     * The request body is built here from the arguments as given. type and pageSize are sent
     * without any range check.
     */
    @Override
    public void charm(String token, String targetUserId, int type, int pageSize, charmListener listener) {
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

                        // A non-zero code fails with the bean's msg; on success the whole bean
                        // goes to the listener.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).messageList(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<MessageListBean>() {
                    @Override
                    public void onNext(MessageListBean messageListBean) {

                        // A non-zero code fails with the bean's msg; on success the whole bean
                        // goes to the listener.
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
        // Like addVisitorRecord, this skips filtrationException() and reports success for any
        // emitted response without checking a code.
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
        JsonObject jsonObject = new JsonObject();
        // userId is sent as a JSON number, so it must parse as an int. For example, "1024" becomes
        // 1024, while "" or "abc" throws here, before the request exists, and the listener is
        // never called.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("pageNum", pageNum);

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).commendFriend(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<CommendFriendBean>() {
                    @Override
                    public void onNext(CommendFriendBean commendFriendBean) {

                        // A non-zero code fails with the bean's msg; on success the whole bean
                        // goes to the listener.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getChatRecord(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<GetChatRecordBean>() {
                    @Override
                    public void onNext(GetChatRecordBean getChatRecordBean) {

                        // A non-zero code fails with the bean's msg; on success the whole bean
                        // goes to the listener.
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

    /**
     * This calls the getGroupMessage endpoint but reports through the same getChatRecordListener
     * callbacks as getChatRecord. A listener cannot tell from the callback which of the two
     * produced the result.
     */
    @Override
    public void getChatGroupRecord(String token, GetChatRecordWriteBean writeBean, getChatRecordListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getGroupMessage(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<GetChatRecordBean>() {
                    @Override
                    public void onNext(GetChatRecordBean getChatRecordBean) {

                        // A non-zero code fails with the bean's msg; on success the whole bean
                        // goes to the listener.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).interactiveMsg(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<InteractiveMsgBean>() {
                    @Override
                    public void onNext(InteractiveMsgBean interactiveMsgBean) {

                        // A non-zero code fails with the bean's msg; on success the whole bean
                        // goes to the listener.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).noticeMsg(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<NoticeMsgBean>() {
                    @Override
                    public void onNext(NoticeMsgBean noticeMsgBean) {

                        // A non-zero code fails with the bean's msg; on success the whole bean
                        // goes to the listener.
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
        // Success is reported for any emitted response; no business code is inspected.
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
        // Success is reported for any emitted response; no business code is inspected.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getChatSet(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<GetChatSetResponse>() {
                    @Override
                    public void onNext(GetChatSetResponse getChatSetResponse) {
                        // A non-zero code fails with msg; on success only getData() is passed on.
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


    /**
     * The token is read from shared preferences under "login_token" rather than passed in, unlike
     * every other method here. This uses getBaseHttp(0), while all the other requests use
     * getBaseHttp(1).
     */
    @Override
    public void authCheck(String uid, getAuthCheckListener listener) {
        String token = SharedPreferenceUtils.getInstance(context).getString("login_token");
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt throws NumberFormatException on a null or non-numeric uid. That happens
        // synchronously in the caller, before any request is made and without reaching the
        // listener.
        jsonObject.addProperty("userId", Integer.parseInt(uid));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(0).bindList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<BindListResponse>() {
                    @Override
                    public void onNext(BindListResponse viewbinBaseResponse) {
                        // A non-zero code fails with msg; on success only getData() of the bind
                        // list is passed on.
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
     * Turns any failure from a request into the text handed to a listener's fail callback. The
     * order of the instanceof checks matters: a HttpCodeException is tested first, so its own code
     * and message win over the generic network and parse cases. A Throwable matching no branch
     * gets the default network error text, never null.
     */
    private String errorMsg(Throwable t) {
        String errorMsg = "网络错误...";
        if (t instanceof HttpCodeException) { // 业务code异常
            // Returns the literal "1" instead of readable text for this business code, so fail
            // callbacks may receive "1" as a marker rather than a message. Callers telling the two
            // apart depend on this exact string.
            if (((HttpCodeException) t).getCode() == Constant.HTTP_CODE_REGISTER_INFO) {
                return "1";
            } else {
                // A HttpCodeException with a null message falls back to the default network error
                // text.
                errorMsg = t.getMessage() != null ? t.getMessage() : errorMsg;
            }
        } else if (t instanceof HttpException) { // 网络异常
            // A null HTTP error message also falls back to the default text, so listeners never
            // get null from here.
            errorMsg = ((HttpException) t).getMessage() == null ? "网络错误..." : ((HttpException) t).getMessage();
        } else if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) { // 解析异常
            errorMsg = "解析异常...";
        } else if (t instanceof UnknownHostException) { // 域名解析异常
            errorMsg = "域名解析错误...";
        } else if (t instanceof SocketTimeoutException) { // 连接超时异常
            errorMsg = "网络链接超时...";
        } else if (t instanceof MalformedJsonException) {
            errorMsg = t.getMessage() != null ? t.getMessage() : errorMsg;
        }
        return errorMsg;
    }

}
