/*
 * Declares the contract for the message list screen. The presenter requests the paged chat list,
 * adds a friend, saves chat settings and fetches nearby people, and View gets a Success or Fail
 * call for each. View also takes social-status query results and a removeChat call that have no
 * request declared here.
 */
package com.android.ralrorex.sevenle.module.message.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;

public interface MessageContract {

    interface View extends IBaseView {
        void messageListSuccess(MessageListBean data);

        void messageListFail(String msg);

        /**
         * chatId and status come back with both success and failure, so the view can tell which
         * chat and requested status a reply belongs to.
         */
        void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean data, String chatId, int status);

        void friendSocialStatusQueryFail(String msg, String chatId, int status);

        void addFriendSuccess(int type);

        void addFriendFail(String msg);

        void updateChatSetSuccess(int type);

        void updateChatSetFail(String msg);

        void peopleNearbySuccess(PeopleNearbyBean data);

        void peopleNearbyFail(String msg);

        /**
         * removeChat takes a list position and has no matching presenter request.
         */
        void removeChat(int position);
    }


    interface Presenter extends IBasePresenter {
        void messageList(String accessToken,String userId,int page,int pageSize);

        void addFriend(String accessToken, AddFriendWriteBean params,int type);

        /**
         * Every chat setting is sent in one call as an int, and updateChatSetSuccess receives an
         * int type.
         */
        void updateChatSet(String accessToken,int chatType, int isNotDisturb,int isTop, int isSound,int isVibrate,int isPublic,int isHide,int isAddFriend);

        void peopleNearby(String accessToken,String userId);
    }
}
