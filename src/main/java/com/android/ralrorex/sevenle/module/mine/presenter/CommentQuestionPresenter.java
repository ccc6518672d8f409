/*
 * Loads comment-question data through HttpModel and passes either the returned bean or the failure
 * message on to the view supplied at construction.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.CommentQuestionContract;
import com.android.ralrorex.sevenle.network.bean.CommentQuestionBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class CommentQuestionPresenter implements CommentQuestionContract.Presenter {

    private final HttpModel mModel;
    private CommentQuestionContract.View mView;

    public CommentQuestionPresenter(CommentQuestionContract.View v) {
        mView = v;
        mModel = new HttpModel();
    }

    @Override
    public void commentQuestion() {
        // Unlike the other requests in these presenters, this call sends neither a token nor a
        // user id. The model receives only the listener, so every caller gets the same request.
        mModel.commentQuestion(new IHttpModel.commentQuestionListener() {
            @Override
            public void commentQuestionSuccess(CommentQuestionBean bean) {
                mView.commentQuestionSuccess(bean);
            }

            @Override
            public void commentQuestionFail(String msg) {
                mView.commentQuestionFail(msg);
            }
        });
    }
}
