/*
 * Drives the dynamic-detail screen by turning each presenter call into one HttpModel request and
 * passing its outcome to the view. Every method builds an anonymous listener that maps the model's
 * success callback to the view's success method and its failure callback to the view's failure
 * method. Data beans and messages pass through unchanged. The presenter holds no state beyond the
 * view and the model, so calls do not depend on each other and need no set order. Results reach
 * the view whenever the model invokes the listener.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import com.android.ralrorex.sevenle.module.voice.contract.DynamicDetailContract;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class DynamicDetailPresenter implements DynamicDetailContract.Presenter {

    /**
     * The view that receives every callback. It is set once in the constructor and never replaced
     * here.
     */
    private DynamicDetailContract.View mView;
    /**
     * Each presenter creates its own HttpModel and uses it for all the requests it sends.
     */
    private final HttpModel mModel;

    public DynamicDetailPresenter(DynamicDetailContract.View view){
        this.mView = view;
        this.mModel = new HttpModel();
    }

    @Override
    public void dynamicDetail(String token, String userId, String dynamicId) {
        // The bean reaches the view exactly as the model delivered it, with no filtering or
        // reshaping here.
        mModel.dynamicDetail(token, userId, dynamicId, new IHttpModel.dynamicDetailListener() {
            @Override
            public void dynamicDetailSuccess(DynamicDetailBean mData) {
                mView.dynamicDetailSuccess(mData);
            }

            @Override
            public void dynamicDetailFail(String msg) {
                mView.dynamicDetailFail(msg);
            }
        });
    }

    @Override
    public void likeOperator(String token, LikeWriteBean writerInfo) {
        // Success carries no data, only the fact that the request went through.
        mModel.likeOperator(token, writerInfo, new IHttpModel.likeOperatorListener() {
            @Override
            public void likeOperatorSuccess() {
                mView.likeOperatorSuccess();
            }

            @Override
            public void likeOperatorFail(String msg) {
                mView.likeOperatorFail(msg);
            }
        });
    }

    @Override
    public void commentList(String token, String userId, int pageNum, int pageSize, String dynamicId) {
        // pageNum and pageSize are forwarded unchanged, so the caller and the model decide paging
        // rules such as whether counting starts at 0 or 1.
        mModel.commentList(token, userId, pageNum, pageSize, dynamicId, new IHttpModel.commentListListener() {
            @Override
            public void commentListSuccess(CommentListBean mData) {
                mView.commentListSuccess(mData);
            }

            @Override
            public void commentListFail(String msg) {
                mView.commentListFail(msg);
            }
        });
    }

    @Override
    public void forwardList(String token, String userId, int pageNum, int pageSize, String dynamicId) {
        // Uses the same paging pass-through as commentList, but for the list of forwards of the
        // dynamic.
        mModel.forwardList(token, userId, pageNum, pageSize, dynamicId, new IHttpModel.forwardListListener() {
            @Override
            public void forwardListSuccess(ForwardListBean mData) {
                mView.forwardListSuccess(mData);
            }

            @Override
            public void forwardListFail(String msg) {
                mView.forwardListFail(msg);
            }
        });
    }

    @Override
    public void replyCommend(String token, ReplyCommendWriteBean writeBean) {
        // The write bean is handed over as the caller built it. This method adds no fields to it,
        // not even the token, which travels separately.
        mModel.replyCommend(token, writeBean, new IHttpModel.replyCommendListener() {
            @Override
            public void replyCommendSuccess() {
                mView.replyCommendSuccess();
            }

            @Override
            public void replyCommendFail(String msg) {
                mView.replyCommendFail(msg);
            }
        });
    }

    @Override
    public void deleteDynamic(String token, String userId, String dynamicId) {
        // Unlike VoicePresenter's version, no list position is carried, because the result is
        // about the single dynamic shown here.
        mModel.deleteDynamic(token, userId, dynamicId, new IHttpModel.deleteDynamicListener() {
            @Override
            public void deleteDynamicSuccess() {
                mView.deleteDynamicSuccess();
            }

            @Override
            public void deleteDynamicFail(String msg) {
                mView.deleteDynamicFail(msg);
            }
        });
    }

    @Override
    public void hideOrBlock(String token, String userId, String dynamicId) {
        // Takes only user and dynamic ids, whereas blockOrShield below takes a prepared write
        // bean.
        mModel.hideOrBlock(token, userId, dynamicId, new IHttpModel.hideOrBlockListener() {
            @Override
            public void hideOrBlockSuccess() {
                mView.hideOrBlockSuccess();
            }

            @Override
            public void hideOrBlockFail(String msg) {
                mView.hideOrBlockFail(msg);
            }
        });
    }

    @Override
    public void blockOrShield(String token, BlockShieldWriteBean writerInfo) {
        // The failure message goes to the view untouched, as in every method here.
        mModel.blockOrShield(token, writerInfo, new IHttpModel.blockOrShieldListener() {
            @Override
            public void blockOrShieldSuccess() {
                mView.blockOrShieldSuccess();
            }

            @Override
            public void blockOrShieldFail(String msg) {
                mView.blockOrShieldFail(msg);
            }
        });
    }
}
