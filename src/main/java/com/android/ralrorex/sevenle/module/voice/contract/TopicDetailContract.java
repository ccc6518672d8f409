/*
 * Pairs the topic-detail screen with its presenter. The presenter loads a topic, pages its posts,
 * likes, blocks or shields, hides posts and deletes posts. Each request answers through a success
 * and failure pair on the view. The square request has two success callbacks: one takes a
 * SquareBean page and one takes a single DynamicBean.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.network.bean.TopicDetailBean;

public interface TopicDetailContract {

    interface View extends IBaseView {

        void topicDetailSuccess(TopicDetailBean bean);

        void topicDetailFail(String msg);

        /**
         * Takes an int type, matching the int type that likeOperator receives as its first
         * argument.
         */
        void likeOperatorSuccess(int type);

        void likeOperatorFail(String msg);

        void blockOrShieldSuccess();

        void blockOrShieldFail(String msg);

        void squareSuccess(SquareBean bean);

        void squareFail(String msg);

        void squareSuccessOne(DynamicBean bean);

        void hideOrBlockSuccess();

        void hideOrBlockFail(String msg);

        void deleteDynamicSuccess();

        void deleteDynamicFail(String msg);

    }

    interface Presenter extends IBasePresenter {

        void topicDetail(String token, String topicId);

        void likeOperator(int type, String token, LikeWriteBean bean);

        void blockOrShield(String token, BlockShieldWriteBean bean);

        /**
         * Has the same paging arguments as VoiceContract.Presenter.square: a cursorType and cursor
         * string alongside pageSize, orderBy and a search word.
         */
        void square(String token, String userId, int cursorType, int pageSize, int orderBy, String searchWord, String cursor);

        void hideOrBlock(String token, String postId, String userId);

        void deleteDynamic(String token, String postId, String userId);
    }
}
