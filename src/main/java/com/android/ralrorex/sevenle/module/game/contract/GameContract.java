/*
 * Declares the request methods a game-home presenter offers and the callbacks its view receives.
 * Most requests carry a token plus paging values, either a last page or a position, and a page
 * size. roomList adds two string filters, and playGame adds a parent id and a user grade.
 * getRecommendFriend, commonLabel, getActivity and roomList each have a success and a fail
 * callback. topicListWithPage, playGame and getUserSet have only a success callback declared here.
 */
package com.android.ralrorex.sevenle.module.game.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.model.bean.main.BusinessEntry;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.GameListBean;
import com.android.ralrorex.sevenle.network.bean.GetActivityBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.TopicListWithPageBean;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;

import java.util.List;

public interface GameContract {
    interface Presenter extends IBasePresenter {
        void topicListWithPage(String token, int lastPage, int pageSize, int status);
        void getRecommendFriend(String token, int lastPage, int pageSize);
        void commonLabel();
        void getActivity(String token, int position, int pageSize);
        void playGame(String token, int position, int parentId, int userGrade, int pageSize);
        void roomList(String token, String gm, String sy, int lastPage, int pageSize);

        void getUserSet(String token, String userId);
    }

    interface View extends IBaseView {
        void topicListWithPageSuccess(TopicListWithPageBean topicListWithPageBean);
        void commendFriendSuccess(CommendFriendBean commendFriendBean);
        void commendFriendFail(String msg);
        void commonLabelSuccess(LabelBean labelBean);
        void commonLabelFail(String msg);
        void getActivitySuccess(GetActivityBean getActivityBean);
        void getActivityFail(String msg);
        void playGameSuccess(GameListBean gameListBean);
        void roomListSuccess(RoomListBean roomListBean);
        void roomListFail(String msg);
        /**
         * The methods from hideLoading to refreshJumpData do not match any presenter request by
         * name. They are view updates that a presenter can call on their own.
         */
        void hideLoading();
        void getNetEmptyView();
        void refreshServers(List<AuthPlayInfo> authPlayList);
        void refreshServerList(List<AuthPlayInfo> datas);
        void refreshJumpData(List<BusinessEntry> datas);
        void getUserSetSuccess(UserSetBean bean);
    }
}
