/*
 * Pairs the reply-detail screen with its presenter. The presenter pages through replies, toggles a
 * like and posts a comment or reply, and each request ends in one success or failure call on the
 * view.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyListBean;

public interface ReplyDetailContract {

    interface View extends IBaseView {

        void replyListSuccess(ReplyListBean bean);

        void replyListFail(String msg);

        /**
         * Carries no data, because ReplyDetailPresenter never parses the like response and only
         * reports that it succeeded.
         */
        void likeOperatorSuccess();

        void likeOperatorFail(String msg);

        void replyCommendSuccess();

        void replyCommendFail(String msg);
    }

    interface Presenter extends IBasePresenter {

        void replyList(String token, String userId, int pageNum, int pageSize, String id);

        void likeOperator(String token, LikeWriteBean bean);

        void replyCommend(String token, ReplyCommendWriteBean bean);
    }
}
