/*
 * Declares both sides of the dynamic-detail screen's model-view-presenter pairing. The Presenter
 * takes requests about one dynamic: detail, like, comments, forwards, reply, delete, hide and
 * block. The View gets one success and one failure callback for each. The presenter methods return
 * nothing, so each result reaches the screen only through the matching View pair.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;

public interface DynamicDetailContract {

    /**
     * Each operation has a Success/Fail pair. Failures carry only a message string, while fetches
     * also hand back the parsed bean.
     */
    interface View extends IBaseView {
        void dynamicDetailSuccess(DynamicDetailBean mData);
        void dynamicDetailFail(String msg);

        void likeOperatorSuccess();
        void likeOperatorFail(String msg);

        void commentListSuccess(CommentListBean mData);
        void commentListFail(String msg);

        void forwardListSuccess(ForwardListBean mData);
        void forwardListFail(String msg);

        void replyCommendSuccess();
        void replyCommendFail(String msg);

        void deleteDynamicSuccess();
        void deleteDynamicFail(String msg);

        void hideOrBlockSuccess();
        void hideOrBlockFail(String msg);

        void blockOrShieldSuccess();
        void blockOrShieldFail(String msg);
    }

    /**
     * Every method takes the session token first. The paged list calls take pageNum and pageSize
     * as the caller chooses them.
     */
    interface Presenter extends IBasePresenter {
        void dynamicDetail(String token, String userId, String dynamicId);

        void likeOperator(String token, LikeWriteBean writerInfo);

        void commentList(String token, String userId, int pageNum, int pageSize, String dynamicId);

        void forwardList(String token, String userId, int pageNum, int pageSize, String dynamicId);

        void replyCommend(String token, ReplyCommendWriteBean writeBean);

        void deleteDynamic(String token, String userId, String dynamicId);

        void hideOrBlock(String token, String userId, String dynamicId);

        void blockOrShield(String token, BlockShieldWriteBean writerInfo);
    }
}
