/*
 * Runs the daily sign-in feature's five requests: fetching sign-in details, signing in for the
 * day, making up a missed day, claiming the streak reward and claiming gold. Every method posts a
 * JSON body through HttpUtil and returns immediately. Its BaseStringCallback moves to the UI
 * thread through the view's activity before calling the view's matching success or fail method. If
 * the view or its activity is null, the result is dropped. daySign and backSign hand one of their
 * arguments back with the result unchanged, so the view knows which action the reply belongs to.
 * The two claim calls ignore the reply body.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.SignInContract;
import com.android.ralrorex.sevenle.network.bean.BackSignWriteBean;
import com.android.ralrorex.sevenle.network.bean.ContinuousAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.SignGetGoldWriteBean;
import com.android.ralrorex.sevenle.network.bean.SignWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.BackSignResponse;
import com.android.ralrorex.sevenle.network.bean.user.SignInfoDetailResponse;
import com.android.ralrorex.sevenle.network.bean.user.SignResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * @ClassName: SignInPresenter
 * @Description: 签到
 */
public class SignInPresenter implements SignInContract.Presenter {

    /**
     * Assigned once in the constructor and shared by every callback below.
     */
    private SignInContract.View mView;

    public SignInPresenter(SignInContract.View mView) {
        this.mView = mView;
    }

    /**
     * signInDetail 签到详情
     * @param token  tokenId
     * @param userId 用户uid
     */
    @Override
    public void signInDetail(String token, String userId) {
        // 请求参数
        JsonObject jsonObject = new JsonObject();
        // userId must be a decimal integer string. "42" is sent as the JSON number {"userId":42}.
        // Text that is not a number makes parseInt throw NumberFormatException before any request
        // is made.
        jsonObject.addProperty("userId", Integer.parseInt(userId));

        HttpUtil.doPost("https://api.app.example/userApi/task/sign/detail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is parsed on the UI thread, and only its data part reaches
                            // the view.
                            SignInfoDetailResponse data = HttpUtil.parseData(response, SignInfoDetailResponse.class);
                            mView.signInDetailSuccess(data.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Every fail path here hands over just the message; the status code is
                            // not passed on.
                            mView.signInDetailFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * daySign 每日签到
     * @param token       tokenId
     * @param signWriteBean signWriteBean
     * @param type type
     */
    @Override
    public void daySign(String token, SignWriteBean signWriteBean, int type) {
        // The body is the serialized SignWriteBean; type is not sent and only travels back to the
        // view.
        HttpUtil.doPost("https://api.app.example/userApi/task/sign/daySign", JsonUtil.getJson(signWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SignResponse data = HttpUtil.parseData(response, SignResponse.class);
                            // type is returned exactly as the caller gave it, so the view can tell
                            // which sign-in action this reply answers.
                            mView.daySignSuccess(data.getData(), type);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.daySignFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * backSign 补签
     * @param token          tokenId
     * @param backSignWriteBean backSignWriteBean
     * @param time time
     */
    @Override
    public void backSign(String token, BackSignWriteBean backSignWriteBean, String time) {
        // The body is the serialized BackSignWriteBean; time stays local and is returned with the
        // result.
        HttpUtil.doPost("https://api.app.example/userApi/task/sign/toBackSign", JsonUtil.getJson(backSignWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BackSignResponse data = HttpUtil.parseData(response, BackSignResponse.class);
                            // time is handed back unchanged next to the parsed data, letting the
                            // view tie the reply to the day it asked to make up.
                            mView.backSignSuccess(data.getData(), time);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.backSignFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * continuousAward 领取连续签到奖励
     * @param token                 tokenId
     * @param continuousAwardWriteBean continuousAwardWriteBean
     */
    @Override
    public void continuousAward(String token, ContinuousAwardWriteBean continuousAwardWriteBean) {
        // The body is the serialized ContinuousAwardWriteBean, which chooses the reward to claim.
        HttpUtil.doPost("https://api.app.example/userApi/task/sign/toGet", JsonUtil.getJson(continuousAwardWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is not parsed; reaching onSuccess alone marks the reward
                            // as claimed.
                            mView.continuousAwardSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.continuousAwardFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * signGetGold 领取金币
     * @param token              tokenId
     * @param signGetGoldWriteBean signGetGoldWriteBean
     */
    @Override
    public void signGetGold(String token, SignGetGoldWriteBean signGetGoldWriteBean) {
        // The body is the serialized SignGetGoldWriteBean.
        HttpUtil.doPost("https://api.app.example/userApi/task/sign/toGetGold", JsonUtil.getJson(signGetGoldWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // As with the streak reward, no data comes back to the view; only the
                            // success call is made.
                            mView.signGetGoldSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.signGetGoldFail(message);
                        }
                    });
                }
            }
        });
    }

}
