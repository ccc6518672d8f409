/*
 * Declares the view and presenter for a chat screen: a profile lookup, a stranger lookup, and
 * paged chat history for a target or a group. Each lookup is answered through a Success/Fail pair
 * on View, with Fail carrying a message.
 */
package com.android.ralrorex.sevenle.module.message.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;

public interface ChatContract {

    interface View extends IBaseView {
        void personCenterSuccess(PersonCenterBean data);

        void personCenterFail(String msg);

        void getStrangerListSuccess(StrangerBean data);

        void getStrangerListFail(String msg);

        void getChatRecordSuccess(GetChatRecordBean result);

        void getChatRecordFail(String msg);
    }


    interface Presenter extends IBasePresenter {
        void personCenter(String accessToken, String targetId);
        void getStranger(String accessToken, String unionId, String strangerId);
        void getChatRecord(String accessToken, String userId, String targetId, int pageNum, int pageSize);
        /**
         * View declares no callback named for group records. getChatRecordSuccess and
         * getChatRecordFail are the only record results declared here. pageNum and pageSize pick
         * the page.
         */
        void getChatGroupRecord(String accessToken, String userId, String groupId, int pageNum, int pageSize);
    }
}
