/*
 * Defines what a post's detail screen can request and how each result comes back. Each of the
 * eight presenter requests has a matching success and failure callback on the view. Every failure
 * callback carries only a message string.
 */
package com.android.ralrorex.sevenle.module.dynamic.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;

public interface DynamicDetailContract {
    interface View extends IBaseView {
        /**
         * Only the detail, comment-list and forward-list successes carry a parsed bean; the other
         * successes take no arguments.
         */
        void dynamicDetailSuccess(DynamicDetailBean bean);
        void dynamicDetailFail(String message);
        void likeOperatorSuccess();
        void likeOperatorFail(String message);
        void commentListSuccess(CommentListBean bean);
        void commentListFail(String message);
        void forwardListSuccess(ForwardListBean bean);
        void forwardListFail(String message);
        void replyCommendSuccess();
        void replyCommendFail(String message);
        void deleteDynamicSuccess();
        void deleteDynamicFail(String message);
        void blockOrShieldSuccess();
        void blockOrShieldFail(String message);
        void hideOrBlockSuccess();
        void hideOrBlockFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void dynamicDetail(String token, String userId, String id);
        void likeOperator(String token, LikeWriteBean bean);
        /**
         * The comment and forward lists are paged, so callers pass the page number and page size
         * on each call.
         */
        void commentList(String token, String userId, int pageNum, int pageSize, String id);
        void forwardList(String token, String userId, int pageNum, int pageSize, String id);
        void replyCommend(String token, ReplyCommendWriteBean bean);
        void deleteDynamic(String token, String userId, String id);
        /**
         * This is the only request here without a token parameter.
         */
        void blockOrShield(String userId, BlockShieldWriteBean bean);
        void hideOrBlock(String token, String userId, String id);
    }
}
