package com.android.ralrorex.sevenle.network.http;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggAttendWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggNumberBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.LevelAwardBean;
import com.android.ralrorex.sevenle.network.bean.LevelListBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.order.PayOrderResponse;
import com.android.ralrorex.sevenle.network.bean.order.WeChatPayResponse;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.google.gson.JsonObject;

/**
 * 
 * 类说明： http实现类
 *
 */
public class HttpModel implements IHttpModel {

    /**
     * Every method here takes a nullable listener. A null listener means the request is still sent
     * but its outcome is dropped, so each callback checks for null.
     */
    @Override
    public void capsuleEggNumber(String token, String userId, final IHttpModel.capsuleEggNumberListener listener) {
        JsonObject object = new JsonObject();
        // Integer.parseInt throws NumberFormatException on a null or non-numeric userId. That
        // happens here, before any request is built, so the listener gets no failure callback. The
        // id is sent as a JSON number, not a string.
        object.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggNumber(token, BaseHttp.getBody(object))).subscribe(new AppResponse<CapsuleEggNumberBean>() {

            @Override
            public void onNext(CapsuleEggNumberBean response) {
                // A non-zero code is treated as a failure reported by the server, and its msg goes
                // to the listener. Only a code of 0 reaches the success callback.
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
        JsonObject object = new JsonObject();
        // Same rule as capsuleEggNumber: userId must parse as an int, or the call throws before
        // the request is sent.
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
        // This reuses CapsuleEggListBean as its response type, so the exchange list is parsed with
        // the same shape as the capsule egg list.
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

    /**
     * This builder omits filtrationException, and the response is untyped. onNext below never
     * looks at a result code, so any response that parses counts as success. Only onError reports
     * failure.
     */
    @Override
    public void capsuleEggAttend(String token, CapsuleEggAttendWriteBean bean, final IHttpModel.capsuleEggAttendListener listener) {
        new AppSubscribe.Builder().setFlowable(
                BaseHttp.getBaseHttp(1).capsuleEggAttend(token, BaseHttp.getBody(bean))).subscribe(new AppResponse() {

            // The body is ignored, and success carries no data to the listener.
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

    /**
     * Like capsuleEggAttend, any parsed response is reported as success. A non-zero code in the
     * body is not checked here.
     */
    @Override
    public void capsuleEggExchange(String token, CapsuleEggExchangeWriteBean bean, final IHttpModel.capsuleEggExchangeListener listener) {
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

    /**
     * The request body is the whole bean, serialized by BaseHttp.getBody, so its field names form
     * the JSON keys.
     */
    @Override
    public void capsuleEggResult(String token, CapsuleEggResultWriteBean bean, final IHttpModel.capsuleEggResultListener listener) {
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

    /**
     * The response type is shared with capsuleEggRecord, so both record lists are parsed with the
     * CapsuleEggRecordBean shape.
     */
    @Override
    public void capsuleEggExchangeRecord(String token, CapsuleEggExchangeRecordWriteBean bean, final IHttpModel.capsuleEggExchangeRecordListener listener) {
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


    /**
     * level is passed through unchecked, and userId must parse as an int. Both go out as JSON
     * numbers.
     */
    @Override
    public void levelAward(String token, String userId, int level, final IHttpModel.levelAwardListener listener) {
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


    /**
     * Unlike levelAward, this call has no filtrationException and no typed response. onNext
     * reports success without checking a result code, and the listener gets no payload.
     */
    @Override
    public void levelGetAward(String token, String userId, int level, final IHttpModel.levelGetAwardListener listener) {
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
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).memberPayCreateOrder2(token, BaseHttp.getBody(bean))).subscribe(new AppResponse<PayOrderResponse>() {

            @Override
            public void onNext(PayOrderResponse response) {
                // The return sits inside the listener check. With a null listener, control falls
                // through, but the success call is guarded too, so nothing fires either way.
                if (response.code != 0) {
                    if (listener != null) {
                        listener.memberPayCreateOrderFail(response.msg);
                        return;
                    }
                }

                if (listener != null) {
                    // Only the data part of the response goes to the listener, not the whole
                    // PayOrderResponse.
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

    /**
     * This shares memberPayCreateOrderListener with memberPayCreateOrder, so both report through
     * the same success and fail callbacks.
     */
    @Override
    public void memberPayCreateOrder2(String token, MemberPayOrderWriteBean bean, final IHttpModel.memberPayCreateOrderListener listener) {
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

    /**
     * This is the only request here that asks BaseHttp.getBaseHttp for 4 rather than 1. Changing
     * the argument changes which client the call goes through.
     */
    @Override
    public void weChatPay(String token, WeChatPayWriteBean bean, final IHttpModel.weChatPayListener listener) {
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
                    // Only the data part of WeChatPayResponse is handed on. A code of 0 with null
                    // data still reaches the success callback.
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
                    // Unlike the two pay calls above, the whole bean is passed to the listener,
                    // not just its data.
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
        JsonObject object = new JsonObject();
        // targetUserId is sent as a JSON string and not parsed, so this method cannot throw
        // NumberFormatException.
        object.addProperty("targetUserId", targetUserId);
        // isChat is passed through as an int with no range check.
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
    /**
     * userId is parsed to an int and can throw before sending, while toUserId goes out as a string
     * unchanged. The two ids therefore reach the server in different JSON types.
     */
    @Override
    public void getStranger(String token, String userId , String toUserId, getStrangerListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("toUserId", toUserId);
        new AppSubscribe.Builder().filtrationException().setFlowable(
                BaseHttp.getBaseHttp(1).getStranger(token, BaseHttp.getBody(object))).subscribe(new AppResponse<StrangerResponse>() {

            @Override
            public void onNext(StrangerResponse response) {
                // The return only runs when a listener is present. A null listener falls through,
                // but the success callback is also guarded, so nothing is called either way.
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
}
