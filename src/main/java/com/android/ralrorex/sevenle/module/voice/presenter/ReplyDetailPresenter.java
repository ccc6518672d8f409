/*
 * Runs the reply-detail requests through HttpUtil.doPost and reports each result to the view on
 * its activity's UI thread, dropping it when the view or activity is null. replyList builds its
 * body field by field and parses a ReplyListBean. likeOperator and replyCommend serialize a write
 * bean and report success without reading the response. replyCommend uses BaseStringCallback,
 * whose failure handler also receives an int code.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import com.android.ralrorex.sevenle.module.voice.contract.ReplyDetailContract;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class ReplyDetailPresenter implements ReplyDetailContract.Presenter {

    private ReplyDetailContract.View mView;

    public ReplyDetailPresenter(ReplyDetailContract.View view) {
        mView = view;
    }

    @Override
    public void replyList(String token, String userId, int pageNum, int pageSize, String id) {

        JsonObject jsonObject = new JsonObject();
        // userId has to parse as an integer, or NumberFormatException is thrown before the post;
        // id stays a string in the body.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("id", id);
        // Page values are sent exactly as given: for page 2 of size 20 the body holds pageNum 2
        // and pageSize 20.
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);

        HttpUtil.doPost("https://api.voiceapp.example/postApi/post/getReply", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsed on the UI thread right before replyListSuccess, so the view
                            // receives a ReplyListBean.
                            ReplyListBean bean = HttpUtil.parseData(result, ReplyListBean.class);
                            mView.replyListSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.replyListFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void likeOperator(String token, LikeWriteBean bean) {

        // Which like action happens is decided only by the serialized LikeWriteBean; this method
        // adds nothing to the body.
        HttpUtil.doPost("https://api.voiceapp.example/postApi/post/giveOrCancelPraise", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result string is not parsed; the view learns only that the call
                            // succeeded.
                            mView.likeOperatorSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.likeOperatorFail(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void replyCommend(String token, ReplyCommendWriteBean bean) {

        // Unlike the two calls above, this one uses BaseStringCallback, so its failure handler
        // takes an extra int code.
        HttpUtil.doPost("https://api.voiceapp.example/postApi/post/createCommentOrReply", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.replyCommendSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the message reaches the view; the code argument goes no further
                            // than this callback.
                            mView.replyCommendFail(message);
                        }
                    });
                }
            }
        });
    }
}
