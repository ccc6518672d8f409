/*
 * Sends the topic detail screen's network requests and hands each result back to the view held in
 * mView. Each method builds a JSON body and posts it with HttpUtil.doPost. Each callback first
 * checks that the view and its activity are still present. Successes are then parsed or forwarded
 * on the activity's UI thread via runOnUiThread. Failures mostly take the same route, but
 * topicDetail and square pass them to the view from the callback's own thread. mView is the only
 * shared state and is set once in the constructor, so requests are independent and their callbacks
 * may arrive in any order.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.voice.contract.TopicDetailContract;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.DynamicWriteBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.home.SquareResponse;
import com.android.ralrorex.sevenle.network.bean.home.TopicDetailResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class TopicDetailPresenter implements TopicDetailContract.Presenter {

    /**
     * View that receives every result. It can be null, which is why every callback checks it, and
     * its activity, before using it.
     */
    private TopicDetailContract.View mView;

    public TopicDetailPresenter(TopicDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void topicDetail(String tag, String topicId) {
        // The body holds only the topic id as a string, so topicId "12" is sent as
        // {"topicId":"12"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("topicId", topicId);
        HttpUtil.doPost("https://api.example/postApi/topic/info", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens inside the runnable, on the UI thread, after the
                            // view check. mView is not checked again inside run.
                            TopicDetailResponse response = HttpUtil.parseData(body, TopicDetailResponse.class);
                            mView.topicDetailSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (mView != null && mView.getActivity() != null) {
                    // The error message reaches the view directly on the thread that runs the
                    // callback, with no runOnUiThread step, unlike the success path above.
                    mView.topicDetailFail(error);
                }
            }
        });
    }

    @Override
    public void square(String tag, String userId, int pageNum, int pageSize, int moments, String toUserId, String topicId) {
        // Every argument except tag is copied into the bean, and JsonUtil.getJson turns the bean
        // into the request body.
        DynamicWriteBean dynamicWriteBean = new DynamicWriteBean();
        dynamicWriteBean.setUserId(userId);
        dynamicWriteBean.setPageNum(pageNum);
        dynamicWriteBean.setPageSize(pageSize);
        dynamicWriteBean.setMoments(moments);
        dynamicWriteBean.setToUserId(toUserId);
        dynamicWriteBean.setTopicId(topicId);
        HttpUtil.doPost("https://api.example/postApi/post/getMoments", JsonUtil.getJson(dynamicWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SquareResponse squareResponse = HttpUtil.parseData(body, SquareResponse.class);
                            // squareSuccess receives the whole data object of the response, not
                            // just its list. squareTopOne unwraps the list itself.
                            mView.squareSuccess(squareResponse.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (mView != null && mView.getActivity() != null) {
                    mView.squareFail(error);
                }
            }
        });
    }

    @Override
    public void likeOperator(int position, String tag, LikeWriteBean likeWriteBean) {
        // Uses BaseCallback, whose onFailure carries no code. The body is the caller's bean,
        // serialised as is.
        HttpUtil.doPost("https://api.example/postApi/post/giveOrCancelPraise", JsonUtil.getJson(likeWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // position comes from the original call, not from the response, so the
                            // view learns which item the finished like or unlike belongs to.
                            mView.likeOperatorSuccess(position);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.likeOperatorFail(error);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void deleteDynamic(String tag, String userId, String dynamicId) {
        JsonObject jsonObject = new JsonObject();
        // userId is sent as a number, so it must be a decimal integer string: "42" becomes 42.
        // Otherwise Integer.parseInt throws NumberFormatException before any request is made.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        // The post id stays a string property, under the key id rather than postId.
        jsonObject.addProperty("id", dynamicId);
        HttpUtil.doPost("https://api.example/postApi/post/deletePost", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.deleteDynamicSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.deleteDynamicFail(error);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void hideOrBlock(String tag, String userId, String postId) {
        JsonObject jsonObject = new JsonObject();
        // Same numeric userId rule as deleteDynamic. Here the post id goes under postId.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("postId", postId);
        HttpUtil.doPost("https://api.example/postApi/post/shield", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideOrBlockSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideOrBlockFail(error);
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds to the blacklist; blockShieldWriteBean is sent as the request body.
     */
    @Override
    public void blockOrShield(String tag, BlockShieldWriteBean blockShieldWriteBean) {
        // Unlike hideOrBlock, which posts to the post shield endpoint, this posts to the user
        // blacklist endpoint. Neither callback passes response data to the view.
        HttpUtil.doPost("https://api.example/userApi/blacklist/pullBlack", JsonUtil.getJson(blockShieldWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String body) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.blockOrShieldSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.blockOrShieldFail(error);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the moments endpoint for page 1 with page size 1, so at most the topic's first entry
     * comes back. Unlike square, every value except topicId is fixed here. A failure ends in a
     * toast rather than a view callback.
     */
    public void squareTopOne(String topicId){
        JsonObject jsonObject = new JsonObject();
        // userId is read from UserCache and sent as a number. Integer.valueOf throws
        // NumberFormatException if the cached value is not a decimal integer.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 1);
        jsonObject.addProperty("moments", 4);
        // toUserId is sent as an empty string rather than being left out of the body.
        jsonObject.addProperty("toUserId", "");
        jsonObject.addProperty("topicId", topicId);
        HttpUtil.doPost("https://api.example/postApi/post/getMoments", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // A null view or a view with no activity drops the result.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(() -> {
                    SquareResponse response = HttpUtil.parseData(result, SquareResponse.class);
                    // getData() and getList() are used without null checks, so this relies on the
                    // response carrying a list, even an empty one.
                    List<DynamicBean> list = response.getData().getList();
                    // An empty topic has no entry to show, so nothing is passed on.
                    if (!list.isEmpty()) {
                        mView.squareSuccessOne(list.get(0));
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(() -> {
                    // The error is shown only as a toast; the view gets no failure callback from
                    // this method.
                    ToastUtil.show(error);
                });
            }
        });
    }
}
