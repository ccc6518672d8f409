/*
 * Declares the user-profile screen's contract between a view and a presenter. The presenter covers
 * profile loading, friend status, friend requests, blocking, likes, stranger lookup, visitor
 * records, a paged square feed with a condition, achievement lists, dynamic deletion and a
 * common-play game launch. Most requests take a token. The view has a success and a fail callback
 * for each request, plus download-progress, hide-loading and jump callbacks on the game path.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddVisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryWriteBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;

public interface UserInfoContract {

    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean personCenterBean);

        void personCenterFail(String error);

        void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean friendSocialStatusQueryBean);

        void friendSocialStatusQueryFail(String error);


        void addFriendSuccess();

        void addFriendFail(String error);


        void blockOrShieldSuccess();

        void blockOrShieldFail(String error);


        /**
         * Takes an int type, the same type as likeOperator's first argument, so the view can tell
         * which like operation succeeded.
         */
        void likeOperatorSuccess(int type);

        void likeOperatorFail(String error);


        void getStrangerListSuccess(StrangerBean strangerBean);

        void getStrangerListFail(String error);


        void hideOrBlockSuccess();

        void hideOrBlockFail(String error);


        void addVisitorRecordSuccess();

        void addVisitorRecordFail(String error);


        void squareSuccess(SquareBean squareBean);

        void squareFail(String error);


        void achievementListSuccess(AchievementListBean achievementListBean);

        void achievementListFail(String error);


        void deleteDynamicSuccess();

        void deleteDynamicFail(String error);

        /**
         * Results of the presenter's commonPlay game request and game download.
         */
        void commonPlaySuccess(CommonPlayGameBean bean);

        void commonPlayFail(String error);

        void hideDownLoading();

        /**
         * Takes a game code and a game mode, while commonPlay takes only a gameCode and no mode.
         */
        void jumpToGame(int gameCode, int gameMode);

        void updateDownProgress(int progress);
    }

    interface Presenter extends IBasePresenter {
        void personCenter(String token, String targetId);

        /**
         * This is the only request with no token. It takes an account id, a game URL and a game
         * code instead.
         */
        void commonPlay(String accountId, String gameUrl, int gameCode);

        void achievementList(String token, AchievementListWriteBean achievementListWriteBean);

        void friendSocialStatusQuery(String token, FriendSocialStatusQueryWriteBean friendSocialStatusQueryWriteBean);

        void addFriend(String token, AddFriendWriteBean addFriendWriteBean);

        void blockOrShield(String token, BlockShieldWriteBean blockShieldWriteBean);

        /**
         * Puts type before the token, unlike every other request here.
         */
        void likeOperator(int type, String token, LikeWriteBean likeWriteBean);

        /**
         * getStranger takes userId before targetId, while hideOrBlock takes targetId before
         * userId. Both ids are Strings, so swapped arguments still compile.
         */
        void getStranger(String token, String userId, String targetId);

        void hideOrBlock(String token, String targetId, String userId);

        void addVisitorRecord(String token, AddVisitorRecordWriteBean addVisitorRecordWriteBean);

        /**
         * Takes page and pageSize for paging, plus a type, a condition string and a target id, and
         * the answer arrives as a SquareBean.
         */
        void square(String token, String userId, int type, int page, int pageSize, String condition, String targetId);

        void deleteDynamic(String token, String userId, String dynamicId);
    }
}
