/*
 * Pairs the main voice screen with its presenter. It covers nearby people, topics, the post
 * square, friend requests, likes, block or shield, hiding or deleting posts, and shared labels.
 * Each request answers through a success and failure pair on the view. Several of these pairs
 * carry an int position so a result can be matched to one list row. The view also exposes
 * showAuthDialog and jumpToRoomSet, which belong to no single request pair.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;

public interface VoiceContract {

    interface View extends IBaseView {

        void peopleNearbySuccess(PeopleNearbyBean bean);

        void peopleNearbyFail(String msg);

        void topicListSuccess(TopicListBean bean);

        void topicListFail(String msg);

        void squareSuccess(SquareBean bean);

        /**
         * A second square success path that also receives a SquareBean, whereas
         * TopicDetailContract's single-item variant takes a DynamicBean.
         */
        void squareSuccessOne(SquareBean bean);

        void squareFail(String msg);

        void addFriendSuccess();

        void addFriendFail(String msg);

        void likeOperatorSuccess(int position);

        void likeOperatorFail(String msg, int position);

        void blockOrShieldSuccess();

        void blockOrShieldFail(String msg);

        void hideOrBlockSuccess(int position);

        void hideOrBlockFail(String msg, int position);

        void deleteDynamicSuccess(int position);

        void deleteDynamicFail(String msg);

        void commonLabelSuccess(LabelBean bean);

        void commonLabelFail(String msg);

        void showAuthDialog();

        void jumpToRoomSet();
    }

    interface Presenter extends IBasePresenter {

        void peopleNearby(String token, String gender);

        void topicList(String token);

        void square(String token, String userId, int cursorType, int pageSize, int orderBy, String searchWord, String cursor);

        void addFriend(String token, AddFriendWriteBean bean);

        void likeOperator(int position, String token, LikeWriteBean bean);

        void blockOrShield(String token, BlockShieldWriteBean bean);

        /**
         * Unlike the topic-detail versions, hideOrBlock and deleteDynamic here take a package name
         * and a list position where those take a user id.
         */
        void hideOrBlock(String packageName, int position, String token, String postId);

        void deleteDynamic(String packageName, int position, String token, String postId);

        void commonLabel();
    }
}
