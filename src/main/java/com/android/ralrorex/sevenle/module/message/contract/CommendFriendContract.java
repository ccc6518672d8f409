/*
 * Links a screen showing commended friends to its presenter. A paged commendFriend request and a
 * personCenter profile lookup each answer through a Success or Fail method on View.
 */
package com.android.ralrorex.sevenle.module.message.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;

public interface CommendFriendContract {

    interface View extends IBaseView {
        void commendFriendSuccess(CommendFriendBean data);

        void commendFriendFail(String msg);

        void personCenterSuccess(PersonCenterBean data);

        void personCenterFail(String msg);

    }


    interface Presenter extends IBasePresenter {
        /**
         * page and pageSize select a slice of the list, and each reply arrives as
         * commendFriendSuccess or commendFriendFail.
         */
        void commendFriend(String accessToken, String userId, int page, int pageSize);
        void personCenter(String accessToken, String targetId);
    }
}
