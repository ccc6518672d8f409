package com.android.ralrorex.sevenle.network.http;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomAction;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomBannedBlackBean;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftCouponBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSeatBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.network.bean.room.RoomInfoResponse;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.google.gson.JsonObject;

/**
 * Model layer for room endpoints: each method sends one request through BaseHttp.getBaseHttp(1)
 * and reports the result to a listener. Every callback checks the listener for null first, so a
 * caller may pass null to fire a request and ignore the outcome.
 */
public class HttpModel implements IHttpModel {

    @Override
    public void roomReset(String token, RoomSetWriteBean requestBody, roomResetListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomReset(token, BaseHttp.getBody(requestBody)))
                .subscribe(new AppResponse<RoomInfoResponse>() {
                    @Override
                    public void onNext(RoomInfoResponse response) {
                        // This response type exposes code and msg as fields rather than getters.
                        // Any value other than 0 counts as a business failure even though the HTTP
                        // call itself succeeded.
                        if (response.code != 0) {
                            if (listener != null) {
                                listener.roomResetFail(response.msg);
                            }
                            // The return keeps a failed response from also reaching the success
                            // callback, so each request calls the listener at most once.
                            return;
                        }
                        if (listener != null) {
                            // Only the data payload is passed on, not the whole response. The
                            // other methods hand over the full bean.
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


    @Override
    public void roomUserList(String token, String roomId, roomUserListListener listener) {
        // The body holds only roomId, sent as a JSON string. A null roomId is stored by Gson as a
        // JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomUserList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomUserListBean>() {
                    @Override
                    public void onNext(RoomUserListBean responseBody) {
                        // A code of 0 is the only success value, and the response is read through
                        // its getters. The same check appears in every filtered method below.
                        if (responseBody.getCode() != 0) {
                            if (listener != null) {
                                listener.roomUserListFail(responseBody.getMsg());
                            }
                            // Returning early keeps the listener from getting both fail and
                            // success for one response.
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

    @Override
    public void roomSeatList(String token, String roomId, roomSeatListener listener) {
        // The request body has the same single roomId shape as roomUserList.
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

    @Override
    public void roomSendRedPackage(String token, RoomSendRedPackageWriteBean requestBody, roomSendRedPackageListener listener) {
        // The caller's write bean is turned into the request body by BaseHttp.getBody, with no
        // fields added here.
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

    @Override
    public void roomRobRedPackage(String token, RoomRobRedPacakgeWriteBean requestBody, roomRobRedPackageListener listener) {
        // The result, success or failure, goes only to the listener, and nothing is kept in this
        // model.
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

    @Override
    public void roomLuckDraw(String token, LuckDrawWriteBean requestBody, roomLuckDrawListener listener) {
        // This uses the same code-check pattern as the other filtered calls: code 0 means success,
        // and any other code sends msg to the fail callback.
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

    @Override
    public void roomContribute(String token, String roomId, roomContributeListener listener) {
        // The body holds only roomId.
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

    @Override
    public void roomMusicLibrary(String token, RoomMusicLibraryWriteBean requestBody, roomMusicLibraryListener listener) {
        // The library query is defined entirely by the caller's write bean.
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

    @Override
    public void roomAddOrDeleteMusic(String token, RoomAddOrDeleteMusicWriteBean requestBody, roomAddOrDeleteMusicListener listener) {
        // Unlike the methods that use filtrationException, this chain is built without it and the
        // response is never read for a code. Any reply that reaches onNext counts as success, so
        // only errors that arrive through onError are reported as failures.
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

    @Override
    public void roomDeleteMusic(String token, RoomAddOrDeleteMusicWriteBean requestBody, roomAddOrDeleteMusicListener listener) {
        // This builder chain matches roomAddOrDeleteMusic: there is no filtrationException and no
        // code check. It reports through the same listener type, so a caller cannot tell a delete
        // from an add-or-delete by the callback.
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

    @Override
    public void roomMusicList(String token, RoomMusicListWriteBean requestBody, roomMusicListListener listener) {
        // The full RoomMusicListBean goes to the listener on success.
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

    @Override
    public void roomGiftList(String token, roomGiftListListener listener) {
        // No request body is sent here; only the token is passed to the endpoint.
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

    @Override
    public void roomInterList(String token, roomInterListListener listener) {
        // HttpResponseRoomAction exposes code and msg as fields, like RoomInfoResponse.
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomInterList(token))
                .subscribe(new AppResponse<HttpResponseRoomAction>() {
                    @Override
                    public void onNext(HttpResponseRoomAction bean) {
                        // Any nonzero code is reported as a failure with the server's msg.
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

    @Override
    public void roomGiftCoupon(String token, String userId, roomGiftCouponListener listener) {
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric userId,
        // or for one outside the int range. That happens here on the caller's thread, before any
        // request is built, so the listener's fail callback is never reached.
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

    @Override
    public void roomGiveInterAction(String token, JsonObject jsonObject, SocketInteractionBean bean, roomGiveInterListener listener) {
        // Built without filtrationException and with no code check, so reaching onNext alone
        // counts as success.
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

    @Override
    public void roomGiveGift(String token, RoomGiveGiftWriteBean requestBody, roomGiveGiftListener listener) {
        // A nonzero code goes to roomGiveGiftFail with the server's msg. The full bean reaches the
        // listener only when the code is 0.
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

    @Override
    public void roomTheme(String token, roomThemeListener listener) {
        // Only the token is sent, with no body.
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

    @Override
    public void roomBlackList(String token, String roomId, roomBlackListListener listener) {
        // The body holds only roomId, sent as a string. Compare roomGiftCoupon, which sends its
        // userId as a number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomBlackList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomBannedBlackBean>() {
                    @Override
                    public void onNext(RoomBannedBlackBean roomBannedBlackBean) {
                        // Any code other than 0 is treated as failure, and the server's msg is
                        // forwarded.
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
}
