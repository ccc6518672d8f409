package com.android.ralrorex.sevenle.network.http;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.AchievementFinishNumBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListWriteBean;
import com.android.ralrorex.sevenle.network.bean.AchievementWearWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailWriteBean;
import com.android.ralrorex.sevenle.network.bean.CategoryGoodListBean;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.network.bean.DecorateWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetAchievementWriteBean;
import com.android.ralrorex.sevenle.network.bean.MemberSetMealListBean;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.network.bean.TaskActiveAwardBean;
import com.android.ralrorex.sevenle.network.bean.TaskActiveAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.TaskCenterActiveDetailBean;
import com.android.ralrorex.sevenle.network.bean.TaskGetAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.MemberCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.TaskCenterResponse;
import com.google.gson.JsonObject;

/**
 * Each method sends one request and reports back through its own listener. Every callback checks
 * the listener for null first, so passing null still sends the request but drops the result.
 * Chains that call filtrationException read a typed bean and send a non-zero code to the Fail
 * callback with the server's message.
 */
public class HttpModel implements IHttpModel {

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
        JsonObject json = new JsonObject();
        // Integer.parseInt runs before any request is built, so a null, empty or non-numeric
        // userId throws NumberFormatException here and neither listener callback fires; the id
        // goes into the body as a JSON number, not a string.
        json.addProperty("userId", Integer.parseInt(userId));
        json.addProperty("rating", rating);

        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).shieldList(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<AddressBookBean>() {
                    @Override
                    public void onNext(AddressBookBean response) {
                        // A non-zero code is a failure even though the call itself completed, so
                        // the server message goes to shieldListFail and the success callback is
                        // skipped; only code 0 reaches shieldListSuccess.
                        if (response.getCode() != 0) {
                            if (listener != null) {
                                listener.shieldListFail(response.getMsg());
                            }
                            // The return keeps a failed response from also reaching the success
                            // callback, so each response gives exactly one listener call.
                            return;
                        }

                        if (listener != null) {
                            listener.shieldListSuccess(response);
                        }
                    }

                    // Errors from the request, such as network or parsing failures, arrive here
                    // instead of onNext, and errorMsg turns them into the text given to the same
                    // Fail callback used for a non-zero code.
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
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.parseInt(userId));
        // Unlike userId, toUserId is added as the string it was passed in and is never parsed, so
        // it goes into the JSON body as a string and no number format is enforced on it.
        json.addProperty("toUserId", toUserId);

        // This chain has no filtrationException step and the body is read as a plain Object, so
        // its code field is never checked; any value that reaches onNext is reported as success,
        // and only onError reaches cancelShieldFail.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).categoryGoodList())
                .subscribe(new AppResponse<CategoryGoodListBean>() {
                    @Override
                    public void onNext(CategoryGoodListBean response) {
                        // Same code check as shieldList; this request sends no token and no body.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).categoryDetail(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<CategoryDetailBean>() {
                    @Override
                    public void onNext(CategoryDetailBean response) {
                        // A non-zero code from the server goes to categoryDetailFail with the
                        // server's message; the request body is the writeBean serialised by
                        // BaseHttp.getBody.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).payStore(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<PayBean>() {
                    @Override
                    public void onNext(PayBean payBean) {
                        // The purchase counts as successful only when the code is 0; any other
                        // code passes the server message to payStoreFail and returns.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).decorate(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<DecorateBean>() {
                    @Override
                    public void onNext(DecorateBean decorateBean) {
                        // A non-zero code ends here with decorateFail; only code 0 hands the
                        // DecorateBean to decorateSuccess.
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
        JsonObject json = new JsonObject();
        // parseInt can throw here before pageSize and pageNum are added, so a bad userId means no
        // request is sent and the listener is never called.
        json.addProperty("userId", Integer.parseInt(userId));
        // pageSize and pageNum are sent unchanged; this method does not check them for zero or
        // negative values.
        json.addProperty("pageSize", pageSize);
        json.addProperty("pageNum", pageNum);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).taskCenterList(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<TaskCenterResponse>() {
                    @Override
                    public void onNext(TaskCenterResponse response) {
                        // TaskCenterResponse is read through its public code and msg fields rather
                        // than getters, and on success only getData() is handed on, not the whole
                        // response as in most other methods.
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
        // No filtrationException and an Object response: taskGetAward reports success on any
        // onNext, and its listener is given no response data.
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
        JsonObject json = new JsonObject();
        // A non-numeric userId throws here, before the request is built, and skips both callbacks.
        json.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).taskCenterActiveDetail(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<TaskCenterActiveDetailBean>() {
                    @Override
                    public void onNext(TaskCenterActiveDetailBean response) {
                        // A non-zero code goes to taskCenterActiveDetailFail with the server
                        // message and returns before the success call.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).taskActiveAward(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<TaskActiveAwardBean>() {
                    @Override
                    public void onNext(TaskActiveAwardBean response) {
                        // Only code 0 reaches taskActiveAwardSuccess; any other code passes the
                        // message to taskActiveAwardFail.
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
        JsonObject json = new JsonObject();
        // Same rule as the other userId bodies: the string must parse as an int, or this throws
        // before anything is sent.
        json.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).achievementFinishNum(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<AchievementFinishNumBean>() {
                    @Override
                    public void onNext(AchievementFinishNumBean response) {
                        // A non-zero code sends the server message to achievementFinishNumFail and
                        // returns early.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).achievementList(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<AchievementListBean>() {
                    @Override
                    public void onNext(AchievementListBean response) {
                        // A non-zero code goes to achievementListFail; on code 0 the whole bean,
                        // not just its data, is passed on.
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
        // Same pattern as taskGetAward: any onNext counts as success and nothing from the response
        // reaches getAchievementSuccess.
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
        // Same pattern again: achievementWearSuccess is called with no arguments for any onNext,
        // and only onError leads to achievementWearFail.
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
        JsonObject json = new JsonObject();
        // The userId is parsed here for the body; a failed parse throws out of memberCenter and no
        // callback fires.
        json.addProperty("userId", Integer.parseInt(userId));
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).memberCenter(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<MemberCenterResponse>() {
                    @Override
                    public void onNext(MemberCenterResponse response) {
                        // As with taskCenterList, the code and msg fields are read directly, and
                        // only the data payload reaches memberCenterSuccess.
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
        // The userId comes from UserCache at call time rather than from a parameter, so the list
        // is fetched for whatever user is cached when this runs; no parseInt happens here, so a
        // bad id cannot throw at this point.
        json.addProperty("userId", UserCache.userId);
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).memberSetMeal(token, BaseHttp.getBody(json)))
                .subscribe(new AppResponse<MemberSetMealListBean>() {
                    @Override
                    public void onNext(MemberSetMealListBean response) {
                        // Only code 0 passes the bean to memberSetMealSuccess; any other code
                        // reports the server message.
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
        new AppSubscribe.Builder()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).visitorRecord(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<VisitorRecordBean>() {
                    @Override
                    public void onNext(VisitorRecordBean visitorRecordBean) {
                        // A non-zero code goes to visitorRecordFail; the bean is passed on only
                        // when the code is 0.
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

}
