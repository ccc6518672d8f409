/*
 * Pairs a view and a presenter for adding a friend. The presenter's personCenter, addFriend and
 * getStranger requests each report back through a matching Success or Fail method on View, and
 * every Fail method carries a message string.
 */
package com.android.ralrorex.sevenle.module.message.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;

public interface AddFriendContract {

    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean data);

        void personCenterFail(String msg);

        /**
         * addFriendSuccess takes no data, so the view learns only that the request succeeded.
         */
        void addFriendSuccess();

        void addFriendFail(String msg);

        void getStrangerListSuccess(StrangerBean data);

        void getStrangerListFail(String msg);

    }


    interface Presenter extends IBasePresenter {
        void personCenter(String accessToken,String targetId);

        void addFriend(String accessToken, AddFriendWriteBean params);

        void getStranger(String accessToken,String unionId,String strangerId);
    }
}
