package com.android.ralrorex.sevenle.network.http;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;
import com.android.ralrorex.sevenle.network.bean.AdviceWriteBean;
import com.android.ralrorex.sevenle.network.bean.BackSignWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommentQuestionBean;
import com.android.ralrorex.sevenle.network.bean.ContinuousAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.LogoutAccountWriteBean;
import com.android.ralrorex.sevenle.network.bean.ModifyNicknameWriteBean;
import com.android.ralrorex.sevenle.network.bean.RealNameAuthenticationWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomManagerBean;
import com.android.ralrorex.sevenle.network.bean.SignGetGoldWriteBean;
import com.android.ralrorex.sevenle.network.bean.SignWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.login.AgreementResponse;
import com.android.ralrorex.sevenle.network.bean.user.BackSignResponse;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.SignInfoDetailResponse;
import com.android.ralrorex.sevenle.network.bean.user.SignResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserSetResponse;
import com.google.gson.JsonObject;
import com.module.tools.util.SharedPreferenceUtil;

/**
 * 网络请求管理类  MVP
 */
public class HttpModel implements IHttpModel {

    
    /**
     * Posts roomId and role as a JSON body. A reply whose code is not 0 ends in the fail callback
     * carrying the server's msg, so success only ever sees a code-0 bean.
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
                        // A non-zero code is a business failure delivered through onNext, not
                        // onError. The return keeps success from also firing for the same reply.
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
     * This chain does not call filtrationException(). onNext reports success for any emitted value
     * without reading a code, so a failure only reaches the listener through onError.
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
     * Needs no token, unlike most calls here. Only the numeric type goes in the body.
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
                        // Same code check as roomManagerList. The listener receives the whole
                        // bean, not just its data.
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
     * Success carries no payload. Any value emitted by the flowable counts as a committed report.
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
     * visitUserId must be a decimal integer string. Integer.parseInt throws NumberFormatException
     * on null, empty or non-numeric input before any request is built, and that exception reaches
     * the caller directly rather than the fail callback.
     */
    @Override
    public void personCenter(String token, String visitUserId, personCenterListener listener) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(visitUserId));

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).personCenter(token, BaseHttp.getBody(object)))
                .subscribe(new AppResponse<PersonCenterResponse>(){
                    // Unlike the other filtered calls, this one never checks response.code.
                    // Whatever getData() returns, including null, is handed to
                    // personCenterSuccess.
                    @Override
                    public void onNext(PersonCenterResponse response) {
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
     * Needs no token. The type chooses which agreement text the server returns.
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
                        // The return sits inside the listener null check. With a listener, a
                        // non-zero code gives only agreementFail. Without one, control falls to
                        // the success branch, which is skipped by the same null check, so nothing
                        // is called either way.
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
     * userId is parsed with Integer.parseInt, so a non-numeric id throws before the request is
     * sent, as in personCenter.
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
                        // A non-zero code yields only bindListFail with the server's msg. The
                        // return inside the null check is enough because the success call below is
                        // also guarded by the listener.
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
     * No filtrationException() and no code check, so any emitted value means success.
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
     * Same unfiltered pattern as accountBind. Only a flowable error produces
     * realNameAuthenticationFail.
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
     * Same unfiltered pattern. Success is reported for any emitted value.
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
     * Takes no token or user id parameter. Both come from global state read at call time:
     * UserCache.userId for the body and the "login_token" preference for the header. Calling
     * before login sends whatever those currently hold.
     */
    @Override
    public void commentQuestion(commentQuestionListener listener) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).commentQuestion(SharedPreferenceUtil.getString("login_token"), BaseHttp.getBody(json)))
                .subscribe(new AppResponse<CommentQuestionBean>() {
                    @Override
                    public void onNext(CommentQuestionBean commentQuestionBean) {
                        // A non-zero code goes to the fail callback with the server's msg and
                        // returns, so success gets only code-0 beans.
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
     * The response is typed as String and ignored. Success depends only on something being
     * emitted, not on its content.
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
     * userId must parse as an int. A bad string throws NumberFormatException synchronously to the
     * caller.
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
                        // Non-zero code means only signInDetailFail is called, when a listener
                        // exists. getData() is read only on the success path.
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
     * This call is filtered and checks the code, unlike backSign's sibling calls continuousAward
     * and signGetGold. Callers get the sign result data only on code 0.
     */
    @Override
    public void daySign(String token, SignWriteBean writeBean, daySignListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).daySign(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<SignResponse>() {
                    @Override
                    public void onNext(SignResponse writeBean) {
                        // The parameter name shadows the method's writeBean argument. Inside
                        // onNext it refers to the SignResponse.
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
     * Like daySign, a non-zero code reports the server's msg through backSignFail. Only a code-0
     * reply passes getData() to success.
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
     * Unfiltered and unchecked. Any emitted value is reported as continuousAwardSuccess with no
     * data.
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
     * Same unfiltered pattern as continuousAward. Failure is reported only from onError.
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
     * userId is parsed to an int, so non-numeric input throws before the request is built.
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
                        // A non-zero code yields getUserSetFail with msg. Otherwise the settings
                        // data is passed on, possibly null.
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
     * Both this and getUserSet decode a UserSetResponse. Success hands back the settings data from
     * the reply rather than echoing the written bean.
     */
    @Override
    public void modifyUserSet(String token, UserSetWriteBean writeBean, modifyUserSetListener listener) {
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).modifyUserSet(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<UserSetResponse>() {
                    @Override
                    public void onNext(UserSetResponse response) {
                        // Non-zero code goes to modifyUserSetFail only. The return prevents a
                        // second, success callback for the same reply.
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
     * Unfiltered. Any emitted value counts as a successful nickname change, and the new name is
     * not read back from the reply.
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


}
