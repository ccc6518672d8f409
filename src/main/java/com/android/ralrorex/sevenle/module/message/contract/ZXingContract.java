/*
 * Pairs a view and a presenter that look up a profile, add a friend and look up a stranger. Each
 * request answers through a Success or Fail method on View. View also takes social-status query
 * results, although no request for them is declared here.
 */
package com.android.ralrorex.sevenle.module.message.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;

public interface ZXingContract {

    interface View extends IBaseView {
        /**
         * friendId is passed with the profile result, and chatId is passed with both status
         * results, so the view can tie each reply to the id it concerns.
         */
        void personCenterSuccess(PersonCenterBean data,String friendId);

        void personCenterFail(String msg);

        void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean data,String chatId);

        void friendSocialStatusQueryFail(String msg,String chatId);

        /**
         * addFriendSuccess carries no data, so only the outcome reaches the view.
         */
        void addFriendSuccess();

        void addFriendFail(String msg);

        void getStrangerListSuccess(StrangerBean data);

        void getStrangerListFail(String msg);

    }


    interface Presenter extends IBasePresenter {
        void personCenter(String accessToken, String targetId);

        void addFriend(String accessToken, AddFriendWriteBean params);

        void getStranger(String accessToken, String unionId, String strangerId);
    }
}
