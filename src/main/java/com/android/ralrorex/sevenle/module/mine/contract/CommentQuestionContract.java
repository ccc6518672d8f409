/*
 * Fetches comment questions with no arguments, not even a token, and hands the view either the
 * CommentQuestionBean or an error string.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.CommentQuestionBean;

public interface CommentQuestionContract {

    interface View extends IBaseView {
        void commentQuestionSuccess(CommentQuestionBean commentQuestionBean);

        void commentQuestionFail(String error);
    }

    interface Presenter extends IBasePresenter {
        void commentQuestion();
    }
}
