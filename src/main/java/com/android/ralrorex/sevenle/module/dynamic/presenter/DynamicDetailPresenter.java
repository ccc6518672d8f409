/*
 * Sends the detail screen's requests (fetch, like, comments, forwards, reply, delete, hide and
 * block) as JSON POSTs through HttpUtil and reports each outcome to the stored view. Each method
 * builds its body in one of two ways: by hand with Gson's JsonObject, or by serializing a write
 * bean with JsonUtil. It then hands an anonymous callback to doPost. Each callback first drops the
 * result if the view or its activity is gone. Otherwise it posts a Runnable to the activity's UI
 * thread that calls the matching success or fail method. Only the detail and list replies are
 * parsed; every other success ignores the response body.
 */
package com.android.ralrorex.sevenle.module.dynamic.presenter;

import com.android.ralrorex.sevenle.module.dynamic.contract.DynamicDetailContract;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.home.DynamicDetailResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class DynamicDetailPresenter implements DynamicDetailContract.Presenter {
    /**
     * Set once in the constructor and only read afterwards. If it is null, every result is dropped
     * by the guards in the callbacks.
     */
    private DynamicDetailContract.View mView;

    /**
     * No request is sent here; the presenter keeps a reference to the view for as long as it
     * lives.
     */
    public DynamicDetailPresenter(DynamicDetailContract.View view) {
        this.mView = view;
    }

    /**
     * Fetches one post: userId goes into the body as a JSON number and id as a string. The reply
     * is parsed into DynamicDetailResponse, and only its data field goes to the view.
     */
    @Override
    public void dynamicDetail(String token, String userId, String id) {
        final JsonObject object = new JsonObject();
        // Integer.parseInt throws NumberFormatException before any request is sent if userId is
        // null or not a decimal integer; "42" becomes 42, but "42a" throws. The same holds for
        // every method here that parses userId.
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("id", id);
        // This request uses BaseCallback, whose failure hook receives only a message, while the
        // other requests use BaseStringCallback, whose failure hook also receives a code.
        HttpUtil.doPost("https://api.service.example/postApi/post/getPost", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // With no view or no activity the result is dropped and no view method runs.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the Runnable, so it happens on the UI thread just
                        // before the view is called.
                        DynamicDetailResponse response = HttpUtil.parseData(result, DynamicDetailResponse.class);
                        mView.dynamicDetailSuccess(response.getData());
                    }
                });

            }

            @Override
            public void onFailure(final String message) {
                // The same guard applies to failures, so a failure that arrives after the activity
                // is gone is also dropped without notice.
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.dynamicDetailFail(message);
                    }
                });
            }
        });
    }

    /**
     * The whole body is the like bean serialized by JsonUtil. The view is told only that the call
     * succeeded.
     */
    @Override
    public void likeOperator(String token, LikeWriteBean bean) {
        HttpUtil.doPost("https://api.service.example/postApi/post/giveOrCancelPraise", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.likeOperatorSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.likeOperatorFail(message);
                    }
                });
            }
        });
    }

    /**
     * Requests one page of comments on post id. With userId "42", pageNum 1, pageSize 20 and id
     * "p9", the body is {"userId":42,"pageNum":1,"pageSize":20,"id":"p9"}, since Gson's JsonObject
     * keeps insertion order.
     */
    @Override
    public void commentList(String token, String userId, int pageNum, int pageSize, String id) {
        final JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("pageNum", pageNum);
        object.addProperty("pageSize", pageSize);
        object.addProperty("id", id);
        HttpUtil.doPost("https://api.service.example/postApi/post/getComment", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole reply is parsed as CommentListBean and passed on, unlike the
                        // detail request, which unwraps a data field first.
                        CommentListBean bean = HttpUtil.parseData(result, CommentListBean.class);
                        mView.commentListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.commentListFail(message);
                    }
                });
            }
        });
    }

    /**
     * Same shape as commentList, but it targets the forward list and parses ForwardListBean. The
     * different key order does not change the JSON's meaning.
     */
    @Override
    public void forwardList(String token, String userId, int pageNum, int pageSize, String id) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("id", id);
        object.addProperty("pageNum", pageNum);
        object.addProperty("pageSize", pageSize);
        HttpUtil.doPost("https://api.service.example/postApi/post/getForward", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ForwardListBean bean = HttpUtil.parseData(result, ForwardListBean.class);
                        mView.forwardListSuccess(bean);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.forwardListFail(message);
                    }
                });
            }
        });
    }

    /**
     * Creates a comment or reply from the bean. DynamicPublishPresenter.replyCommend posts the
     * same body to the same endpoint.
     */
    @Override
    public void replyCommend(String token, ReplyCommendWriteBean bean) {
        HttpUtil.doPost("https://api.service.example/postApi/post/createCommentOrReply", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.replyCommendSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.replyCommendFail(message);
                    }
                });
            }
        });
    }

    /**
     * Deletes post id for userId; as with the like request, the reply body is not read.
     */
    @Override
    public void deleteDynamic(String token, String userId, String id) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("id", id);
        HttpUtil.doPost("https://api.service.example/postApi/post/deletePost", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.deleteDynamicSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.deleteDynamicFail(message);
                    }
                });
            }
        });
    }

    /**
     * The contract names this parameter id, but here it is sent under the key postId rather than
     * id as the other post requests do.
     */
    @Override
    public void hideOrBlock(String token, String userId, String postId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.parseInt(userId));
        object.addProperty("postId", postId);
        HttpUtil.doPost("https://api.service.example/postApi/post/shield", object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideOrBlockSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideOrBlockFail(message);
                    }
                });
            }
        });
    }

    /**
     * The block/shield bean, serialized by JsonUtil, is the entire body, and both outcomes reach
     * the view without data.
     */
    @Override
    public void blockOrShield(String userId, BlockShieldWriteBean bean) {
        HttpUtil.doPost("https://api.service.example/userApi/blacklist/pullBlack", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.blockOrShieldSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.blockOrShieldFail(message);
                    }
                });
            }
        });
    }
}
